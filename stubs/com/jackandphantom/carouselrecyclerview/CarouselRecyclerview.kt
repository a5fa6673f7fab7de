// Stand-in for com.jackandphantom.carouselrecyclerview.CarouselRecyclerview (the carousel library is
// not served here): a RecyclerView on a CarouselLayoutManager with the setters the app calls. The
// first and last items get side space so that each item can reach the centre; 3D, infinite and
// flat modes and the interval ratio are kept but this stand-in always draws a flat row.
package com.jackandphantom.carouselrecyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CarouselRecyclerview(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val carouselLayoutManager = CarouselLayoutManager(context)
    private var item3D = false
    private var infiniteRow = false
    private var flatRow = false
    private var interval = 0.5f

    init {
        layoutManager = carouselLayoutManager
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                val side = (parent.width - view.layoutParams.width) / 2
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) outRect.left = side
                if (position == state.itemCount - 1) outRect.right = side
            }
        })
    }

    fun set3DItem(is3DItem: Boolean) {
        item3D = is3DItem
    }

    fun setInfinite(isInfinite: Boolean) {
        infiniteRow = isInfinite
    }

    fun setAlpha(isAlpha: Boolean) {
        carouselLayoutManager.fadeSides = isAlpha
    }

    fun setFlat(isFlat: Boolean) {
        flatRow = isFlat
    }

    fun setIntervalRatio(ratio: Float) {
        interval = ratio
    }

    fun setIsScrollingEnabled(isScrollingEnabled: Boolean) {
        carouselLayoutManager.scrollingEnabled = isScrollingEnabled
    }

    fun setItemSelectListener(listener: CarouselLayoutManager.OnSelectedItemListener) {
        carouselLayoutManager.selectListener = listener
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) carouselLayoutManager.settle(this)
    }
}
