/*
 * Runs a card-drawing screen: seven face-down cards wobble on screen, and the user flips as many
 * of them as the chosen spread allows. onViewCreated reads MenuFragment.pendingSelection to set
 * the spread's title and the number of picks, then wires each card's click to a
 * CardFlipClickListener. revealCard draws a random unused card number into the shared pickedCards
 * array, shows it, and plays two mirrored particle bursts. After the last pick it reveals the
 * result panel and schedules confetti on the handler, which onStop clears.
 */
package galmevo.tarotspread.dreamtarot

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.wajahatkarim3.easyflipview.EasyFlipView
import databinding.MenuFragmentBinding
import initializers.RotationSpec
import app.helpers.CardPickerResetListener
import app.helpers.CardFlipClickListener
import particles.PanelHolder
import tasks.ConfettiStarter
import java.util.Random

class CardPicker : Fragment() {
    @JvmField var cardsFlipped: Boolean = false
    @JvmField var animating: Boolean = false
    @JvmField var touchLocked: Boolean = false
    @JvmField var autoPlay: Boolean = false
    @JvmField var soundOn: Boolean = false
    @JvmField var isLoaded: Boolean = false
    @JvmField var finished: Boolean = false
    /**
     * Number of picks for the current spread (1 or 3), set in onViewCreated; it stays 0 when the
     * selection matches no spread, so every revealCard call returns early.
     */
    var cardCount: Int = 0
    /**
     * marginX and marginY are chosen per screen density in onViewCreated and used only to offset
     * the particle scale range in revealCard.
     */
    var marginY: Float = 0.toFloat()
    var marginX: Float = 0.toFloat()
    /**
     * Particle drawable shared by both flip emitters in revealCard; assigned in onViewCreated.
     */
    var effectResId: Int = 0
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! access in this
     * class assumes the view is alive.
     */
    @JvmField
    var binding: MenuFragmentBinding? = null
    /**
     * Count of cards drawn so far; it is both the loop bound for duplicate checks and the next
     * write index into pickedCards.
     */
    var pickedCount: Int = 0
    /**
     * Holds the end-of-spread confetti emitter built in revealCard.
     */
    var confetti: PanelHolder? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; it
     * carries the delayed ConfettiStarter so onStop can cancel it.
     */
    val handler = Handler()


    /**
     * Handles one card tap. It ignores cards already flipped or taps after the spread is full,
     * updates the remaining-count text, draws a card, flips the view and emits particles.
     */
    fun revealCard(easyFlipView: EasyFlipView?, flipped: Boolean, currentView: ImageView) {
        // Load the animation
        val animRotate = AnimationUtils.loadAnimation(context, R.anim.rotate)
        // The animation is loaded before these guards, so rejected taps still pay for the load.
        if (flipped) return
        if (pickedCount >= cardCount) return
        // Cards still to pick after this one. With cardCount 3: the first tap gives 2, the second
        // 1 and the third 0.
        val restant = cardCount - pickedCount - 1

        // One left uses the singular counter string; zero hides the counter; anything else uses
        // the plural string. Replacement ignores case, so both "X" and "x" in the template become
        // the number.
        if (restant == 1) {
            val text1 = getString(R.string.card_counter_1)
            binding!!.counterText.setText(
                text1.replace(
                    "X",
                    (cardCount - pickedCount - 1).toString(),
                    true
                )
            )
        } else if (restant == 0) {
            // Starting the animation and hiding the view happen together.
            binding!!.counterText.startAnimation(animRotate)
            binding!!.counterText.visibility = View.GONE
        } else {
            val text1 = getString(R.string.card_counter_2)
            binding!!.counterText.setText(
                text1.replace(
                    "X",
                    (cardCount - pickedCount - 1).toString(),
                    true
                )
            )
        }

        // Rejection sampling: keep drawing until the number is absent from the first pickedCount
        // entries. It always ends because at most two of the thirty values can be taken.
        var repeat: Boolean
        var cardNum: Int
        // Pick a random card from the rest
        do {
            repeat = false
            // nextInt(30) yields 0 to 29.
            cardNum = Random().nextInt(30)
            for (index in 0 until pickedCount) {
                if (pickedCards[index] == cardNum) repeat = true
            }
        } while (repeat)
        // Written before pickedCount is incremented, so index pickedCount is this pick's slot;
        // pickedCards has 3 slots, which matches the largest cardCount.
        pickedCards[pickedCount] = cardNum

        // The drawable is looked up by name at runtime, for example number 7 gives "carta7".
        val name = "carta" + pickedCards[pickedCount]
        currentView.setImageResource(resources.getIdentifier(name, "drawable", activity?.packageName))
        // Incremented before the completion check, so the check sees the pick just made.
        pickedCount++
        if (pickedCount == cardCount) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.expand)

            // set Animation duration ,as per your requirement
            val delay: Int = 1000
            // Duration and start offset are both 1000 ms, so the result panel starts growing one
            // second after the last tap and finishes at two seconds.
            anim.duration = delay.toLong()
            anim.startOffset = delay.toLong()
            binding!!.resultContainer.startAnimation(anim)
            binding!!.resultContainer.visibility = View.VISIBLE


            val btnanim = AnimationUtils.loadAnimation(context, R.anim.cool_rotate)
            binding!!.resultButton.startAnimation(btnanim)


            // Assumes the host activity is MainActivity; the cast throws otherwise.
            val drawable = (activity as MainActivity).getResources().getDrawable(R.drawable.confeti)
            confetti = PanelHolder(
                activity as MainActivity,
                2000,
                drawable,
                2000,
                R.id.snowfall_view
            )
            // Confetti starts 200 ms later via the handler, so onStop can cancel it if the screen
            // stops first.
            handler.postDelayed(ConfettiStarter(this, 3), 200)
        }

        // The flip runs after the image is set, so the turned card shows the drawn face.
        easyFlipView?.flipTheView()
        var emitter: PanelHolder? = null
        // Two emitters are built with mirrored rotation (+270 and -270 degrees, spin +144 and
        // -144) so the particles swirl both ways from the card.
        emitter = PanelHolder(activity, effectResId)
        emitter.setSpeedRange(0.1f, 0.3f)
        val rotation = RotationSpec()
        rotation.hLow = 270
        rotation.hHigh = 270
        emitter.initializers.add(rotation)
        emitter.setRotationSpeed(144F)
        emitter.setFadeOut(3000)
        // Density margins shift the scale bounds; at 320 dpi this passes 1.5 and 0.36, and at 480
        // dpi 1.1 and 0.34.
        emitter.setScaleRange(marginX + 0.3f, marginY + 0.3f)


        emitter.emitFrom(easyFlipView)



        // Same settings as the first emitter except the sign of rotation and spin.
        var emitter2: PanelHolder? = null
        emitter2 = PanelHolder(activity, effectResId)
        emitter2.setSpeedRange(0.1f, 0.3f)
        val rotation2 = RotationSpec()
        rotation2.hLow = -270
        rotation2.hHigh = -270
        emitter2.initializers.add(rotation2)
        emitter2.setRotationSpeed(-144F)
        emitter2.setFadeOut(3000)
        emitter2.setScaleRange(marginX + 0.3f, marginY + 0.3f)
        emitter2.emitFrom(easyFlipView)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, as fragments require, and keeps the binding for later
        // lifecycle callbacks.
        val _view: View = inflater.inflate(R.layout.menu_fragment, container, false)
        binding = MenuFragmentBinding.bind(_view)

        return _view
    }

    override fun onDestroyView() {
        // Cleared first so later revealCard calls do not reach a dead view; the overlay that
        // onViewCreated showed is hidden again here.
        binding = null
        val mainActivity = activity as MainActivity
        mainActivity.binding.pickerOverlay.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onStop() {
        // A null token removes every pending callback and message, including a confetti start not
        // yet run.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    companion object {
        /**
         * Companion storage is shared by all CardPicker instances, so a new picker sees the
         * previous picks until they are overwritten.
         */
        val pickedCards = IntArray(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deck back images are loaded into all seven cards only when the reading deck has a
        // non-empty name.
        if (MainActivity.readingDeck.name != "") {
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage1)
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage2)
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage3)
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage4)
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage5)
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage6)
            (activity as MainActivity).loadImage(MainActivity.readingDeck.image!!, binding!!.cardImage7)
        }

        val mainActivity = activity as MainActivity
        // Shown here and hidden in onDestroyView, so the overlay covers exactly the fragment's
        // view lifetime.
        mainActivity.binding.pickerOverlay.visibility = View.VISIBLE
        effectResId = R.drawable.confeti

        var id = 0
        // Each branch sets the title in both the action bar and titleText, the instruction text,
        // the pick count, and the id later passed to the reset listener. Unknown selections leave
        // id and cardCount at 0.
        when (MenuFragment.pendingSelection) {
            "carta" -> {
                id = R.id._1card

                val text = mainActivity.getStringResource("carta_del_d_a")
                var ab = activity as? AppCompatActivity
                if (ab != null) {
                    ab.getSupportActionBar()?.setTitle(text)
                }

                binding!!.titleText.setText(text)
                binding!!.instructionText.setText(getString(R.string.pick))
                cardCount = 1
            }
            "sino" -> {
                val text = mainActivity.getStringResource("tarot_s_no")
                var ab = activity as? AppCompatActivity
                if (ab != null) {
                    ab.getSupportActionBar()?.setTitle(text)
                }
                binding!!.titleText.setText(text)
                binding!!.instructionText.setText(getString(R.string.picks))
                id = R.id.yesnospreadbtn
                cardCount = 3
            }
            "gitano" -> {
                id = R.id.romanyLjframe

                val title = getString(R.string.gypsy)
                var ab = activity as? AppCompatActivity
                if (ab != null) {
                    ab.getSupportActionBar()?.setTitle(title)
                }
                binding!!.titleText.setText(title)
                binding!!.instructionText.setText(getString(R.string.picks_3_to_9))
                cardCount = 3
            }
            "diario" -> {
                id = R.id.diarioResult

                val title = getString(R.string.picker_diario)
                var ab = activity as? AppCompatActivity
                if (ab != null) {
                    ab.getSupportActionBar()?.setTitle(title)
                }
                binding!!.titleText.setText(title)
                binding!!.instructionText.setText(getString(R.string.picks))
                cardCount = 3
            }
            else -> {
            }
        }

        // The when below matches only the exact bucket values; any other density uses 0.08 and
        // 1.0.
        val dpi = resources.displayMetrics.densityDpi

        /*120	0.75 (ldpi)
                 *
                 * 160	1.0 (mdpi)
                 *
                 * 240	1.5 (hdpi)
                 *
                 * 320	2.0 (xhdpi)
                 *
                 * 480	3.0 (xxhdpi)
                 *
                 * 640*/
        when (dpi) {
            120 -> {
                marginY = 00.002f
                marginX = 0.05f
                println("lowww")
            }
            160 -> {
                marginY = 0.04f
                marginX = 0.8f
                println("med")
            }
            240 -> {
                marginY = 0.04f
                marginX = 0.1f
                println("high")
            }
            320 -> {
                marginY = 0.06f
                marginX = 1.2f
                println("X")
            }
            480 -> {
                marginY = 0.04f
                marginX = 0.8f
                println("XX")
            }
            640 -> {
                marginY = 0.04f
                marginX = 0.8f
                println("XXX")
            }
            else -> {
                marginY = 0.08f
                marginX = 1.0f
                println("other")
            }
        }

        // The initial counter shows the full count; a cardCount of 0 falls to the plural string
        // showing "0".
        if (cardCount == 1) {
            val text1 = getString(R.string.card_counter_1)
            binding!!.counterText.setText(text1.replace("X", cardCount.toString(), true))
        } else {
            val text1 = getString(R.string.card_counter_2)
            binding!!.counterText.setText(text1.replace("X", cardCount.toString(), true))
        }

        // Retrieve the animation
        val ratateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        // Each card gets its own random duration from 250 to 1600 ms inclusive, so the seven
        // wobble animations run out of sync.
        var delay = (250..1600).random()
        ratateAnim.duration = delay.toLong()
        val ratateAnim1 = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        delay = (250..1600).random()
        ratateAnim1.duration = delay.toLong()
        val ratateAnim2 = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        delay = (250..1600).random()
        ratateAnim2.duration = delay.toLong()
        val ratateAnim3 = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        delay = (250..1600).random()
        ratateAnim3.duration = delay.toLong()
        val ratateAnim4 = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        delay = (250..1600).random()
        ratateAnim4.duration = delay.toLong()
        val ratateAnim5 = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        delay = (250..1600).random()
        ratateAnim5.duration = delay.toLong()
        val ratateAnim6 = AnimationUtils.loadAnimation(context, R.anim.rotate_medium)
        delay = (250..1600).random()
        ratateAnim6.duration = delay.toLong()
        // Each card also gets a fixed random tilt of -20 to 20 degrees inclusive.
        binding!!.flipCard1.rotation = (-20..20).random().toFloat()
        binding!!.flipCard1.startAnimation(ratateAnim)
        binding!!.flipCard2.rotation = (-20..20).random().toFloat()
        binding!!.flipCard2.startAnimation(ratateAnim1)
        binding!!.flipCard3.rotation = (-20..20).random().toFloat()
        binding!!.flipCard3.startAnimation(ratateAnim2)
        binding!!.flipCard4.rotation = (-20..20).random().toFloat()
        binding!!.flipCard4.startAnimation(ratateAnim3)
        binding!!.flipCard5.rotation = (-20..20).random().toFloat()
        binding!!.flipCard5.startAnimation(ratateAnim4)
        binding!!.flipCard6.rotation = (-20..20).random().toFloat()
        binding!!.flipCard6.startAnimation(ratateAnim5)
        binding!!.flipCard7.rotation = (-20..20).random().toFloat()
        binding!!.flipCard7.startAnimation(ratateAnim6)



        // Each listener gets the fragment and the card's index from 0 to 6.
        binding!!.flipCard1.setOnClickListener(CardFlipClickListener(this, 0))
        binding!!.flipCard2.setOnClickListener(CardFlipClickListener(this, 1))
        binding!!.flipCard3.setOnClickListener(CardFlipClickListener(this, 2))
        binding!!.flipCard4.setOnClickListener(CardFlipClickListener(this, 3))
        binding!!.flipCard5.setOnClickListener(CardFlipClickListener(this, 4))
        binding!!.flipCard6.setOnClickListener(CardFlipClickListener(this, 5))
        binding!!.flipCard7.setOnClickListener(CardFlipClickListener(this, 6))
        // The reset listener receives the id chosen by the selection above, or 0 when none
        // matched.
        binding!!.resultButton.setOnClickListener(CardPickerResetListener(this, this, id))
    }
}
