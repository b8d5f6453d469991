/*
 * Title-cases a lowercase leading character with the default locale and keeps the rest unchanged.
 */
package com.talvidex.base.utils

import java.util.Locale

fun String.capitalizeFirstLetter(): String {
    if (this.isNotEmpty()) {
        return this[0].run { if (this.isLowerCase()) this.titlecase(Locale.getDefault()) else this.toString() } + this.substring(
            1
        )
    }
    // Empty input is returned unchanged.
    return this
}
