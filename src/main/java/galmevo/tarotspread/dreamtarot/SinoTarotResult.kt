/*
 * Shows the three cards picked by CardPicker with their images and titles, then picks a footer
 * message by counting how many of the cards fall in a fixed positive set. The stars view is
 * started and stopped along with the fragment's own onStart and onStop. It also sets
 * MenuFragment.pendingSelection to sino, which Result reads to choose its deck branch.
 */
package galmevo.tarotspread.dreamtarot

import app.helpers.ActionClickListener
import databinding.SinoTarotResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import handlers.BlankClickListener

class SinoTarotResult : Fragment() {

    private var _binding: SinoTarotResultBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SinoTarotResultBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // stars starts after the fragment has started and stops before super.onStop, so it runs
        // only while the fragment is started.
        binding.stars.onStart()
    }

    override fun onStop(){
        binding.stars.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //CLOSING BUTTON
        val contentShown = MainActivity.mainContentShown

        val slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_anim)

            binding.shareButton.setOnClickListener(ActionClickListener(this,slideInAnim, 8))


        // Show the 3 pickcards

        val res = resources
        val cards = CardPicker.pickedCards
        // Each name is carta plus the card number; getIdentifier returns 0 when no drawable has
        // that name.
        var resID = res.getIdentifier("carta" + cards[0], "drawable", activity?.packageName)
        val resID2 = res.getIdentifier("carta" + cards[1], "drawable", activity?.packageName)
        val resID3 = res.getIdentifier("carta" + cards[2], "drawable", activity?.packageName)
        binding.cardImage1.setImageResource(resID)
        binding.title1.text = (activity as MainActivity).getStringResource("card"+cards[0]+"title")
        binding.cardImage2.setImageResource(resID2)
        binding.title2.text = (activity as MainActivity).getStringResource("card"+cards[1]+"title")
        binding.cardImage3.setImageResource(resID3)
        binding.title3.text = (activity as MainActivity).getStringResource("card"+cards[2]+"title")

        //Setup the text for Sino Tarot card

        var numberPositives = 0
        // Counts positives among the three cards: the first list holds 21 values that each add
        // one, while the nine values in the second list and any unlisted value add nothing.
        for (i in 0..2) {
            when (cards[i]) {
                0, 2, 4, 5,7,8,9,10, 11, 13, 14, 15,16,17,18,19,20,21,27,28,29 -> numberPositives++

                1, 3, 6, 12,22, 23, 24, 25,26-> {}
            }
        }

        // Two or more positives choose the good footer. For example, cards 0, 1, 2 have two
        // positives (0 and 2) and get the good footer, while cards 1, 3, 5 have one positive and
        // get the negative footer.
        if(numberPositives >= 2){
            //It's got a positive carta as a result. Then show card result

            binding.footer.text = getString(R.string.redcrossesresult)
        }else{
            //The card result is shown as bad
            binding.footer.text = getString(R.string.redcrossesnegative)
        }

        // Changing pendingSelection here means a later Result no longer sees gitano.
        MenuFragment.pendingSelection = "sino"
        binding.infoButton.setOnClickListener(BlankClickListener())
        binding.infoButton.bringToFront()
    }
}
