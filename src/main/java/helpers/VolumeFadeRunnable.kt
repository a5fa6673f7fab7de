package helpers

import android.os.Handler
import kotlin.jvm.internal.Ref
import playback.PlaybackManager

/**
 * One step of Article.fadeVolume: sets the shared music's volume to from + step * stepSize, then
 * posts the next step 100 ms later; after steps steps the volume is to.
 */
class VolumeFadeRunnable(
    @JvmField val step: Ref.IntRef,
    @JvmField val steps: Int,
    @JvmField val from: Float,
    @JvmField val stepSize: Float,
    @JvmField val handler: Handler,
    @JvmField val to: Float,
) : Runnable {

    override fun run() {
        // With no manager or player the fade stops, without setting to.
        val player = PlaybackManager.instance?.audioPlayer ?: return
        if (step.element < steps) {
            // The fade is stored so that AudioPlayer.stopProgress can cancel it.
            player.fade = this
            // For example, from 0, stepSize 0.02 and 20 steps gives 0, 0.02 … 0.38 over 2 s, then
            // to.
            player.changeVolume(from + stepSize * step.element)
            step.element++
            handler.postDelayed(this, 100L)
        } else {
            player.fade = null
            player.changeVolume(to)
        }
    }
}
