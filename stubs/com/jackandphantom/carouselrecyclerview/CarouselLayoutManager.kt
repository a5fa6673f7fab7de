// Stand-in for com.jackandphantom.carouselrecyclerview.CarouselLayoutManager (the carousel library is
// not served here): a horizontal LinearLayoutManager that, once a scroll stops, slides the item nearest
// the centre into it through AnimatorCallback(this, 1), whose end calls b1() to report that item.
package com.jackandphantom.carouselrecyclerview

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AnimatorCallback
import kotlin.math.abs

class CarouselLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    interface OnSelectedItemListener {
        fun onItemSelected(position: Int)
    }

    var selectListener: OnSelectedItemListener? = null
    var scrollingEnabled = true
    var fadeSides = false

    // The adapter's first item starts in the centre.
    var selectedPosition = 0

    override fun canScrollHorizontally(): Boolean = scrollingEnabled && super.canScrollHorizontally()

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        selectedPosition = 0
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        fade()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        fade()
        return scrolled
    }

    fun centreOf(child: View): Int = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2

    fun centreChild(): View? =
        (0 until childCount).mapNotNull { getChildAt(it) }.minByOrNull { abs(centreOf(it) - width / 2) }

    // With setAlpha(true) the items fade the farther they are from the centre.
    fun fade() {
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            child.alpha = if (!fadeSides || width == 0) 1f else 1f - 0.6f * minOf(1f, abs(centreOf(child) - width / 2) * 2f / width)
        }
    }

    fun settle(recyclerView: RecyclerView) {
        val child = centreChild() ?: return
        val animator = ValueAnimator.ofInt(0, centreOf(child) - width / 2).setDuration(200)
        var done = 0
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            recyclerView.scrollBy(value - done, 0)
            done = value
        }
        animator.addListener(AnimatorCallback(this, 1))
        animator.start()
    }

    // Reports the centred item when it is not the one reported last.
    fun b1() {
        val child = centreChild() ?: return
        val position = getPosition(child)
        if (position != selectedPosition) {
            selectedPosition = position
            selectListener?.onItemSelected(position)
        }
    }
}
