/*
 * Holds the logistics application intro: id, content text, thumb string and add_time.
 */
package com.galmevex.bean

data class LogisticalApplyIntro(
    val id: Int,
    val content: String,
    val thumb: String,
    val add_time: Int

)
