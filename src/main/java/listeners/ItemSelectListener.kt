package listeners

import android.content.Context
import app.helpers.TarotCard
import app.helpers.WallpaperInfo
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment
import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref

/**
 * Two selections, told apart by mode.
 * 8, the reward for a locked card-back deck (run as MainActivity.selectionObserver): a is the menu,
 * b holds the deck; it is stored as unlocked ("reverse" + id) and chosen ("sel_rev"), becomes the
 * deck in use and the popup closes.
 * 9, the wallpaper carousel: a holds the shown wallpaper, b the list, c the wallpapers screen;
 * the centred item becomes the shown wallpaper and its buttons follow it.
 */
class ItemSelectListener(val a: Any?, val b: Any?, val c: Any?, val mode: Int) : Runnable,
        CarouselLayoutManager.OnSelectedItemListener {

    override fun run() {
        // run acts only in mode 8; in any other mode it does nothing.
        if (mode == 8) {
            val menu = a as MenuFragment
            // The deck must be chosen before this runs, or the !! throws.
            val chosen = (b as Ref.ObjectRef<TarotCard?>).element!!
            // With the activity gone nothing is stored and the popup stays as it is.
            val activity = menu.activity as MainActivity? ?: return
            // apply writes in the background, but the values can be read from these preferences at
            // once.
            activity.getPreferences(Context.MODE_PRIVATE).edit()
                    .putString("reverse" + chosen.id, "1")
                    .putString("sel_rev", chosen.id)
                    .apply()
            MainActivity.consentTracker?.onSelected(chosen.id!!)
            // The popup is dismissed only while the menu's view exists.
            if (menu.binding != null) {
                MenuFragment.dismissBlur(menu, false)
            }
        }
    }

    override fun onItemSelected(position: Int) {
        if (mode == 9) {
            val holder = a as Ref.ObjectRef<WallpaperInfo>
            val items = b as Ref.ObjectRef<ArrayList<WallpaperInfo>>
            // position must be inside the list, and the list must already be loaded.
            holder.element = items.element[position]
            wallpapers.updateWallpaperButtons(holder, c as wallpapers)
        }
    }
}
