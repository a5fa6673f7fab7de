package galmevo.tarotspread.dreamtarot

/**
 * No screen of its own: only its flag is read. When set, CaraDariaTarotResult shows the card's title
 * in the action bar instead of its title layout, and clears the flag.
 */
class cartas {
    companion object {
        @JvmField
        var isLoaded = false
    }
}
