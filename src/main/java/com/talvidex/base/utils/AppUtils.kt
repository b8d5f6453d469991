/*
 * Stateless helpers for word capitalization, random UUID strings, blank-text checks and JSON
 * conversion through Gson.
 */
package com.talvidex.base.utils

import com.google.gson.Gson

import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object AppUtils {

    /**
     * getting capitalize text
     */
    fun capitalizeText(capString: String?): String {
        // Each run of ASCII letters becomes an upper-case first letter plus a lower-case rest, and
        // appendTail copies the remaining text through. For example, "hELLO wORLD-x2y" gives
        // "Hello World-X2Y". Any exception is printed and yields an empty string.
        return try {
            val capBuffer = StringBuffer()
            val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString)
            while (capMatcher.find()) {
                capMatcher.appendReplacement(
                    capBuffer,
                    capMatcher.group(1).uppercase(Locale.ROOT) + capMatcher.group(2).lowercase(
                        Locale.ROOT
                    )
                )
            }
            capMatcher.appendTail(capBuffer).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * getting unique id
     */
    fun getUniqueId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * true if any of the given strings is empty
     */
    fun isEmpties(vararg str: CharSequence): Boolean {
        // Returns at the first empty entry, so with no arguments the result is false.
        for (s in str) {
            if (isEmpty(s)) {
                return true
            }
        }
        return false
    }

    /**
     * Null, zero-length text, text made only of characters with codes up to 32, and a String equal
     * to "null" all count as empty. For "  ab " the loop moves f to 2 and e to 3, leaving "ab", so
     * the result is false. For "   " f passes e, the trimmed part is empty, and the result is
     * true.
     */
    fun isEmpty(str: CharSequence?): Boolean {
        if (str == null) {
            return true
        }
        val len = str.length
        var value = false
        var f = 0
        var e = len - 1
        if (len == 0) {
            value = true
        } else {
            // trim characters <= ' ' from both ends
            var es = false
            while (f <= e) {
                val match = if (es) e else f
                val empty = str[match].code <= 32
                if (!es) {
                    if (empty) {
                        f++
                    } else {
                        es = true
                    }
                } else {
                    if (empty) {
                        e--
                    } else {
                        break
                    }
                }
            }
        }
        return (value || str.subSequence(f, e + 1).toString().isEmpty() ||
                str == "null" || str == "")
    }

    fun toJson(src: Any?): String {
        // A null source gives an empty string without calling Gson.
        val json: String = if (src != null) {
            Gson().toJson(src)
        } else {
            ""
        }
        return json
    }
}
