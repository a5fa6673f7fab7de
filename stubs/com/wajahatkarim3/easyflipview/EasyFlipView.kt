/*
 * Stand-in for EasyFlipView of the com.wajahatkarim3 easyflipview library, which is not served here.
 * Like the library, it holds two children: the first is the back side, the second the front side,
 * which shows first. flipTheView() swaps which one shows (without the library's 3D turn). Clicks go
 * to the view's own click listener.
 */
package com.wajahatkarim3.easyflipview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class EasyFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isFrontSide = true
        private set

    val isBackSide: Boolean
        get() = !isFrontSide

    override fun onFinishInflate() {
        super.onFinishInflate()
        showSide()
    }

    fun flipTheView() {
        isFrontSide = !isFrontSide
        showSide()
    }

    private fun showSide() {
        if (childCount < 2) return
        getChildAt(0).visibility = if (isFrontSide) GONE else VISIBLE
        getChildAt(1).visibility = if (isFrontSide) VISIBLE else GONE
    }
}
