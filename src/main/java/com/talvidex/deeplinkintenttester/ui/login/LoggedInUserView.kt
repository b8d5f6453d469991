package com.talvidex.deeplinkintenttester.ui.login

/**
 * What the open result hands to the screen: the text to open.
 */
data class LoggedInUserView(
        val displayName: String
)
