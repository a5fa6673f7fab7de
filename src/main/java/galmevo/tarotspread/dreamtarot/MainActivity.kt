/*
 * Hosts every screen from one activity and keeps the state they share: decks, articles and notices
 * loaded into companion lists, preferences, a speech engine, sharing and file downloads. onCreate
 * inflates the layout, loads data, starts speech, requests a rewarded ad and prepares the exit
 * dialog, then wires up back handling and the timed end of the splash. Companion fields live for
 * the whole process, so they outlive the activity. Ad calls return early for premium users.
 */
package galmevo.tarotspread.dreamtarot

import ads.InterstitialAd
import ads.NativeAd
import ads.RewardedAd
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.helpers.ActionClickListener
import app.helpers.ArticleItem
import app.helpers.DownloadCallback
import app.helpers.DownloadSuccess
import app.helpers.ImageLoadListener
import app.helpers.NotificationHelper
import app.helpers.SelectionListener
import app.helpers.ShareClickListener
import app.helpers.TarotCard
import callbacks.DisplayCallback
import com.bumptech.glide.Glide
import databinding.ActivityMainBinding
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app's only activity: the splash, the navigation host of every screen, and the services the
 * screens share (preferences, speech, share sheet, downloads and the ad stand-ins of stubs/ads).
 */
class MainActivity : AppCompatActivity() {

    /**
     * Set first in onCreate. Any use before that throws UninitializedPropertyAccessException, so
     * setupExitDialog and shareApp depend on onCreate having run.
     */
    lateinit var binding: ActivityMainBinding
    var textToSpeech: TextToSpeech? = null
    /**
     * Consumed by checkRatingPrompt: once it is true, the next check shows the thanks toast and
     * resets it, so one setting yields one toast.
     */
    var needsShareCheck = false

    /**
     * Holds at most one loaded ad. showRewardedAd clears it before showing, so the same ad cannot
     * be shown twice.
     */
    var rewardedAd: RewardedAd? = null
    // The one callback run when a rewarded ad grants its reward.
    var selectionObserver: Runnable? = null
    var nativeAd: NativeAd? = null
    var adsLoaded = false
    private var readingsShown = 0

    companion object {
        // Set from the billing check; the stand-in answers unpaid, so only tests change it.
        @JvmField var isPremium = false
        /**
         * The back handler compares this with "menu" to choose between the exit dialog and normal
         * back navigation.
         */
        @JvmField var currentScreen = ""
        @JvmField var mainContentShown = false
        @JvmField var adSession: DisplayCallback? = null
        @JvmField var consentTracker: SelectionListener? = null
        /**
         * Companion lists live for the process, so the isEmpty checks in loadData stop a recreated
         * activity from loading duplicates.
         */
        @JvmField var cards = ArrayList<TarotCard?>()
        @JvmField var spareDeck = TarotCard()
        @JvmField var readingDeck = TarotCard()
        @JvmField var cardsOne = ArrayList<ArticleItem?>()
        @JvmField var cardsThree = ArrayList<String>()
        @JvmField var adPrefs: ArticleItem? = null
        // Blur radius and scale of the wallpaper preview's backdrop.
        @JvmField var maxScale = 25f
        @JvmField var parallaxStrength = 0.4f

        @JvmStatic
        fun shareText(activity: MainActivity, text: String, sheetRef: Ref.ObjectRef<View>?, pkg: String) {
            shareTextWithFallback(activity, text, sheetRef, pkg, "")
        }

        // Sends the text to pkg1, else to pkg2, else through the chooser; an empty name skips that app.
        @JvmStatic
        fun shareTextWithFallback(activity: MainActivity, text: String, sheetRef: Ref.ObjectRef<View>?, pkg1: String, pkg2: String) {
            // send stays free of any package for the chooser; each candidate is tested on a copy,
            // so the test does not tag send with a package.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // Candidates are checked in order, so pkg1 wins when both resolve. For example, if
            // pkg1 is not installed and pkg2 is, the text goes to pkg2.
            val target = listOf(pkg1, pkg2).firstOrNull {
                it.isNotEmpty() && Intent(send).setPackage(it).resolveActivity(activity.packageManager) != null
            }
            if (target != null) {
                activity.startActivity(send.setPackage(target))
            } else {
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)))
            }
            sheetRef?.element?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationHelper.createAppChannel()
            NotificationHelper.setAppChannelDescription(channel)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Order matters: the lists must be filled before screens read them, and binding must exist
        // before setupExitDialog touches binding.exitAd.
        loadData()
        restartTextToSpeech()
        loadRewardedAd()
        setupExitDialog()

        val exitRef = Ref.BooleanRef()
        exitRef.element = true
        binding.exitClose.setOnClickListener(ActionClickListener(this, exitRef, 3))
        binding.exitButton.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentScreen == "menu") {
                    binding.exitLayout.visibility = View.VISIBLE
                } else {
                    // Disabling the callback first lets the re-dispatched event reach the next
                    // handler or the default behaviour instead of re-entering this one. The
                    // callback is enabled again afterwards.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })

        // The splash ends by itself, then the menu shows.
        val endSplash = ActionClickListener(this, AnimationUtils.loadAnimation(this, R.anim.fade_in), 4)
        Handler(Looper.getMainLooper()).postDelayed({
            endSplash.onClick(binding.splashLayout)
            mainContentShown = true
        }, 1500)
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    // The decks, articles and notices ship as JSON files in assets; they are read once per process.
    private fun loadData() {
        if (cards.isEmpty()) {
            val decks = JSONArray(assets.open("decks.json").bufferedReader().readText())
            for (i in 0 until decks.length()) {
                val o = decks.getJSONObject(i)
                cards.add(TarotCard(o.getString("id"), o.getInt("category"), o.getString("name"), o.getString("image")))
            }
            // first throws NoSuchElementException if decks.json holds no deck with an empty id, so
            // that entry is required.
            spareDeck = cards.first { it!!.id == "" }!!
            readingDeck = spareDeck
        }
        if (cardsOne.isEmpty()) {
            // The server string is joined to folder and fileTemplate with no separator, so any
            // slash must already be in one of the parts.
            val server = getString(R.string.content_server)
            val articles = JSONArray(assets.open("articles.json").bufferedReader().readText())
            for (i in 0 until articles.length()) {
                val o = articles.getJSONObject(i)
                // subtitle uses optString, so a missing subtitle becomes an empty string; every
                // other missing field throws JSONException.
                cardsOne.add(ArticleItem(
                    o.getString("id"), o.getString("title"), o.optString("subtitle"),
                    o.getString("imageUrl"), o.getString("content"), server + o.getString("folder"),
                    server + o.getString("fileTemplate"), o.getDouble("mainVolume").toFloat(), o.getDouble("playerVolume").toFloat()
                ))
            }
        }
        if (cardsThree.isEmpty()) {
            val notices = JSONArray(assets.open("notices.json").bufferedReader().readText())
            for (i in 0 until notices.length()) cardsThree.add(notices.getString(i))
        }
    }

    /**
     * Looks the string up by resource name at runtime and returns an empty string when no resource
     * has that name.
     */
    fun getStringResource(name: String): String {
        val id = resources.getIdentifier(name, "string", packageName)
        return if (id == 0) "" else getString(id)
    }

    fun getStoredString(key: String): String? = getPreferences(Context.MODE_PRIVATE).getString(key, null)

    /**
     * -1 is the marker for an absent value, so a stored value of -1 cannot be told apart from
     * none.
     */
    fun getStoredFloat(key: String): Float = getPreferences(Context.MODE_PRIVATE).getFloat(key, -1f)

    fun saveFloatPreference(value: Float, key: String) {
        getPreferences(Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
    }

    fun getRatedValue(): Float = getStoredFloat("rated")

    // Back from the store page after a good rating: thank the user once.
    fun checkRatingPrompt() {
        if (needsShareCheck) {
            needsShareCheck = false
            showMessage(getString(R.string.thanks_for_rating))
        }
    }

    /**
     * The old engine is stopped and shut down before a new one is made, so only one engine holds
     * resources. The empty init listener ignores the init status.
     */
    fun restartTextToSpeech() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = TextToSpeech(applicationContext) { }
    }

    fun shareApp() {
        val text = getString(R.string.share_subject) + " https://play.google.com/store/apps/details?id=" + packageName
        val sheetRef = Ref.ObjectRef<View>()
        sheetRef.element = binding.shareSheet
        val buttons = listOf(binding.shareWhatsapp, binding.shareMessenger, binding.shareInstagram,
            binding.shareTelegram, binding.shareSnapchat, binding.shareMore)
        buttons.forEachIndexed { type, button -> button.setOnClickListener(ShareClickListener(this, text, sheetRef, type)) }
        binding.shareSheet.visibility = View.VISIBLE
    }

    fun loadImage(url: String, imageView: ImageView) {
        // Glide only preloads here. The view goes to the listener and is not a Glide target, so
        // whether anything appears in it depends on ImageLoadListener.
        Glide.with(this).load(url).listener(ImageLoadListener(imageView, 1)).preload()
    }

    fun addAnimToBtn(view: View) = pulse(view, 1.1f, 800)

    fun addAnimToBtnShare(view: View) = pulse(view, 1.05f, 1200)

    /**
     * Scales around the view's centre. INFINITE with REVERSE grows to the target size and back
     * forever: addAnimToBtn goes from 1 to 1.1 in 800 ms and back in 800 ms, until the animation
     * is cleared or replaced.
     */
    private fun pulse(view: View, to: Float, duration: Long) {
        val anim = ScaleAnimation(1f, to, 1f, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = duration
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        view.startAnimation(anim)
    }

    fun setLoadingVisible(b: Boolean) {
        binding.loadingView.visibility = if (b) View.VISIBLE else View.GONE
    }

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    // Downloads url into filesDir/musica/fileName on a worker thread; the callbacks run on the main thread.
    fun runSuspendTask(ctx: Context, url: String, fileName: String, onStart: DownloadCallback, onSuccess: DownloadSuccess, onError: DownloadCallback) {
        onStart.run()
        val main = Handler(Looper.getMainLooper())
        Thread {
            val target = File(ctx.filesDir, "musica/$fileName")
            // Writing to a .part file and renaming it at the end means target appears only once
            // the file is complete. Any failure deletes the partial file.
            val part = File(target.path + ".part")
            try {
                target.parentFile!!.mkdirs()
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    // Any status other than 200 is treated as a failure and routed to onError.
                    if (connection.responseCode != 200) throw java.io.IOException("HTTP " + connection.responseCode)
                    connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.disconnect()
                }
                if (!part.renameTo(target)) throw java.io.IOException("rename failed")
                main.post(onSuccess)
            } catch (e: Exception) {
                part.delete()
                main.post(onError)
            }
        }.start()
    }

    fun loadRewardedAd() {
        if (isPremium) return
        RewardedAd.load(this) { rewardedAd = it }
    }

    fun showRewardedAd() {
        // With no loaded ad this returns silently and selectionObserver never runs. Otherwise the
        // ad is taken and cleared before showing, and a replacement is requested right away.
        val ad = rewardedAd ?: return
        rewardedAd = null
        // selectionObserver is read when the reward fires, so the runnable assigned last before
        // that moment is the one that runs.
        ad.show(this) { selectionObserver?.run() }
        loadRewardedAd()
    }

    // Between two readings the interstitial is due every second time.
    fun showAdIfDue() {
        if (isPremium) return
        // Worked example: calls 1 to 4 raise the count to 1, 2, 3 and 4 and show an ad on 2 and 4.
        // Premium calls do not count, and the counter restarts at zero with each new activity
        // instance.
        readingsShown++
        if (readingsShown % 2 == 0) InterstitialAd().show(this)
    }

    fun setupExitDialog() {
        // Premium users get no native ad, so nativeAd stays null and no ad is set on the exit
        // dialog.
        if (isPremium) return
        val ad = NativeAd(getString(R.string.ad_headline))
        nativeAd = ad
        binding.exitAd.nativeAdView.setNativeAd(ad)
    }
}
