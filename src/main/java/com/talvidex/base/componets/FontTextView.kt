/*
 * Text view that loads one font file from the root of the app's assets and sets it as its typeface
 * in each of its three constructors, so it gets the font whether built from code or XML. Each
 * construction reads the asset again, and a missing file makes construction fail.
 */
package com.talvidex.base.componets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class FontTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        val typeface = Typeface.createFromAsset(
            context.assets,
            "Helvetica_Neue.ttf"
        )
        this.typeface = typeface
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typeface = Typeface.createFromAsset(
            context.assets,
            "Helvetica_Neue.ttf"
        )
        this.typeface = typeface
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        val typeface = Typeface.createFromAsset(
            context.assets,
            "Helvetica_Neue.ttf"
        )
        this.typeface = typeface
    }
}
