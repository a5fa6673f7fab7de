package tasks

import android.view.View
import galmevo.tarotspread.dreamtarot.CardPicker
import galmevo.tarotspread.dreamtarot.R

/**
 * Posted by CardPicker 200 ms after the last card of a spread is picked (mode 3, the only one used):
 * starts CardPicker.confetti over the activity's snowfall_view.
 */
class ConfettiStarter(val picker: CardPicker, val mode: Int) : Runnable {
    override fun run() {
        // If the screen has gone within the 200 ms, nothing happens. mode is not read.
        val snowfall = picker.activity?.findViewById<View>(R.id.snowfall_view) ?: return
        picker.confetti?.emitFrom(snowfall)
    }
}
