package callbacks

import android.view.View
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment

/**
 * The menu's notices (MainActivity.adSession, mode 1): display shows MainActivity.cardsThree in
 * the menu's notice view; a tap on it hides it.
 */
class DisplayCallback(val menu: MenuFragment, val mode: Int) {
    fun display() {
        // Without the menu's view there is nothing to show.
        val binding = menu.binding ?: return
        // One notice per line. An empty list shows an empty notice view.
        binding.hiddenView.text = MainActivity.cardsThree.joinToString("\n")
        binding.hiddenView.visibility = View.VISIBLE
        binding.hiddenView.setOnClickListener { it.visibility = View.GONE }
    }
}
