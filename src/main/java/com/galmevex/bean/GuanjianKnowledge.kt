/*
 * Holds one knowledge entry with id, title, content and add_time fields.
 */
package com.galmevex.bean

data class GuanjianKnowledge(
        val id: Int,
        val title: String,
        val content: String,
        val add_time: Int
)
