package app.helpers

import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment

/**
 * The menu's deck selection (MainActivity.consentTracker). onSelected makes the deck with that id
 * the one in use: the card picker shows its backs, and the menu shows it with its lock state.
 */
class SelectionListener(val menu: MenuFragment, val mode: Int) {
    fun onSelected(id: String?) {
        // A null entry in cards throws on !!.
        for (tarotCard in MainActivity.cards) {
            if (tarotCard!!.id == id) {
                MainActivity.spareDeck = tarotCard
                // With no matching id both decks stay as they were, yet the menu is still updated
                // with that id.
                MainActivity.readingDeck = tarotCard
                break
            }
        }
        // The menu may have lost its view while a rewarded ad was showing.
        if (menu.binding != null) {
            // A null id is passed on as "".
            MenuFragment.updateCardState(menu, id ?: "")
        }
    }
}
