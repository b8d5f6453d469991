/*
 * Text view built from XML that, during construction, sets its typeface to a font family looked up
 * by name in normal style.
 */
package com.talvidex.base.componets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class HeadlineTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {

    init {
        applyFont()
    }

    private fun applyFont() {
        val typeFace: Typeface = Typeface.create("Montserrat", Typeface.NORMAL)
        this.typeface = typeFace
    }

}
