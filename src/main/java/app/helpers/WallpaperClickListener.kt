/*
 * Handles three buttons on the wallpaper screen, chosen by mode. Mode 0 loads the full image as a
 * bitmap into an ImageRequestListener. Mode 1 makes a center-cropped, downsampled request, but
 * only once at least one of the two shared toggles is on. Any other mode unlocks the wallpaper. A
 * locked wallpaper starts a rewarded-ad wait polled by DelayedCheckRunnable, with a
 * WallpaperLambda registered as the activity's selectionObserver. An unlocked one is revealed at
 * once: the toggles are switched on, the view is logged once per wallpaper and WallpaperTask mode
 * 2 runs.
 */
package app.helpers

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import callbacks.WallpaperLambda
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.wallpapers
import kotlin.jvm.internal.Ref

class WallpaperClickListener(val wallpaper: wallpapers, val holder: Ref.ObjectRef<WallpaperInfo>, val mode: Int): View.OnClickListener  {
    override fun onClick(aVoid: View?) {
        when(mode){
            0->{
                (wallpaper.activity as MainActivity).setLoadingVisible(true)

                // requireActivity throws if the fragment is no longer attached, so this tap must
                // come while the screen is shown.
                val request = Glide.with(wallpaper.requireActivity())
                    .asBitmap()
                    .load(holder.element.imageUrl)
                request.into(ImageRequestListener(wallpaper, 1))
            }
            1->{
                // The toggle flags are read from the wallpapers class rather than this fragment
                // instance. With both off, only a message appears and no image is fetched.
                if (!wallpapers.firstToggleOn && !wallpapers.secondToggleOn) {
                    (wallpaper.activity as MainActivity).showMessage(wallpaper.getString(2131951931))
                } else {
                    val activity = wallpaper.activity as MainActivity
                    val url = holder.element.imageUrl
                    activity.setLoadingVisible(true)
                    // Unlike mode 0, this request center-crops with AT_MOST downsampling, and the
                    // ImageRequestListener is built from the activity with mode 0 instead of from
                    // the fragment with mode 1.
                    val request = Glide.with(activity)
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions().centerCrop().set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_MOST))
                    request.into(ImageRequestListener(activity, 0))
                }
            }
            else ->{
                // A stored -1 under "wp" plus the id marks the wallpaper as locked; for id 7 the
                // key is "wp7". Premium users always take the unlocked branch.
                if ((wallpaper.activity as MainActivity).getStoredFloat("wp" + holder.element.id) == -1f && !MainActivity.isPremium) {
                    (wallpaper.activity as MainActivity).setLoadingVisible(true)
                    (wallpaper.binding.adLoadingView).visibility = View.VISIBLE
                    (wallpaper.binding.unlockButton).alpha = 0.5f
                    // The disabled button stops further taps from starting another ad wait while
                    // this one runs.
                    wallpaper.binding.unlockButton.isEnabled = false
                    (wallpaper.activity as MainActivity).selectionObserver = WallpaperLambda(wallpaper, holder, 3)

                    // Verifica si ya tenemos un anuncio cargado y establece un tiempo de espera si no está listo
                    if ((wallpaper.activity as MainActivity).rewardedAd  == null && !MainActivity.isPremium ) {
                        (wallpaper.activity as MainActivity).loadRewardedAd()
                    }

                    // The check runs on the main looper and counts its retries in this Ref.IntRef while it waits for
                    // a rewarded ad to become ready.
                    val handler = Handler(Looper.getMainLooper())
                    val waitInMillis = Ref.IntRef()
                    // The first check is posted straight away with the counter at its initial 0.
                    // DelayedCheckRunnable carries the same handler so it can post itself again.
                    handler.post(DelayedCheckRunnable(wallpaper, handler, waitInMillis, 0))

                } else {
                    wallpaper.binding.blurView.setVisibility(View.INVISIBLE)
                    // The view is logged only once per wallpaper. WallpaperTask mode 1 sends the
                    // request on this new thread, and its follow-up stores "logwallpaper" plus the
                    // id, so the test fails next time.
                    if ((wallpaper.activity as MainActivity).getStoredFloat("logwallpaper" + holder.element.id) == -1f) {
                        try {
                            Thread(WallpaperTask(holder, wallpaper)).start()
                        } catch (e: Exception) {
                        }
                    }

                    // Unlocking turns both toggles on, so mode 1 of this listener passes its check
                    // afterwards.
                    wallpapers.firstToggleOn = true
                    wallpapers.secondToggleOn = true

                    val customColor = Color.parseColor("#BE3FF4")

                    wallpaper.binding.firstToggleIcon.imageTintList = ColorStateList.valueOf(customColor)
                    wallpaper.binding.firstToggleBackground.setBackgroundResource(2131231006)
                    wallpaper.binding.secondToggleIcon.imageTintList = ColorStateList.valueOf(customColor)
                    wallpaper.binding.secondToggleBackground.setBackgroundResource(2131231006)

                    wallpaper.binding.firstToggleBackground.setOnClickListener(ClickHandler(wallpaper, 1))
                    wallpaper.binding.secondToggleBackground.setOnClickListener(ClickHandler(wallpaper, 2))

                    // Mode 2 touches views, so it runs here on the UI thread.
                    WallpaperTask(wallpaper, holder, 2).run()
                }

            }
        }
    }
}
