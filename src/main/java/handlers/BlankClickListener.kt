package handlers

import android.view.View

/** Click listener of the readings' info buttons: it takes the tap and does nothing else. */
class BlankClickListener : View.OnClickListener {
    /**
     * Nothing happens, but the tap is still reported as handled.
     */
    override fun onClick(v: View?) {
    }
}
