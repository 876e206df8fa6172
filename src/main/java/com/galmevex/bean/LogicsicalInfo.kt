/*
 * Holds one logistics record: name, contacts, phone, a route from line_start to line_end with
 * details, the address, add_time and a list of img strings.
 */
package com.galmevex.bean

data class LogicsicalInfo(
        val id : Int,
        val logo : String,
        val name : String,//物流名称
        val contacts : String,
        val mobile : String,//物流电话
        val line_start : String,
        val line_end : String,
        val line_details : String,
        val address : String,//地址
        val add_time : Int,
        val img : List<String>
)
