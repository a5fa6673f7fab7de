/*
 * Shows one article screen: it fills the header, two blurred copies of the article image, a
 * thumbnail and a WebView body from MainActivity.adPrefs, lists up to three further articles from
 * MainActivity.cardsOne, and may show a five-button selector row. Music runs on two paths.
 * playTrack drives a local MediaPlayer whose seek bar UpdateTask refreshes through handler.
 * startPlayback, which runs once per fragment and only when every file in musicFiles exists under
 * filesDir/musica, starts a MusicLoader on a background thread and sets volume on the shared
 * PlaybackManager.instance. onDestroyView tears down both players and nulls binding, so every
 * binding!! call needs the view to still exist.
 */
package galmevo.tarotspread.dreamtarot

import adapters.TarotListAdapter
import databinding.ArticleBinding
import app.helpers.ActionClickListener
import helpers.ArticleClickListener
import app.helpers.ArticleItem
import helpers.DelayedTask
import helpers.PlaybackCompletion
import helpers.SeekBarListener
import app.helpers.UrlOverrideClient
import helpers.VolumeFadeRunnable
import loader.MusicLoader
import playback.PlaybackManager
import player.AudioPlayer
import request.LoadRequest
import tasks.UpdateTask
import tasks.ScrollViewTask

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.BlurTransformation

import java.io.File

import kotlin.jvm.internal.Ref

class Article : Fragment() {
    var binding: ArticleBinding? = null
    var isPlaying = false
    /**
     * Holds the level last passed to showSelection; the same-named local in onViewCreated leaves
     * this field untouched.
     */
    var currentIndex = 0

    /**
     * File names relative to filesDir/musica; nothing in this class adds to it, and startPlayback
     * treats an empty list as all files present.
     */
    val musicFiles = ArrayList<String>()

    lateinit var handler: Handler
    /**
     * Assigned only after a track has started, so it stays uninitialized if playTrack never
     * succeeds.
     */
    lateinit var updateSeekBar: UpdateTask

    /**
     * Stays null unless onViewCreated takes the branch that shows the selector panel;
     * showSelection indexes it directly.
     */
    var selectorButtons: ArrayList<ImageButton>? = null

    var mediaPlayer: MediaPlayer? = null
    /**
     * Both volumes default to full and are overwritten from adPrefs in onViewCreated; playerVolume
     * is applied to the local MediaPlayer, mainVolume to the PlaybackManager player.
     */
    var mainVolume = 1.0f
    var playerVolume = 1.0f

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        // Each teardown step has its own try so one failure does not skip the rest, for example
        // removeCallbacks throwing while updateSeekBar is still uninitialized.
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        try {
            mediaPlayer = null
        } catch (e: Exception) {
        }
        try {
            handler.removeCallbacks(updateSeekBar)
        } catch (e: Exception) {
        }
        try {
            // release() is called before the instance is read, and the instance is cleared last,
            // so the next startPlayback builds a fresh manager.
            PlaybackManager.release()
            PlaybackManager.instance?.let { manager ->
                (manager.audioPlayer as AudioPlayer?)?.stopAll()
                PlaybackManager.instance!!.listener = null
            }
            PlaybackManager.instance = null
        } catch (e: Exception) {
        }
    }

    /**
     * Paints the first level selector buttons red after resetting all five, then shows the action
     * button and records the level.
     */
    fun showSelection(level: Int) {
        binding!!.scrollView.post(ScrollViewTask(this, 1))
        val grow = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.grow_fade
        )
        binding!!.actionButton.startAnimation(grow)

        binding!!.selectorButton1.setBackgroundResource(R.drawable.circle_background)
        binding!!.selectorButton2.setBackgroundResource(R.drawable.circle_background)
        binding!!.selectorButton3.setBackgroundResource(R.drawable.circle_background)
        binding!!.selectorButton4.setBackgroundResource(R.drawable.circle_background)
        binding!!.selectorButton5.setBackgroundResource(R.drawable.circle_background)

        // For level 3 the loop visits 2, 1, 0, turning buttons one to three red; level 0 makes the
        // range empty, and level must stay within 0..5.
        for (i in level - 1 downTo 0) {
            selectorButtons!![i].setBackgroundResource(R.drawable.circle_shape_red_large)
        }

        binding!!.loadingIndicator.visibility = View.VISIBLE
        binding!!.actionButton.visibility = View.VISIBLE
        currentIndex = level
        binding!!.actionButton.alpha = 1f
        binding!!.actionButton.setOnClickListener(ArticleClickListener(this, 5))
    }

     /**
      * Replaces any running track with fileName from filesDir/musica and starts the seek-bar
      * refresh loop.
      */
     fun playTrack(fileName: String) {
        // A fresh Handler per call means the removeCallbacks in onDestroyView only reaches the
        // loop posted on the latest one.
        handler = Handler()
        binding!!.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))

        val filePath = File(requireContext().filesDir, "musica/$fileName").absolutePath

        // The old player is released before the field is replaced, so only one local MediaPlayer
        // holds resources.
        mediaPlayer?.release()
        val player = MediaPlayer()
        mediaPlayer = player
        player.apply {
            try {
                setDataSource(filePath)
                setVolume(playerVolume, playerVolume)
                setOnCompletionListener(PlaybackCompletion(this@Article))
                // prepare() is synchronous, so duration is known when the seek bar max is set
                // below; a missing or unreadable file throws here and the track is never started.
                prepare()
                start()

                // Duration is in milliseconds, so seek-bar progress uses the same unit.
                binding!!.seekBar.max = duration
                updateSeekBar = UpdateTask(this@Article, this, 3)
                handler.postDelayed(updateSeekBar, 100L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.article, container, false)
        binding = ArticleBinding.bind(v)
        return binding!!.root
    }

    /**
     * Fills the screen from MainActivity.adPrefs, picks related articles and decides whether to
     * show the selector row.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val activity = this.activity as MainActivity

        // A null or blank subtitle hides its whole layout rather than showing an empty line.
        if (MainActivity.adPrefs!!.subtitle == null || MainActivity.adPrefs!!.subtitle!!.isBlank()) binding!!.subtitleLayout.visibility = View.GONE
        mainVolume = MainActivity.adPrefs!!.mainVolume
        playerVolume = MainActivity.adPrefs!!.playerVolume
        binding!!.headerText.text = MainActivity.adPrefs!!.title
        binding!!.subtitleText.text = MainActivity.adPrefs!!.subtitle
        binding!!.cardView.visibility = View.INVISIBLE
        binding!!.backgroundImage.visibility = View.INVISIBLE
        binding!!.playToggle.setOnClickListener(ActionClickListener(this, activity,0))
        binding!!.mainLayout.visibility = View.GONE

        val imageUrl = MainActivity.adPrefs!!.imageUrl
        // blurredBackground gets a lighter blur at 70% alpha, backgroundImage a stronger one while
        // kept invisible, and the thumbnail is loaded unblurred.
        Glide.with(requireView()).load(imageUrl).dontAnimate().apply(
            RequestOptions().transform(MultiTransformation(CenterCrop(), BlurTransformation(15, 3)))
        ).into(binding!!.blurredBackground)
        binding!!.blurredBackground.alpha = 0.7f

        Glide.with(requireView()).load(imageUrl).dontAnimate().apply(RequestOptions().transform(CenterCrop(), BlurTransformation(20, 2))).into(binding!!.backgroundImage)

        Glide.with(requireContext()).load(imageUrl).dontAnimate().into(binding!!.thumbnail)

        binding!!.mainLayout.visibility = View.VISIBLE

    // JavaScript, file access and DOM storage are enabled; scroll bars and focus are turned off so
    // the WebView behaves as static text inside the outer scroll view.
    binding!!.webView.settings.javaScriptEnabled = true
    binding!!.webView.settings.allowFileAccess = true
    binding!!.webView.settings.domStorageEnabled = true
    binding!!.webView.setBackgroundColor(Color.TRANSPARENT)
    binding!!.webView.isHorizontalScrollBarEnabled = false

    binding!!.webView.isVerticalScrollBarEnabled = false
    binding!!.webView.descendantFocusability = WebView.FOCUS_BLOCK_DESCENDANTS
    binding!!.webView.isFocusable = false
    binding!!.webView.isFocusableInTouchMode = false
    binding!!.webView.webViewClient = UrlOverrideClient()

    // The article content is placed raw inside body, so its own markup is rendered under this
    // white-on-transparent, non-selectable style.
    val htmlContent = """
            <html>
            <head>
                <style>
                    body {
                        background-color: transparent;
                        color: white;
                        margin: 0;
                        padding: 10px;
                        font-family: Arial, sans-serif;
                        -webkit-user-select: none; /* Safari */
                        -moz-user-select: none;    /* Firefox */
                        -ms-user-select: none;     /* Internet Explorer/Edge */
                        user-select: none;
                    }
                    .container {
                        font-family: Arial, sans-serif;
                    }
                    h1, h2, h3 {
                        color: white;
                    }
                    p {
                        color: white;
                    }
                </style>
            </head>
            <body>
                ${MainActivity.adPrefs!!.content}
            </body>
            </html>
        """.trimIndent()

        // A null base URL loads the HTML string directly with no page URL.
        binding!!.webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
    MainActivity.currentScreen = "artres"
        val shuffledItems = ArrayList<ArticleItem?>()

        // Local index of the current article in cardsOne; when no id matches it stays -1, so the
        // slots below take items 0, 1 and 2.
        var currentIndex = -1
        for (i in MainActivity.cardsOne.indices) {
            if (MainActivity.cardsOne[i]!!.id == MainActivity.adPrefs!!.id) {
                currentIndex = i
                break
            }
        }

    // The three articles after the current one; past the end a random other article is taken
    try {
        // With five articles and the current one at index 3, index 4 is added, then 5 and 6 fall
        // past the end and each catch adds a random article that is neither the current one nor
        // already listed.
        shuffledItems.add(MainActivity.cardsOne[currentIndex + 1])
    } catch (e: Exception) {
        try {
            // A null item makes the !! inside the filter throw; the inner catch then leaves this
            // slot empty, so the list may hold fewer than three items.
            val shuffledItems7 =
                MainActivity.cardsOne.filter { articleItem: ArticleItem? -> articleItem!!.id != MainActivity.adPrefs!!.id && !shuffledItems.contains(articleItem) }
            if (!shuffledItems7.isEmpty()) {
                shuffledItems.add(shuffledItems7.random())
            }
        } catch (ex: Exception) {
        }
    }
    try {
        shuffledItems.add(MainActivity.cardsOne[currentIndex + 2])
    } catch (e: Exception) {
        try {
            val shuffledItems7 =
                MainActivity.cardsOne.filter { articleItem: ArticleItem? -> articleItem!!.id != MainActivity.adPrefs!!.id && !shuffledItems.contains(articleItem) }
            if (!shuffledItems7.isEmpty()) {
                shuffledItems.add(shuffledItems7.random())
            }
        } catch (ex: Exception) {
        }
    }
    try {
        shuffledItems.add(MainActivity.cardsOne[currentIndex + 3])
    } catch (e: Exception) {
        try {
            val shuffledItems7 =
                MainActivity.cardsOne.filter { articleItem: ArticleItem? -> articleItem!!.id != MainActivity.adPrefs!!.id && !shuffledItems.contains(articleItem) }
            if (!shuffledItems7.isEmpty()) {
                shuffledItems.add(shuffledItems7.random())
            }
        } catch (ex: Exception) {
        }
    }

    binding!!.recyclerView.layoutManager = GridLayoutManager(context, 1)
    val adapter = context?.let { TarotListAdapter(it, this.activity as MainActivity, shuffledItems) }
    binding!!.recyclerView.adapter = adapter
    adapter?.notifyDataSetChanged()
        val activity2 = this.activity as MainActivity
        // A rated value of exactly 1.0f hides the selector panel and leaves selectorButtons null.
        if (activity2.getRatedValue() == 1.0f) {
            binding!!.selectorPanel.visibility = View.GONE
        } else {
            // Listeners get codes 0 to 4 for the five buttons; the action button in showSelection
            // uses code 5.
            binding!!.selectorButton1.setOnClickListener(ArticleClickListener(this, 0))
            binding!!.selectorButton2.setOnClickListener(ArticleClickListener(this, 1))
            binding!!.selectorButton3.setOnClickListener(ArticleClickListener(this, 2))
            binding!!.selectorButton4.setOnClickListener(ArticleClickListener(this, 3))
            binding!!.selectorButton5.setOnClickListener(ArticleClickListener(this, 4))

            selectorButtons = ArrayList()
            val selectorButtonsList = ArrayList<ImageButton>()
            selectorButtonsList.add(binding!!.selectorButton1)
            selectorButtonsList.add(binding!!.selectorButton2)
            selectorButtonsList.add(binding!!.selectorButton3)
            selectorButtonsList.add(binding!!.selectorButton4)
            selectorButtonsList.add(binding!!.selectorButton5)
            selectorButtons = selectorButtonsList
            binding!!.selectorPanel.visibility = View.VISIBLE
            binding!!.loadingIndicator.visibility = View.GONE
            binding!!.actionButton.visibility = View.GONE
        }
    }


    var canStartPlayback = true
    /**
     * Works on the passed Article rather than on this; nothing happens unless all files in
     * musicFiles exist and this gate is still open.
     */
    fun startPlayback(
        mainActivity: Article,
        songUrl: String,
        nextSongUrl: String
    ) {
        var allExist = true

        for (fileName in mainActivity.musicFiles) {
            val file = File(mainActivity.requireContext().filesDir, "musica/$fileName")
            if (!file.exists()) {
                allExist = false
            }
        }

        if (allExist && mainActivity.canStartPlayback) {
            // Closing the gate first makes later calls no-ops; nothing in this class opens it
            // again.
            mainActivity.canStartPlayback = false
            mainActivity.isPlaying = true

            // The card fades in with the pause icon, marking playback as started.
            mainActivity.binding!!.seekBar.setProgress(0)
            val anim = AnimationUtils.loadAnimation(mainActivity.requireContext(), R.anim.fade_in)
            mainActivity.binding!!.cardView.startAnimation(anim)
            mainActivity.binding!!.cardView.setVisibility(View.VISIBLE)
            mainActivity.binding!!.playToggle.setImageResource(R.drawable.pause_icon)

            // Creates the shared playback manager on first use
            if (PlaybackManager.instance == null) {
                val playbackManager = PlaybackManager()
                playbackManager.mode = 2
                PlaybackManager.instance = playbackManager
            }

            val loader = MusicLoader()
            if (loader.request == null) {
                loader.request = LoadRequest()
            }
            // The loader reads songUrl from the same filesDir/musica folder that the existence
            // check scanned.
            loader.request!!.path =
                File(mainActivity.requireContext().filesDir, "musica/$songUrl").absolutePath
            loader.preload = true
            loader.autoStart = (true)
            val context = mainActivity.requireContext()

            // The loader task runs off the main thread and is started only when an application
            // context is available.
            context.applicationContext?.let {
                Thread(UpdateTask(loader, context, 7, false)).start()
            }

            // A new IntRef is passed in for applyVolume to hand on to its retry task.
            applyVolume(Ref.IntRef(), mainActivity)

            // About 2 seconds later DelayedTask receives nextSongUrl; the no-argument Handler
            // posts to the calling thread's looper.
            Handler().postDelayed(
                DelayedTask(mainActivity, nextSongUrl, 0),
                2000
            )
        }
    }
    /**
     * Sets mainVolume on the manager's player and its two inner players, then starts a fade from
     * silence up to mainVolume.
     */
    fun applyVolume(flag: Ref.IntRef, ca: Article) {
        try {
            val volume: Float = ca.mainVolume

            val playbackManager = PlaybackManager.instance
            if (playbackManager != null) {
                // The cast throws when audioPlayer is still null, which sends control to the catch
                // and its 100 ms retry.
                val audioPlayer = playbackManager.audioPlayer as AudioPlayer

                audioPlayer.volume = volume

                audioPlayer.mediaPlayer?.setVolume(volume, volume)

                audioPlayer.effectPlayer?.setVolume(volume, volume)
            }

            // The fade always starts at 0f, so each retry that succeeds restarts the ramp from
            // silence.
            fadeVolume(0f, ca.mainVolume)
        } catch (e: Exception) {
            // Player not ready yet, retry shortly
            Handler().postDelayed(
                DelayedTask(flag, ca), 100
            )
        }
    }

    /**
     * Splits a change from one volume to another into equal steps and hands them to a
     * VolumeFadeRunnable on the main looper.
     */
    fun fadeVolume(from: Float, to: Float) {
        val handler = Handler(Looper.getMainLooper())
        val duration = 3000f
        // 3000 divided by 100 gives 30 steps.
        val steps = (duration / 100L).toInt()
        // Going from 0.0 to 1.0 gives 1.0 / 30, about 0.033 per step; when to is below from the
        // step size is negative.
        val stepSize = (to - from) / steps
        val flag = Ref.IntRef()

        handler.post(
            VolumeFadeRunnable(
                flag,
                steps,
                from,
                stepSize,
                handler,
                to
            )
        )
    }
}
