package com.allania.api_retrofit.user

/**
 * Body of codeconfirm: the code received by SMS.
 */
data class LoginSmsStageDto(
    val code: String,
)
