package com.talvidex.deeplinkintenttester.ui.login

/**
 * Result of an open request.
 */
data class LoginResult(
        val success: LoggedInUserView? = null
)
