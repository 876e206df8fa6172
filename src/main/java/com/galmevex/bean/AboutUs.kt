package com.galmevex.bean

/**
 * 关于我们
 */
data class AboutUs(
        val id: Int,
        val content: String,
        val addtime: Int//添加时间
)
