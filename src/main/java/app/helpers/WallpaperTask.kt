/*
 * Runs the steps that reveal and log a wallpaper, selected by mode. Mode 2 sets up the blur view
 * and posts mode 0. Mode 0 fades the blur in, zooms the animated view, loads the thumbnail into
 * the image and the backdrop and attaches the three button listeners. Mode 1, reached through the
 * secondary constructor on a background thread, sends the log POST, waits for it and hands mode 3
 * to the UI thread. Mode 3 records that the wallpaper was logged.
 */
package app.helpers

import android.view.View
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galmevo.tarotspread.dreamtarot.R
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref
import network.HttpPostThread

class WallpaperTask(val wallpaper: wallpapers, val holder: Ref.ObjectRef<WallpaperInfo>, val mode: Int) : Runnable {
    /**
     * The reversed parameter order is the only way to get mode 1, the background log request.
     */
    constructor(holder: Ref.ObjectRef<WallpaperInfo>, wallpaper: wallpapers) : this(wallpaper, holder, 1)

    override fun run() {
        when (mode) {
            0 -> {
                wallpaper.binding.blurView.visibility = View.VISIBLE
                wallpaper.binding.blurView.startAnimation(AnimationUtils.loadAnimation(wallpaper.requireContext(), R.anim.fade_in))
                wallpaper.binding.animatedView.startAnimation(AnimationUtils.loadAnimation(wallpaper.requireContext(), R.anim.zoom_in))
                // The same thumbnail fills both the foreground image and the backdrop, each
                // center-cropped with no transition animation.
                Glide.with(wallpaper.requireActivity())
                    .load(holder.element.thumbUrl)
                    .transform(CenterCrop())
                    .dontAnimate()
                    .into(wallpaper.binding.wallpaperImage)
                Glide.with(wallpaper.requireActivity())
                    .load(holder.element.thumbUrl)
                    .transform(CenterCrop())
                    .dontAnimate()
                    .into(wallpaper.binding.wallpaperBackdrop)

                (wallpaper.activity as MainActivity).addAnimToBtnShare(wallpaper.binding.saveButton)
                (wallpaper.activity as MainActivity).addAnimToBtnShare(wallpaper.binding.actionButton)
                (wallpaper.activity as MainActivity).addAnimToBtnShare(wallpaper.binding.applyButton)

                // Save and apply share this holder, so each acts on whatever holder.element points
                // to at click time, not at setup time.
                wallpaper.binding.saveButton.setOnClickListener(WallpaperClickListener(wallpaper, holder, 0))
                wallpaper.binding.actionButton.setOnClickListener(ClickHandler(wallpaper, 0))
                wallpaper.binding.applyButton.setOnClickListener(WallpaperClickListener(wallpaper, holder, 1))
            }

            1 -> {
                // The POST body has one field, id, taken from the current wallpaper.
                val keys = arrayOf("id")
                val values = arrayOf(holder.element.id)
                val thread: Thread = HttpPostThread(wallpaper.getString(R.string.content_server) + "/wicca/wallpaperLog.php", "POST", keys, values)
                thread.start()
                // waits for the log request to finish
                while (thread.isAlive) {}
                // Mode 3 falls into the else branch and stores 1.0 under "logwallpaper" plus the
                // id. WallpaperClickListener checks that key before logging again.
                wallpaper.requireActivity().runOnUiThread(WallpaperTask(wallpaper, holder, 3))
            }
            2 -> {
                wallpaper.binding.blurView.setup(wallpaper.requireActivity(), wallpaper.binding.blurView, MainActivity.maxScale, MainActivity.parallaxStrength)
                // Mode 0 goes onto the blur view's queue, so it runs after this setup call returns
                // rather than inside it.
                wallpaper.binding.blurView.post(WallpaperTask(wallpaper, holder, 0))
            }
            else ->{
                (wallpaper.activity as MainActivity).saveFloatPreference(1.0f, "logwallpaper" + holder.element.id)
            }
        }
    }
}
