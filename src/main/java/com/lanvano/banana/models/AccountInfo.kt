package com.lanvano.banana.models

//Model of usual account info
data class AccountInfo(
    val name: String? = null,
    val mobileNumber: String? = null,
    val userStatus: String? = null
)
