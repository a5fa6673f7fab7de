package tasks

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import galmevo.tarotspread.dreamtarot.MenuFragment
import kotlin.jvm.internal.Ref

/**
 * The menu's tilt (mode 5): tilts its four spread buttons one after the other, one every four
 * seconds. trigger counts the runs (it starts at -1, so the first run tilts the first button). The
 * menu's handler runs it and drops it when the view goes.
 */
class DelayedRunnable(val trigger: Ref.IntRef, val menu: MenuFragment, val mode: Int) : Runnable {
    override fun run() {
        val binding = menu.binding ?: return
        // The counter wraps at 4: -1 becomes 0, and after 3 it goes back to 0.
        trigger.element = (trigger.element + 1) % 4
        val button: View = when (trigger.element) {
            0 -> binding.menuIcon
            1 -> binding.actionButton
            2 -> binding.menuButton
            else -> binding.optionButton
        }
        // The button swings ±3° about its centre. It makes 4 passes of 150 ms, which is 600 ms and
        // well inside the 4 s gap.
        val tilt = RotateAnimation(-3f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        tilt.duration = 150
        tilt.repeatCount = 3
        tilt.repeatMode = Animation.REVERSE
        button.startAnimation(tilt)
        // The task reposts itself, so it only stops when it is removed from menu.handler or when
        // the binding is gone.
        menu.handler.postDelayed(this, 4000)
    }
}
