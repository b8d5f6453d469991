/*
 * Holds one compile-time switch, SHOW_ADS, fixed at true.
 */
package com.talvidex.base

object BaseAppConfig {
    const val SHOW_ADS = true
}
