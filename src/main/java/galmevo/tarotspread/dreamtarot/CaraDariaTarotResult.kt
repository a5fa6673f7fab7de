/*
 * Shows the result of a one-card reading: the first entry of CardPicker.pickedCards picks the card
 * image, title and description, whose resource names are built from that card number. The screen
 * also has speak, share and overlay buttons, and an optional five-star rating row. onCreateView
 * inflates the binding, and onViewCreated fills the views and attaches the listeners. selectCard
 * takes a star index, redraws the stars and shows the submit button. It relies on cardButtons,
 * which onViewCreated builds only when the rating row is shown.
 */
package galmevo.tarotspread.dreamtarot

import app.helpers.ActionClickListener
import app.helpers.RatingClickListener
import app.helpers.ImageLoadListener

import databinding.CaraDariaTarotResultBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import androidx.appcompat.app.AppCompatActivity

import listeners.OverlayClickListener

import tasks.ScrollViewTask

import com.bumptech.glide.request.RequestOptions

import kotlin.jvm.internal.Ref

class CaraDariaTarotResult: Fragment() {

    /**
     * The five rating stars in order, so index 0 is ratingStar1. It stays null when the rating row
     * is hidden.
     */
    var cardButtons: ArrayList<ImageButton>? = null
    /**
     * The last index passed to selectCard. It is 0 until a star is chosen.
     */
    var selectedIndex: Int = 0
    var _binding: CaraDariaTarotResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because of the !! operator.
     */
    val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CaraDariaTarotResultBinding.inflate(inflater, container, false)
        val view = binding.root // define o view
        return view
    }
    override fun onDestroyView() {
        // Cleared first so the fragment stops holding the destroyed view hierarchy. The cast on
        // the next line requires the host to be MainActivity.
        _binding = null
        val activity = activity as MainActivity
        activity.restartTextToSpeech()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A mutable boolean holder that is passed to the speak button's listener, together with
        // mode 1.
        val homeFragmentBack = Ref.BooleanRef()
        val activity = activity as MainActivity
        activity.addAnimToBtn(binding.speakButton)
        binding.speakButton.setOnClickListener(ActionClickListener(homeFragmentBack, this, 1))
        super.onViewCreated(view, savedInstanceState)

        val badgeZoomCardAnimIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in)

        // The flag is used up once: resetting it means the title layout is hidden and the
        // action-bar title is set only on this pass.
        if (cartas.isLoaded) {
            cartas.isLoaded = false
            binding.titleLayout.visibility = View.GONE
            val activity2 = activity as? AppCompatActivity
            val ab = activity2?.supportActionBar
            // For card number 7, the title key is "card7title", the description key is "card7" and
            // the drawable is "carta7".
            ab?.setTitle((activity as MainActivity).getStringResource("card" + CardPicker.pickedCards[0] + "title"))
        }
        // Preloads the card drawable at 150 by 300, with listener index 0. The same drawable is
        // also set directly on cardImage below.
        val request = Glide.with(requireView()).load(resources.getIdentifier("carta" + CardPicker.pickedCards[0], "drawable", activity?.getPackageName())).apply(RequestOptions().override(150, 300)).listener(ImageLoadListener(this, 0))
        request.preload()

        binding.shareButton.setOnClickListener(ActionClickListener(this, badgeZoomCardAnimIn, 2))
        val carta = resources.getIdentifier("carta" + CardPicker.pickedCards[0], "drawable", activity?.getPackageName())
        binding.cardImage.setImageResource(carta)
        binding.cardTitle.text = (activity as MainActivity).getStringResource("card" + CardPicker.pickedCards[0] + "title")
        binding.cardDescription.text = (activity as MainActivity).getStringResource("card" + CardPicker.pickedCards[0])
        binding.overlayButton.setOnClickListener(OverlayClickListener())

        // Raises the overlay above its siblings in drawing order.
        binding.overlayButton.bringToFront() // Define a posição em relação aos outros views
        val activity2 = activity as MainActivity
        // An exact value of 1f hides the rating row and returns early, so no rating star gets a
        // listener and cardButtons stays null.
        if (activity2.getRatedValue() == 1f) {
            binding.ratingLayout.visibility = View.GONE
            return
        }

        binding.ratingStar1.setOnClickListener(RatingClickListener(this, 0))
        binding.ratingStar2.setOnClickListener(RatingClickListener(this, 1))
        binding.ratingStar3.setOnClickListener(RatingClickListener(this, 2))
        binding.ratingStar4.setOnClickListener(RatingClickListener(this, 3))
        binding.ratingStar5.setOnClickListener(RatingClickListener(this, 4))
        // The order must match the listener indices 0 to 4 given to the stars above.
        cardButtons = ArrayList<ImageButton>()
        cardButtons = arrayListOf(
            binding.ratingStar1,
            binding.ratingStar2,
            binding.ratingStar3,
            binding.ratingStar4,
            binding.ratingStar5
        )
        binding.ratingLayout.visibility = View.VISIBLE
        // The message and the submit button stay hidden until a star is chosen.
        binding.ratingMessage.visibility = View.GONE
        binding.submitRatingButton.visibility = View.GONE
    }
    fun selectCard(index: Int) {
        // The scroll task is posted, so it runs after the current layout work.
        binding.scrollView.post(ScrollViewTask(this, 2))
        val animRotate = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_scale_anim)
        binding.submitRatingButton.startAnimation(animRotate)
        // All stars are reset to filled first, so an earlier, higher choice does not leave stale
        // backgrounds.
        binding.ratingStar1.setBackgroundResource(R.drawable.star)
        binding.ratingStar2.setBackgroundResource(R.drawable.star)
        binding.ratingStar3.setBackgroundResource(R.drawable.star)
        binding.ratingStar4.setBackgroundResource(R.drawable.star)
        binding.ratingStar5.setBackgroundResource(R.drawable.star)

        // Stars above the chosen one get star_not_filled, and the chosen star and those below keep
        // star. Index 5 leaves every star as star; index 3 changes stars 3 and 4.
        for (i in index until cardButtons!!.size) {
            this.cardButtons!![i].setBackgroundResource(R.drawable.star_not_filled)
        }

        binding.ratingMessage.visibility = View.VISIBLE
        binding.submitRatingButton.visibility = View.VISIBLE


        selectedIndex = index
        // The submit button is made fully opaque and gets listener index 5, which lies past the
        // star indices 0 to 4.
        binding.submitRatingButton.alpha = 1f
        binding.submitRatingButton.setOnClickListener(RatingClickListener(this, 5))
    }
}
