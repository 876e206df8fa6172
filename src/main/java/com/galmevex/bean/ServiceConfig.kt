package com.galmevex.bean

/** Holds the service agreement (fuwu_xieyi) and privacy policy (yinsi_xieyi) texts. */
data class ServiceConfig(
    val fuwu_xieyi: String,
    val yinsi_xieyi: String
)
