package com.talvidex.deeplinkintenttester.ui.login

/**
 * Validation state of the input: the error's string resource, or isDataValid.
 */
data class LoginFormState(
        val usernameError: Int? = null,
        val isDataValid: Boolean = false
)
