/*
 * Routes clicks from several screens through one View.OnClickListener, choosing a behaviour by
 * kind and casting payload and owner to the types that branch expects. Kind 0 toggles a card's
 * background track, pausing or resuming it against the shared PlaybackManager audio player, and
 * downloads missing track files through MainActivity.runSuspendTask before first playback. Kinds 1
 * and 6 toggle text-to-speech of picked card texts, keeping the on/off state in a BooleanRef
 * shared across clicks, while kinds 2, 7 and the default animate a share button and call shareApp.
 * Kind 3 closes the exit layout, kind 4 leaves the splash, and kind 5 applies a reverse-deck
 * selection or first routes it through a rewarded ad.
 */
package app.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import listeners.ItemSelectListener
import playback.PlaybackManager
import tasks.ResumeTask
import galmevo.tarotspread.dreamtarot.Article
import galmevo.tarotspread.dreamtarot.BlurView
import galmevo.tarotspread.dreamtarot.CaraDariaTarotResult
import galmevo.tarotspread.dreamtarot.CardPicker
import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment
import galmevo.tarotspread.dreamtarot.R
import galmevo.tarotspread.dreamtarot.Result
import galmevo.tarotspread.dreamtarot.SinoTarotResult
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.Locale

// Shared click handler; what payload and owner hold depends on kind.
class ActionClickListener(
    @JvmField val payload: Any,
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Takes the activity first and forwards it as owner, so kind still decides how owner is cast
     * in onClick.
     */
    constructor(activity: MainActivity, payload: Any, kind: Int) : this(payload, activity, kind)

    /**
     * A payload or owner of the wrong type for the given kind throws ClassCastException at its
     * cast; any kind outside 0 to 7 falls to the SinoTarotResult share branch.
     */
    override fun onClick(view: View) {
        // Read once before the branch; the speech branches index 0, or indices 0 to 2, of this
        // collection.
        val cards = CardPicker.pickedCards
        when (kind) {

            0 -> {
                val card = payload as Article
                val fragment = owner as MainActivity

                // isPlaying on the card is the toggle state: true means this press pauses,
                // otherwise it starts an existing player or, with no player yet, prepares the
                // track files.
                if (card.isPlaying) {
                    card.binding!!.playToggle.setImageResource(R.drawable.background_spread_2)
                    card.isPlaying = false
                    card.mediaPlayer?.pause()
                    // Pausing the card also pauses the shared AudioPlayer and saves its position
                    // in the holder, so the two players never sound together.
                    val holder = PlaybackManager.instance
                    if (holder != null) {
                        val mgr = holder.audioPlayer
                        if (mgr != null) {
                            val mp = mgr.mediaPlayer
                            // pos is the shared player's position, kept only when it was actually
                            // playing and got paused here; if it was prepared but idle,
                            // unprepared, or the calls threw, 0 is used instead.
                            val pos = if (mp != null && mgr.isPrepared) {
                                try {
                                    mgr.position = mp.currentPosition
                                    val player = mgr.mediaPlayer
                                    if (player?.isPlaying == true) {
                                        mgr.stopProgress()
                                        mgr.mediaPlayer?.pause()
                                        if (mgr.listener != null) {
                                            // Mode 4 is the value the start branch below checks
                                            // before launching a resume task.
                                            PlaybackManager.instance!!.mode = 4
                                        }
                                        mgr.position
                                    } else 0
                                } catch (e: Exception) { 0 }
                            } else 0
                            // Written even when pos is 0, so a pause while the shared player was
                            // idle clears any earlier saved position.
                            holder.position = pos
                        }
                    }
                } else if (card.mediaPlayer != null) {
                    card.binding!!.playToggle.setImageResource(R.drawable.background_spread_3)
                    card.isPlaying = true
                    card.mediaPlayer?.start()
                    val ctx = card.requireContext()
                    if (ctx.applicationContext != null) {
                        val holder = PlaybackManager.instance
                        if (holder != null) {
                            // ResumeTask runs on its own thread, and only when the shared player
                            // was marked with mode 4 earlier and still exists.
                            if (holder.mode == 4 && holder.audioPlayer != null) {
                                Thread(ResumeTask(ctx, 2)).start()
                            }
                        }
                    }
                } else {
                    // No player yet: the toggle icon is cleared and two names are derived from the
                    // ad prefs, a folder name after the last slash of ap.folder and a track name
                    // from fileTemplate.
                    card.binding!!.playToggle.setImageDrawable(null)
                    val ap = MainActivity.adPrefs!!
                    val folder: String = if (ap.folder.isEmpty()) {
                        ""
                    } else {
                        // A non-empty folder with no slash, or ending in a slash, has an empty
                        // tail, which is turned into NullPointerException; an empty folder value
                        // leaves folder empty.
                        ap.folder.substringAfterLast('/', "").ifEmpty { throw NullPointerException() }
                    }
                    val cfg = ap.folder
                    val codes = listOf("es", "pt", "fr", "de", "it", "en", "pl")
                    var lang = Locale.getDefault().language
                    // Languages outside the list fall back to English, e.g. a default locale of ja
                    // gives lang en, while de stays de.
                    if (lang !in codes) lang = "en"
                    val template = ap.fileTemplate!!
                    // Example: a template of a/b_(lang).mp3 with lang fr gives a/b_fr.mp3, and
                    // fileName below becomes b_fr.mp3; the match is case-sensitive, so only
                    // lowercase (lang) is replaced.
                    val withLang = template.replace("(lang)", lang, false)
                    val fileName = withLang.substringAfterLast('/', "").ifEmpty { throw NullPointerException() }

                    // Both names are added to the card's musicFiles before any existence check or
                    // download.
                    if (folder.isNotEmpty()) card.musicFiles.add(folder)
                    card.musicFiles.add(fileName)

                    // Files live under filesDir/musica; with an empty folder the first check tests
                    // the musica directory itself.
                    val folderExists = File(card.requireContext().filesDir, "musica/" + folder).exists()
                    val fileExists = File(card.requireContext().filesDir, "musica/" + fileName).exists()
                    if (folderExists && fileExists) {
                        card.startPlayback(card, folder, fileName)
                        card.binding!!.radioView.startAnimation(AnimationUtils.loadAnimation(card.requireContext(), R.anim.radio_anim))
                        card.binding!!.radioView.visibility = View.VISIBLE
                    } else {
                        // Download whichever track is missing before playing.
                        card.binding!!.loadingView.show()
                        val finalName = fileName
                        // Each missing file gets its own download: here cfg, the full folder
                        // value, is the source and folder the local name, and DownloadSuccess gets
                        // the two names in this order with 1, against the swapped order and 0 for
                        // the track below.
                        if (!File(card.requireContext().filesDir, "musica/" + folder).exists()) {
                            fragment.runSuspendTask(
                                card.requireContext(),
                                cfg,
                                folder,
                                DownloadCallback(2),
                                DownloadSuccess(card, fragment, folder, finalName, 1),
                                DownloadCallback(0)
                            )
                        }
                        // Checked independently of the folder download, so both downloads may be
                        // started by one press; the source here is withLang, the full template
                        // path, not the stripped file name.
                        if (!File(card.requireContext().filesDir, "musica/" + finalName).exists()) {
                            fragment.runSuspendTask(
                                card.requireContext(),
                                withLang,
                                finalName,
                                DownloadCallback(2),
                                DownloadSuccess(card, fragment, finalName, folder, 0),
                                DownloadCallback(1)
                            )
                        }
                    }
                }
            }

            1 -> {
                // talking is shared with the caller across clicks and flipped after either branch,
                // so the next click takes the other path.
                val talking = payload as Ref.BooleanRef
                val card = owner as CaraDariaTarotResult
                if (!talking.element) {
                    card.binding.speakButton.setImageResource(R.drawable.background_result_15)
                    val act = card.activity as MainActivity
                    // Texts come from string resources keyed card<id>title and card<id> for the
                    // first picked card; the body goes through Html.fromHtml so markup tags are
                    // not spoken.
                    val title = (card.activity as MainActivity).getStringResource("card" + cards[0] + "title")
                    val body = (card.activity as MainActivity).getStringResource("card" + cards[0])
                    val text = "$title. ${Html.fromHtml(body)}"
                    val speech = act.textToSpeech!!
                    // QUEUE_FLUSH drops any speech still queued, so a new start replaces rather
                    // than appends.
                    @Suppress("DEPRECATION")
                    speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
                } else {
                    card.binding.speakButton.setImageResource(R.drawable.screen_10)
                    val ctx = card.activity as MainActivity
                    // The stop press goes through the activity's restartTextToSpeech rather than a
                    // stop call on speech.
                    ctx.restartTextToSpeech()
                }
                talking.element = !talking.element
            }

            2 -> {
                val card = payload as CaraDariaTarotResult
                val pulseAnim = owner as Animation
                val title = card.getString(R.string.image_resource)
                val subject = card.getString(R.string.text_resource)
                // The pulse animation passed as owner runs on the share button, then the
                // activity's shareApp takes over.
                card.binding.shareButton.startAnimation(pulseAnim)
                val act = card.activity as MainActivity
                val message = (card.activity as MainActivity).getStringResource("shareres")
                act.shareApp()
            }

            3 -> {
                val fragment = owner as MainActivity
                val removed = payload as Ref.BooleanRef
                // The exit layout is hidden before any ad work, so it closes even if the cleanup
                // below throws; every exception there is swallowed.
                fragment.binding.exitLayout.visibility = View.GONE
                try {
                    if (!MainActivity.isPremium) {
                        if (fragment.nativeAd != null) {
                            fragment.binding.exitAd.nativeAdView.destroy()
                        }
                        // The exit dialog is set up again at most once per adsLoaded reset, since
                        // adsLoaded is set first, and only when the shared removed flag is true;
                        // nativeAd is then cleared.
                        if (!fragment.adsLoaded && removed.element) {
                            fragment.adsLoaded = true
                            fragment.setupExitDialog()
                            fragment.nativeAd = null
                        }
                    }
                } catch (e: Exception) { }
            }

            4 -> {
                val fragment = owner as MainActivity
                val anim = payload as Animation
                // payload carries the entry animation here; the main layout animates in as the
                // splash layout and its overlay are hidden.
                fragment.binding.splashLayout.visibility = View.GONE
                fragment.binding.mainLayout.startAnimation(anim)
                val budison = AnimationUtils.loadAnimation(fragment.applicationContext, R.anim.backdison)
                fragment.binding.splashOverlay.visibility = View.GONE
            }

            5 -> {
                val dialog = payload as MenuFragment
                // owner is handed on untouched to ItemSelectListener together with tempRef, which
                // holds the card whose id matches the spare deck.
                val spareRef = owner as Ref.ObjectRef<TarotCard?>
                val tempRef = Ref.ObjectRef<TarotCard?>()
                tempRef.element = MainActivity.cards.firstOrNull { it?.id == MainActivity.spareDeck.id }
                // If no card in MainActivity.cards matches the spare deck id, this throws
                // NullPointerException.
                val chosen = tempRef.element!!
                val act = dialog.activity as MainActivity
                val stored = act.getStoredString("reverse" + chosen.id)
                // The ad path is taken only when no reverse<id> string is stored, the category is
                // neither 1 nor 2, the user is not premium and the id is non-empty; any failed
                // check falls through to saving the selection at once.
                if (stored.isNullOrEmpty()) {
                    if (chosen.category != 1) {
                        if (chosen.category != 2) {
                            if (!MainActivity.isPremium) {
                                if (chosen.id != "") {
                                    (dialog.activity as MainActivity).selectionObserver = ItemSelectListener(dialog, tempRef, spareRef, 8)
                                    val main = dialog.activity as MainActivity
                                    // With an ad loaded it is shown now; otherwise a load is
                                    // started, the blur dismissed and DelayedRewardTask posted on
                                    // the main looper with a fresh IntRef and the same handler.
                                    if (main.rewardedAd != null) {
                                        main.showRewardedAd()
                                    } else {
                                        val main2 = dialog.activity as MainActivity
                                        main2.loadRewardedAd()
                                        MenuFragment.dismissBlur(dialog, true)
                                        val flag = Ref.IntRef()
                                        val handler = Handler(Looper.getMainLooper())
                                        handler.post(DelayedRewardTask(main2, flag, dialog, handler))
                                    }
                                    // Returning here skips saving sel_rev and the onSelected call
                                    // below, leaving them to the selectionObserver set above.
                                    return
                                }
                            }
                        }
                    }
                }
                val act2 = dialog.activity as MainActivity
                val bNew = MainActivity.spareDeck.id!!
                val prefs = act2.getPreferences(Context.MODE_PRIVATE)
                // The spare deck id is stored under sel_rev in the activity's private preferences,
                // reported to consentTracker when one is set, and the progress blur is hidden.
                prefs.edit().putString("sel_rev", bNew).apply()
                MainActivity.consentTracker?.onSelected(MainActivity.spareDeck.id!!)
                (dialog.binding!!.progressBlur as BlurView).visibility = View.GONE
            }

            6 -> {
                val talking = payload as Ref.BooleanRef
                // Same toggle as kind 1, but three picked cards are read and joined into one
                // utterance, e.g. T1. B1. T2. B2. T3. B3.
                val card = owner as Result
                if (!talking.element) {
                    card.binding.speakButton.setImageResource(R.drawable.background_result_15)
                    val act = card.activity as MainActivity
                    val title1 = (card.activity as MainActivity).getStringResource("card" + cards[0] + "title")
                    val body1 = (card.activity as MainActivity).getStringResource("card" + cards[0])
                    val title2 = (card.activity as MainActivity).getStringResource("card" + cards[1] + "title")
                    val body2 = (card.activity as MainActivity).getStringResource("card" + cards[1])
                    val title3 = (card.activity as MainActivity).getStringResource("card" + cards[2] + "title")
                    val body3 = (card.activity as MainActivity).getStringResource("card" + cards[2])
                    val fullText = "$title1. ${Html.fromHtml(body1)}. $title2. ${Html.fromHtml(body2)}. $title3. ${Html.fromHtml(body3)}"
                    val speech = act.textToSpeech!!
                    @Suppress("DEPRECATION")
                    speech.speak(fullText, TextToSpeech.QUEUE_FLUSH, null, "")
                } else {
                    card.binding.speakButton.setImageResource(R.drawable.screen_10)
                    val ctx = card.activity as MainActivity
                    ctx.restartTextToSpeech()
                }
                talking.element = !talking.element
            }

            7 -> {
                val card = payload as Result
                val pulseAnim = owner as Animation
                card.binding.shareButton.startAnimation(pulseAnim)
                val title = card.getString(R.string.image_resource)
                val subject = card.getString(R.string.text_resource)
                val act = card.activity as MainActivity
                val deck = card.deckName
                val message = (card.activity as MainActivity).getStringResource("shareres")
                act.shareApp()
            }

            else -> {
                // Reached for kind 8 and any other unmatched kind, so a wrong kind here fails at
                // the SinoTarotResult cast.
                val card = payload as SinoTarotResult
                val pulseAnim = owner as Animation
                card.binding.shareButton.startAnimation(pulseAnim)
                val title = card.getString(R.string.image_resource)
                val subject = card.getString(R.string.text_resource)
                val act = card.activity as MainActivity
                val message = (card.activity as MainActivity).getStringResource("shareres")
                act.shareApp()
            }
        }
    }
}
