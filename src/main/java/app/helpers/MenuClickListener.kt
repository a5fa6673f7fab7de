package app.helpers

import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.Navigation
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment
import galmevo.tarotspread.dreamtarot.R

/**
 * The menu's buttons, told apart by mode: 1-3 and 8 start the card picker with a spread, 6 and 7
 * open the articles list and the wallpapers, 4 opens the card-back popup over its blur, 5 (a tap on
 * the popup) shows the next deck there and 9 (a tap on the blur outside it) closes it.
 */
class MenuClickListener(val menu: MenuFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            1 -> menu.navigateWithSelection("carta")
            2 -> menu.navigateWithSelection("sino")
            3 -> menu.navigateWithSelection("gitano")
            4 -> {
                // The popup starts on the deck in use.
                MainActivity.spareDeck = MainActivity.readingDeck
                MenuFragment.updateCardState(menu, MainActivity.spareDeck.id ?: "")
                // Assumes the menu still has its view; binding!! throws otherwise.
                val blur = menu.binding!!.progressBlur
                blur.visibility = View.VISIBLE
                blur.startAnimation(AnimationUtils.loadAnimation(menu.context, android.R.anim.fade_in))
                blur.setup(menu.requireActivity(), blur, MainActivity.maxScale, MainActivity.parallaxStrength)
                menu.binding!!.popupLayout.visibility = View.VISIBLE
            }
            5 -> {
                val cards = MainActivity.cards
                // indexOfFirst gives -1 when spareDeck is not in cards, so the next deck is
                // cards[0].
                val index = cards.indexOfFirst { it?.id == MainActivity.spareDeck.id }
                // The index wraps: with 5 decks, (4 + 1) % 5 = 0. An empty list throws on % 0, and
                // a null entry throws on !!.
                MainActivity.spareDeck = cards[(index + 1) % cards.size]!!
                MenuFragment.updateCardState(menu, MainActivity.spareDeck.id ?: "")
            }
            6 -> Navigation.findNavController(view).navigate(R.id.navigateToArticles)
            7 -> Navigation.findNavController(view).navigate(R.id.navigateToWallpapers)
            8 -> menu.navigateWithSelection("diario")
            9 -> MenuFragment.dismissBlur(menu, false)
        }
    }
}
