/*
 * Shows the result of a three-card reading. Each card number in CardPicker.pickedCards gives a
 * drawable named "carta" plus the number, and a title string fetched through MainActivity. Each
 * card is then counted into one of two groups by whether its number is in a fixed set. The
 * comparison of the two counts picks a pair of result texts, and the random 0-or-1 draw picks one
 * text of that pair. Views are reached through binding, so onCreateView must run before
 * onViewCreated.
 */
package galmevo.tarotspread.dreamtarot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.helpers.ShareClickListener
import databinding.DiarioTarotBinding
import kotlin.jvm.internal.Ref

class DiarioTarotResult : Fragment() {

    /**
     * Set in onCreateView; later code dereferences it with !!, so it must be non-null by then.
     */
    var binding: DiarioTarotBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.diario_tarot, container, false)
        binding = DiarioTarotBinding.bind(v)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks one of the two texts for each outcome at random
        var detailsShownCliked = (0..1).random()
        val mainContentShown = MainActivity.mainContentShown

        val clickAnimation =
                AnimationUtils.loadAnimation(context, R.anim.blink_animation)

        binding!!.shareImage.setOnClickListener {
            // A new IntRef is built on each click, holding the value drawn when the view was
            // created.
            ShareClickListener(this, clickAnimation, Ref.IntRef().apply { element = detailsShownCliked }, 6).onClick(it)
        }

        // Indices 0 to 2 are read below, so this list needs at least three entries.
        val carte = CardPicker.pickedCards

        // The resource is looked up by name at runtime: card 7 becomes "carta7", and getIdentifier
        // returns 0 if no such drawable exists.
        var id = resources.getIdentifier(
                "carta" + carte[0].toString(), "drawable", activity?.packageName
        )

        binding!!.cardImage1.setImageResource(id)
        binding!!.cardTitle1.text = (activity as MainActivity).getStringResource("card" + carte[0].toString() + "title")

        id = resources.getIdentifier(
                "carta" + carte[1].toString(), "drawable", activity?.packageName
        )

        binding!!.cardImage2.setImageResource(id)
        binding!!.cardTitle2.text = (activity as MainActivity).getStringResource("card" + carte[1].toString() + "title")

        id = resources.getIdentifier(
                "carta" + carte[2].toString(), "drawable", activity?.packageName
        )

        binding!!.cardImage3.setImageResource(id)
        binding!!.cardTitle3.text = (activity as MainActivity).getStringResource("card" + carte[2].toString() + "title")

        binding!!.homeButton.setOnClickListener {
            // With inclusive false, home stays on the back stack and every destination above it is
            // removed.
            it.findNavController().popBackStack(R.id.home_destination, false)
        }
        binding!!.homeButton.bringToFront()

        var mazzo1 = 0
        var mazzo2 = 0

        // Example: cards 3, 5 and 19 give mazzo1 = 2 and mazzo2 = 1, so diario1 or diario2 is
        // shown.
        for (k in 0..2) {
            if (carte[k] == 1 || carte[k] == 19 || carte[k] == 17 || carte[k] == 20
                    || carte[k] == 14 || carte[k] == 21 || carte[k] == 3 || carte[k] == 7
                    || carte[k] == 11)
                mazzo1++
            else
                mazzo2++
        }

        if (mazzo1 > mazzo2) {
            if (detailsShownCliked == 0) {
                binding!!.resultText.text = (activity as MainActivity).getStringResource("diario1")
            } else {
                binding!!.resultText.text = (activity as MainActivity).getStringResource("diario2")
            }
        } else if (mazzo1 < mazzo2) {
            if (detailsShownCliked == 0) {
                binding!!.resultText.text = (activity as MainActivity).getStringResource("diario3")
            } else {
                binding!!.resultText.text = (activity as MainActivity).getStringResource("diario4")
            }
            //Pareggio
        } else {
            if (detailsShownCliked == 0) {
                binding!!.resultText.text = (activity as MainActivity).getStringResource("diario5")
            } else {
                binding!!.resultText.text = (activity as MainActivity).getStringResource("diario6")
            }
        }
    }
}
