package app.helpers

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.R
import galmevo.tarotspread.dreamtarot.wallpapers

/**
 * Glide target for the full wallpaper image. Mode 0 (host: MainActivity) sets it as wallpaper on the
 * screens chosen in the preview; mode 1 (host: the wallpapers fragment) saves it to the gallery.
 * Either way the loading overlay is hidden and a message is shown.
 */
class ImageRequestListener(val host: Any, val mode: Int) : CustomTarget<Bitmap>() {

    /**
     * Mode 0 needs a MainActivity host. Mode 1 throws if the fragment has no activity at that
     * moment.
     */
    val activity: MainActivity
        get() = if (mode == 0) host as MainActivity else (host as wallpapers).activity as MainActivity

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val activity = this.activity
        try {
            when (mode) {
                0 -> {
                    // The first option is the home screen, the second the lock screen.
                    var which = 0
                    // With both toggles on, which is FLAG_SYSTEM | FLAG_LOCK = 1 | 2 = 3.
                    if (wallpapers.firstToggleOn) which = which or WallpaperManager.FLAG_SYSTEM
                    if (wallpapers.secondToggleOn) which = which or WallpaperManager.FLAG_LOCK
                    SystemCompat.setWallpaperBitmap(WallpaperManager.getInstance(activity), resource, which)
                    activity.showMessage(activity.getString(R.string.wall_applied))
                }
                else -> {
                    // insertImage returns null when the insert fails. The image is titled with the
                    // app name.
                    val uri = MediaStore.Images.Media.insertImage(activity.contentResolver, resource, activity.getString(R.string.app_name), null)
                    activity.showMessage(activity.getString(if (uri == null) R.string.wall_failed else R.string.wall_saved))
                }
            }
        } catch (e: Exception) {
            // Covers exceptions thrown by the wallpaper manager or the content resolver, such as a
            // denied permission.
            activity.showMessage(activity.getString(R.string.wall_failed))
        }
        // Reached on success and on every failure, so the overlay never stays up after a ready
        // bitmap.
        activity.setLoadingVisible(false)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.setLoadingVisible(false)
        activity.showMessage(activity.getString(R.string.wall_failed))
    }

    /**
     * The bitmap is not kept after onResourceReady, so there is nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
