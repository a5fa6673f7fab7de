/*
 * Click listener for seven cards on a CardPicker: index picks one flip view, its front view and a
 * boolean field of the picker that records whether that card was clicked before. Each click passes
 * the flip view, the field's current value and the front view to revealCard, then sets the field
 * to true. So revealCard gets false on the first click of a card and true on every later one.
 * These fields are shared state on the picker and are never reset here.
 */
package app.helpers;

import android.view.View;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import checks.NullChecks;
import databinding.MenuFragmentBinding;
import galmevo.tarotspread.dreamtarot.CardPicker;

public final class CardFlipClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select cards one to six; every other value, 6 or -1 alike, falls to the
     * default branch and card seven.
     */
    public final int index;
    public final CardPicker picker;

    public CardFlipClickListener(CardPicker picker, int index) {
        this.index = index;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard1;
                boolean isFlipped = home.cardsFlipped;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.firstCardFront);
                // Set only after revealCard returns, so if revealCard throws, the card still
                // counts as unclicked on the next tap.
                home.cardsFlipped = true;
                break;
            }
            case 1: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard2;
                // Card two's flag is the picker's animating field, so anything else that sets that
                // field makes the first click here reach revealCard as already revealed.
                boolean isFlipped = home.animating;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.secondCardFront);
                home.animating = true;
                break;
            }
            case 2: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard3;
                // Cards three to seven likewise use touchLocked, autoPlay, soundOn, isLoaded and
                // finished as their clicked flags. Each of those fields turns true after its
                // card's first tap, whatever else reads it.
                boolean isFlipped = home.touchLocked;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.thirdCardFront);
                home.touchLocked = true;
                break;
            }
            case 3: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard4;
                boolean isFlipped = home.autoPlay;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.fourthCardFront);
                home.autoPlay = true;
                break;
            }
            case 4: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard5;
                boolean isFlipped = home.soundOn;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.fifthCardFront);
                home.soundOn = true;
                break;
            }
            case 5: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard6;
                boolean isFlipped = home.isLoaded;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.sixthCardFront);
                home.isLoaded = true;
                break;
            }
            default: {
                CardPicker home = picker;
                MenuFragmentBinding binding = home.binding;
                NullChecks.checkNotNull(binding);
                EasyFlipView flipView = binding.flipCard7;
                boolean isFlipped = home.finished;
                MenuFragmentBinding binding2 = home.binding;
                NullChecks.checkNotNull(binding2);
                home.revealCard(flipView, isFlipped, binding2.seventhCardFront);
                home.finished = true;
                break;
            }
        }
    }
}
