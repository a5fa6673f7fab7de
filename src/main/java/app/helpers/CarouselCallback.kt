/*
 * Wires a freshly loaded wallpaper list into the wallpapers fragment's carousel. The callback
 * captures a Ref holding the shown wallpaper, the fragment and a Ref holding the list. When
 * invoked, it stores the received WallpaperInfo, refreshes the buttons, swaps the loading view for
 * the content view and installs a WallpaperAdapter over the list. Later selections go through an
 * ItemSelectListener that shares the same two Refs, and a CarouselPostRunnable is queued on the
 * carousel afterwards.
 */
package app.helpers

import adapters.WallpaperAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref
import listeners.ItemSelectListener

/**
 * It acts as a one-argument function so it can stand in for a lambda. mode picks the branch, and
 * state, owner and payload hold untyped captures that invoke casts back.
 */
class CarouselCallback: (Any?) -> Any? {
    val mode: Int
    val state: Any?
    val owner: Any?
    val payload: Any?

    constructor(holder: Ref.ObjectRef<WallpaperInfo>, wallpaper: wallpapers, items: Ref.ObjectRef<ArrayList<WallpaperInfo>>) {
        this.mode = 0
        this.state = holder
        this.owner = wallpaper
        this.payload = items
    }





    override fun invoke(o1: Any?): Any? {
        when (mode) {
            0 -> {
                val holder = state as Ref.ObjectRef<WallpaperInfo>
                val wallpaper = owner as wallpapers
                val items = payload as Ref.ObjectRef<ArrayList<WallpaperInfo>>
                // The fragment may be detached by the time the list arrives: then nothing is shown.
                if (wallpaper.context == null) return Unit
                // o1 must be a WallpaperInfo. It is written into the holder before
                // updateWallpaperButtons runs, so the buttons reflect the new item.
                holder.element = o1 as WallpaperInfo
                wallpapers.updateWallpaperButtons(holder, wallpaper)
                wallpaper.binding.loadingView.visibility = View.GONE
                wallpaper.binding.contentView.visibility = View.VISIBLE
                val carton = wallpaper.context
                val adapter = if (carton == null) null else
                    WallpaperAdapter(
                        carton,
                        wallpaper.activity as MainActivity,
                        items.element,
                        wallpaper.binding.carousel
                    )
                wallpaper.cartasBinding = adapter
                // The adapter is null only when the fragment has no context, which returned above.
                adapter!!.prepare()
                wallpaper.binding.carousel.setAdapter(wallpaper.cartasBinding)
                wallpaper.binding.carousel.set3DItem(false)
                wallpaper.binding.carousel.setInfinite(false)
                wallpaper.binding.carousel.setAlpha(true)
                wallpaper.binding.carousel.setFlat(false)
                wallpaper.binding.carousel.setIntervalRatio(0.7f)
                wallpaper.binding.carousel.setIsScrollingEnabled(true)

                // The listener and the posted runnable get the same Ref objects, so a selection
                // written by one is seen by the others through holder.element.
                wallpaper.binding.carousel.setItemSelectListener(ItemSelectListener(holder, items, wallpaper, 9))
                wallpaper.binding.carousel.post(CarouselPostRunnable(wallpaper, items, holder, 1))
                return Unit
            }
        }
        // Any mode other than 0 does nothing and returns Unit.
        return Unit
    }
}
