/*
 * Compound view that inflates a two-TextView layout into itself and shows a left and a right text.
 * Each constructor first reads the XML attributes into fields. Then init inflates the layout,
 * finds both children and pushes those values onto them, so init must run after the attributes are
 * read. After construction, the public setters write straight to the child views.
 */
package com.talvidex.base.componets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvidex.base.R

class DoubleTextView  : ConstraintLayout {
    /**
     * These fields hold only the XML values captured at construction. Later setter calls leave
     * them unchanged.
     */
    private var textLeft: String? = null
    private var textRight: String? = null
    private var textSizeLeft: Int? = null
    private var textSizeRight: Int? = null
    private var textViewLeft: TextView? = null
    private var textViewRight: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        obtainStyledAttributes(context, attrs, 0)
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        obtainStyledAttributes(context, attrs, defStyleAttr)
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.double_text_view, this, true)
        textViewLeft = findViewById(R.id.text_view_1)
        textViewRight = findViewById(R.id.text_view_2)
        setTextLeft(textLeft)
        setTextRight(textRight)
        setTextSize(textSizeLeft, textSizeRight)
    }

    private fun obtainStyledAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // getDimensionPixelSize already converts dp or sp to pixels, which is why setTextSize
        // applies the sizes with COMPLEX_UNIT_PX. For example, 16sp at a scaled density of 2
        // becomes 32 pixels.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView)

        textLeft = array.getString(R.styleable.DoubleTextView_textLeft)
        textRight = array.getString(R.styleable.DoubleTextView_textRight)

        textSizeLeft = array.getDimensionPixelSize(R.styleable.DoubleTextView_textSizeLeft, -1)
        textSizeRight = array.getDimensionPixelSize(R.styleable.DoubleTextView_textSizeRight, -1)

        array.recycle()
    }

    // -1 means the size was not set in the layout
    private fun setTextSize(textSizeLeft: Int?, textSizeRight: Int?) {
        if (textSizeLeft != null && textSizeLeft != -1) {
            textViewLeft?.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLeft.toFloat())
        }
        if (textSizeRight != null && textSizeRight != -1) {
            textViewRight?.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeRight.toFloat())
        }
    }

    /**
     * The child views are nullable, so each setter does nothing if the layout lacks its id.
     */
    fun setText(textLeft: String?, textRight: String?) {
        textViewLeft?.setText(textLeft)
        textViewRight?.setText(textRight)
    }

    fun setTextLeft(textLeft: String?) {
        textViewLeft?.setText(textLeft)
    }

    fun setTextRight(textRight: String?) {
        textViewRight?.setText(textRight)
    }
}
