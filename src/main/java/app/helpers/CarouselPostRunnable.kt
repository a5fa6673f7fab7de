package app.helpers

import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref

/**
 * Posted to the carousel once it has its adapter; mode 1 brings the current wallpaper to the centre
 * when the carousel is laid out.
 */
class CarouselPostRunnable(
    val wallpaper: wallpapers,
    val items: Ref.ObjectRef<ArrayList<WallpaperInfo>>,
    val holder: Ref.ObjectRef<WallpaperInfo>,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            1 -> {
                // WallpaperInfo does not override equals, so this finds only the very same
                // instance, not an equal copy.
                val position = items.element.indexOf(holder.element)
                // indexOf gives -1 when the wallpaper is not in the list. The carousel is then
                // left where it is.
                if (position >= 0) {
                    wallpaper.binding.carousel.smoothScrollToPosition(position)
                }
            }
        }
    }
}
