package listeners

import android.view.View

/** Click listener of CaraDariaTarotResult's overlayButton: it takes the tap and does nothing else. */
class OverlayClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
