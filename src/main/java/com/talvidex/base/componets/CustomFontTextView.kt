/*
 * Text view that reads a font name from its XML fontName attribute and loads the typeface from the
 * asset file font/<name>.ttf during construction. It has only the XML constructors.
 */
package com.talvidex.base.componets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.talvidex.base.R

class CustomFontTextView : AppCompatTextView {
    /**
     * This is set only while styling at construction. Changing it later does not reload the
     * typeface.
     */
    var customFont: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        style(context, attrs)
    }

    private fun style(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView)
        customFont = array.getString(R.styleable.CustomFontTextView_fontName)
        val typeface = Typeface.createFromAsset(context.assets, "font/$customFont.ttf")
        setTypeface(typeface)
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs, defStyle) {
        style(context, attrs)
    }
}
