/*
 * Holds one banner record with its id, thumb string and add_time integer.
 */
package com.galmevex.bean

data class GuanjianBanner(
        val id: Int,
        val thumb: String,
        val add_time: Int
)
