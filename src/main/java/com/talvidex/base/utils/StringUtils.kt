/*
 * Keeps only the first character and replaces the rest with asterisks, so "abc" becomes "a**".
 */
package com.talvidex.base.utils

object StringUtils {

    fun maskExceptFirst(input: String): String {
        if (input.isEmpty())
            return ""
        return input.first() + "*".repeat(input.length - 1)
    }
}
