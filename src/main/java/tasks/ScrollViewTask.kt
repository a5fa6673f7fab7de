package tasks

import galmevo.tarotspread.dreamtarot.Article
import galmevo.tarotspread.dreamtarot.CaraDariaTarotResult
import galmevo.tarotspread.dreamtarot.Result

/**
 * Scrolls the host's scrollView to the top. mode picks the host: 1 Article, 2 CaraDariaTarotResult,
 * any other (4) Result. Posted to that scrollView, so it runs while the view is still there.
 */
class ScrollViewTask(val host: Any, val mode: Int) : Runnable {
    override fun run() {
        // host must match mode, or the cast throws ClassCastException.
        when (mode) {
            1 -> (host as Article).binding?.scrollView?.scrollTo(0, 0)
            2 -> (host as CaraDariaTarotResult)._binding?.scrollView?.scrollTo(0, 0)
            else -> (host as Result).binding.scrollView.scrollTo(0, 0)
        }
    }
}
