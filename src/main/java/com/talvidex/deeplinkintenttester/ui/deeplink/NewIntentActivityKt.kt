package com.talvidex.deeplinkintenttester.ui.deeplink

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Only afterTextChanged is forwarded, and it passes the whole current text, not the change.
 */
fun EditText.afterTextChanged(onChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            onChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Unused.
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Unused.
        }

    })
}

/**
 * Drops every whitespace run, e.g. " a b\tc " becomes "abc".
 */
fun String.removeSpace(): String {
    return this.trim().replace(Regex("\\s+"), "")
}
