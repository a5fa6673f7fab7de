/*
 * Routes a click to one of MainActivity's share helpers, chosen by shareType. The caller's host,
 * data and extra are cast back to the types each branch expects. Types 0 to 5 share the text in
 * data with a target package name. Types 1 and 3 pass two package names, and type 5 passes an
 * empty one. Any other shareType treats host as a DiarioTarotResult, plays the data animation on
 * its share image and asks the activity to share the app.
 */
package app.helpers

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import galmevo.tarotspread.dreamtarot.DiarioTarotResult
import galmevo.tarotspread.dreamtarot.MainActivity

import java.io.Serializable
import kotlin.jvm.internal.Ref

class ShareClickListener : View.OnClickListener {
    val shareType: Int
    val host: Any?
    val data: Any?
    val extra: Serializable?

    constructor(host: Any?, data: Any?, extra: Serializable?, shareType: Int) {
        this.shareType = shareType
        this.host = host
        this.data = data
        this.extra = extra
    }

    override fun onClick(v: View) {
        when (shareType) {
            // extra may be null, and it is passed on as a nullable view reference.
            0 -> MainActivity.shareText(host as MainActivity, data as String, extra as Ref.ObjectRef<View>?, "com.whatsapp")
            1 -> MainActivity.shareTextWithFallback(host as MainActivity, data as String, extra as Ref.ObjectRef<View>?, "com.facebook.orca", "com.facebook.katana")
            2 -> MainActivity.shareText(host as MainActivity, data as String, extra as Ref.ObjectRef<View>?, "com.instagram.android")
            3 -> MainActivity.shareTextWithFallback(host as MainActivity, data as String, extra as Ref.ObjectRef<View>?, "org.telegram.messenger", "org.thunderdog.challegram")
            4 -> MainActivity.shareText(host as MainActivity, data as String, extra as Ref.ObjectRef<View>?, "com.snapchat.android")
            5 -> MainActivity.shareText(host as MainActivity, data as String, extra as Ref.ObjectRef<View>?, "")
            else -> {
                val fragment = host as DiarioTarotResult
                val anim = data as Animation
                val chooser = extra as Ref.IntRef
                fragment.getString(2131951907)
                fragment.getString(2131951908)

                val shareButton = fragment.binding!!.shareImage
                (shareButton as ImageView).startAnimation(anim)

                (fragment.activity as MainActivity).shareApp()
            }
        }
    }
}
