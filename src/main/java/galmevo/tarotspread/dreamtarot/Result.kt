/*
 * Shows a three-card reading from CardPicker.pickedCards, with images and titles looked up by name
 * in resources, and a five-star rating panel. onCreateView inflates the binding, onViewCreated
 * wires the buttons and fills in the cards, and selectCard, called with a star count, redraws the
 * stars and shows the confirmation overlay. The body text key prefix and deck name are set only
 * when MenuFragment.pendingSelection equals "gitano". menuButtons is filled only when the stored
 * rating is not 1, and selectCard indexes into it, so selectCard needs that case.
 */
package galmevo.tarotspread.dreamtarot

import tasks.ScrollViewTask
import app.helpers.ActionClickListener
import app.helpers.ResultClickListener
import databinding.ResultBinding
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import handlers.BlankClickListener

class Result : Fragment() {
    private var _binding: ResultBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!
    /**
     * Star buttons in order option1 to option5, filled in onViewCreated only for users who have
     * not rated, and read by selectCard when colouring stars.
     */
    private var menuButtons: ArrayList<ImageButton>? = null
    /**
     * Star count last chosen in selectCard; it is public and set only there.
     */
    var selectedIndex = 0
    /**
     * Prefix for body text keys; only the gitano branch changes it, setting it to card, so card 5
     * then reads key card5.
     */
    private var textKeyPrefix = ""
    var deckName = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ResultBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        // From here on binding throws, so nothing after this line, including the activity call,
        // may use it.
        _binding = null
            (activity as MainActivity).restartTextToSpeech()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        super.onViewCreated(view, savedInstanceState)

        //Back button listener
        val mPressed = Ref.BooleanRef()
            val mainActivity = (activity as MainActivity)
            mainActivity.addAnimToBtn(binding.speakButton)
            // The listener receives a mutable BooleanRef it can read and update across clicks,
            // along with this fragment and code 6.
            binding.speakButton.setOnClickListener(ActionClickListener(mPressed,this, 6))


        // SinoTarotResult sets pendingSelection to sino, so once it has run, this branch is
        // skipped until something sets the value back to gitano.
        val isAGitano = MenuFragment.pendingSelection == "gitano" //If it is a gypsi deck

        if(isAGitano){

            val actionBar = (activity as? AppCompatActivity)?.supportActionBar
            actionBar?.title = getString(R.string.gitanotarottitle)
            textKeyPrefix = "card"
            deckName = "gitanotarot"


        }


        val contentShown = MainActivity.mainContentShown

        val slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_anim)

            // closeButton
            binding.shareButton.setOnClickListener(ActionClickListener(this, slideInAnim, 7))

// Picked three
// Picked three
            val res = resources
            val cards = CardPicker.pickedCards

// Card 1
            var drawableName = "carta" + cards[0]
            // Builds names such as carta12 for card 12; getIdentifier returns 0 when no drawable
            // has that name.
            var resID = res.getIdentifier(drawableName, "drawable", activity?.packageName)
            binding.cardImage1.setImageResource(resID)

// Global font settings
            val scale = requireContext().resources.displayMetrics.density
            // Scales 16 by screen density, e.g. 16 × 2.0 = 32 on a density-2 screen, and sets it
            // in pixels, so the density is applied once.
            val roundOffPx = (16 * scale) // Convert to pixels

            binding.body1.typeface = Typeface.SERIF
            binding.body2.typeface = Typeface.SERIF
            binding.body3.typeface = Typeface.SERIF

            binding.body1.setTextColor(Color.parseColor("#FFFFFF"))
            binding.body1.setTextSize(TypedValue.COMPLEX_UNIT_PX, roundOffPx)

            binding.body2.setTextColor(Color.parseColor("#FFFFFF"))
            binding.body2.setTextSize(TypedValue.COMPLEX_UNIT_PX, roundOffPx)

            binding.body3.setTextColor(Color.parseColor("#FFFFFF"))
            binding.body3.setTextSize(TypedValue.COMPLEX_UNIT_PX, roundOffPx)

// Card 1 text
// Card 1 text
            binding.title1.text = (activity as MainActivity).getStringResource("card" + cards[0] + "title")
            // Title keys are always card plus number plus title, while the body key depends on
            // textKeyPrefix.
            binding.body1.text = (activity as MainActivity).getStringResource(textKeyPrefix + cards[0])

// Card 2
// Card 2
            drawableName = "carta" + cards[1]
            resID = res.getIdentifier(drawableName, "drawable", activity?.packageName)
            binding.cardImage2.setImageResource(resID)

            binding.title2.text = (activity as MainActivity).getStringResource("card" + cards[1] + "title")
            binding.body2.text = (activity as MainActivity).getStringResource(textKeyPrefix + cards[1])

// Card 3
// Card 3
            drawableName = "carta" + cards[2]
            resID = res.getIdentifier(drawableName, "drawable", activity?.packageName)
            binding.cardImage3.setImageResource(resID)

            binding.title3.text = (activity as MainActivity).getStringResource("card" + cards[2] + "title")
            binding.body3.text = (activity as MainActivity).getStringResource(textKeyPrefix + cards[2])



            // bringToFront makes the info button draw above any siblings it overlaps in the same
            // parent.
            binding.infoButton.setOnClickListener(BlankClickListener())
            binding.infoButton.bringToFront()

//******************************************************************
        var hideRating = false
        // Event handler for rating section
        //If already rated then hide the rating section
        if ((activity as MainActivity).getRatedValue() == 1f) {
            // A stored rating of exactly 1f counts as already rated, so the rating layout is
            // hidden and no star listeners or menuButtons are set.
            binding.layout2.visibility = View.GONE
            hideRating = true
        } else {
            // Setup rating section if the user has not rated yet
            binding.option1.setOnClickListener(ResultClickListener(this,0))
            binding.option2.setOnClickListener(ResultClickListener(this,1))
            binding.option3.setOnClickListener(ResultClickListener(this,2))
            binding.option4.setOnClickListener(ResultClickListener(this,3))
            binding.option5.setOnClickListener(ResultClickListener(this,4))

            // Create array with the 5 image buttons when rating
            menuButtons = ArrayList()
            // Order matches the indices 0 to 4 given to the star listeners, which selectCard
            // relies on when it colours the first stars.
            menuButtons = arrayListOf(
                binding.option1, binding.option2,
                binding.option3, binding.option4,
                binding.option5
            )
        }

        // Before any star is picked, only the rating row shows; the confirmation layout and
        // overlay stay hidden until selectCard runs.
        if (!hideRating) {
            binding.layout2.visibility = View.VISIBLE
            binding.layout1.visibility = View.GONE
            binding.overlay.visibility = View.GONE
        }
    }

        /**
         * Colours the first index stars after resetting all five; for example, index 3 fills
         * buttons 0, 1 and 2 and leaves 3 and 4 reset, and index 0 fills none. index must be at
         * most 5.
         */
        fun selectCard(index: Int) {
        // Scroll to top
        binding.scrollView.post(ScrollViewTask(this, 4))

        // Animate the overlay
        val animPop = AnimationUtils.loadAnimation(requireContext(), R.anim.scaler_anim)
        binding.overlay.startAnimation(animPop)

        // Reset all stars
        binding.option1.setBackgroundResource(R.drawable.starderecho04)
        binding.option2.setBackgroundResource(R.drawable.starderecho04)
        binding.option3.setBackgroundResource(R.drawable.starderecho04)
        binding.option4.setBackgroundResource(R.drawable.starderecho04)
        binding.option5.setBackgroundResource(R.drawable.starderecho04)

        // Set selected stars based on index
        for (i in (index - 1) downTo 0) {
            menuButtons!![i].setBackgroundResource(R.drawable.starizquierdo08)
        }

        // Show confirmation layout
        binding.layout1.visibility = View.VISIBLE
        binding.overlay.visibility = View.VISIBLE
        selectedIndex = index
        binding.overlay.alpha = 1f
        // The overlay click uses code 5, one past the star codes 0 to 4.
        binding.overlay.setOnClickListener(ResultClickListener(this,5))
    }
}
