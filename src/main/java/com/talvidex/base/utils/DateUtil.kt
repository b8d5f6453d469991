package com.talvidex.base.utils

import java.util.concurrent.TimeUnit

object DateUtil {

    /**
     * Whole hours in a span of milliseconds, rounded down; 90 minutes give 1.
     */
    fun getHours(millis: Long): Long {
        return TimeUnit.MILLISECONDS.toHours(millis)
    }
}
