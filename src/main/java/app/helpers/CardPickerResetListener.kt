/*
 * Handles a click by clearing the picker's flip, animation, lock, autoplay, sound, load and finish
 * flags and zeroing its picked count, then asks MainActivity for a due ad and navigates.
 */
package app.helpers

import android.view.View
import androidx.navigation.Navigation

import galmevo.tarotspread.dreamtarot.CardPicker
import galmevo.tarotspread.dreamtarot.MainActivity

class CardPickerResetListener(
        val picker: CardPicker,
        val fragment: CardPicker,
        val navAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        picker.cardsFlipped = false
        picker.animating = false
        picker.touchLocked = false
        picker.autoPlay = false
        picker.soundOn = false
        picker.isLoaded = false
        picker.finished = false
        picker.pickedCount = 0
        (picker.activity as MainActivity).showAdIfDue()
        // requireView throws if the fragment has no view at click time, so navigation happens only
        // from a fragment that still has one.
        Navigation.findNavController(fragment.requireView()).navigate(navAction)
    }
}
