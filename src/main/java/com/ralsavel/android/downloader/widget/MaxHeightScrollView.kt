/*
 * A ScrollView whose height is capped: each measure pass drops the parent's height spec and uses
 * an AT_MOST spec of maxHeight instead. Short content keeps its own height, and longer content
 * scrolls. The cap comes from the maxHeight XML attribute or from setMaxHeight. If it is still -1
 * at measure time, half the screen height is used.
 */
package com.ralsavel.android.downloader.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.ralsavel.android.downloader.R

class MaxHeightScrollView : ScrollView {

    /**
     * -1 means unset; onMeasure replaces it with the default.
     */
    private var maxHeight: Int = -1

    constructor(context: Context) : super(context) {
        initAttrs(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
    }

    private fun defaultMaxHeight(): Int {
        // For example, a display 1920 pixels tall gives 960.
        return context.resources.displayMetrics.heightPixels / 2
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.MaxHeightScrollView)
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, -1)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight == -1) {
            maxHeight = defaultMaxHeight()
        }
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }

}
