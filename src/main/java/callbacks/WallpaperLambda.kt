package callbacks

import app.helpers.WallpaperClickListener
import app.helpers.WallpaperInfo
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref

/**
 * Reward callback of the wallpaper unlock (mode 3): records "wp" plus the id as unlocked, shows the
 * wallpaper as unlocked and opens its preview.
 */
class WallpaperLambda(val wallpaper: wallpapers, val holder: Ref.ObjectRef<WallpaperInfo>, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            3 -> {
                (wallpaper.activity as MainActivity).saveFloatPreference(1.0f, "wp" + holder.element.id)
                wallpapers.updateWallpaperButtons(holder, wallpaper)
                // Calls the mode 2 listener directly, as if unlockButton had been tapped.
                WallpaperClickListener(wallpaper, holder, 2).onClick(wallpaper.binding.unlockButton)
            }
        }
    }
}
