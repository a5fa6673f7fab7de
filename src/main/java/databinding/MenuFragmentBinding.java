/*
 * Exposes the card-picker views of menu_fragment as final fields, so the picker can drive seven
 * flip cards and their texts. inflate creates the tree unattached and adds it to the parent only
 * when asked; bind casts the root, and the constructor resolves each view by id once. The three
 * card groups are parallel sets of seven, so code that adds or removes a slot must change all
 * three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout menu_fragment (the card picker: flipCardN shows cardImageN, the card back, until the flip reveals the face nthCardFront). */
public final class MenuFragmentBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final TextView instructionText;
    public final TextView counterText;
    /**
     * Numbered 1 to 7 with no gap. No collection field groups them, so code that iterates over the
     * slots must list them itself.
     */
    public final EasyFlipView flipCard1;
    public final EasyFlipView flipCard2;
    public final EasyFlipView flipCard3;
    public final EasyFlipView flipCard4;
    public final EasyFlipView flipCard5;
    public final EasyFlipView flipCard6;
    public final EasyFlipView flipCard7;
    public final ImageView cardImage1;
    public final ImageView cardImage2;
    public final ImageView cardImage3;
    public final ImageView cardImage4;
    public final ImageView cardImage5;
    public final ImageView cardImage6;
    public final ImageView cardImage7;
    /**
     * Fronts are named by ordinal words instead of digits: firstCardFront pairs with flipCard1 and
     * cardImage1.
     */
    public final ImageView firstCardFront;
    public final ImageView secondCardFront;
    public final ImageView thirdCardFront;
    public final ImageView fourthCardFront;
    public final ImageView fifthCardFront;
    public final ImageView sixthCardFront;
    public final ImageView seventhCardFront;
    public final LinearLayout resultContainer;
    public final Button resultButton;

    /**
     * Every field is final and resolved here once. An id not present in menu_fragment leaves its
     * field null rather than failing at inflate time.
     */
    private MenuFragmentBinding(FrameLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        instructionText = root.findViewById(R.id.instructionText);
        counterText = root.findViewById(R.id.counterText);
        flipCard1 = root.findViewById(R.id.flipCard1);
        flipCard2 = root.findViewById(R.id.flipCard2);
        flipCard3 = root.findViewById(R.id.flipCard3);
        flipCard4 = root.findViewById(R.id.flipCard4);
        flipCard5 = root.findViewById(R.id.flipCard5);
        flipCard6 = root.findViewById(R.id.flipCard6);
        flipCard7 = root.findViewById(R.id.flipCard7);
        cardImage1 = root.findViewById(R.id.cardImage1);
        cardImage2 = root.findViewById(R.id.cardImage2);
        cardImage3 = root.findViewById(R.id.cardImage3);
        cardImage4 = root.findViewById(R.id.cardImage4);
        cardImage5 = root.findViewById(R.id.cardImage5);
        cardImage6 = root.findViewById(R.id.cardImage6);
        cardImage7 = root.findViewById(R.id.cardImage7);
        firstCardFront = root.findViewById(R.id.firstCardFront);
        secondCardFront = root.findViewById(R.id.secondCardFront);
        thirdCardFront = root.findViewById(R.id.thirdCardFront);
        fourthCardFront = root.findViewById(R.id.fourthCardFront);
        fifthCardFront = root.findViewById(R.id.fifthCardFront);
        sixthCardFront = root.findViewById(R.id.sixthCardFront);
        seventhCardFront = root.findViewById(R.id.seventhCardFront);
        resultContainer = root.findViewById(R.id.resultContainer);
        resultButton = root.findViewById(R.id.resultButton);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false, since otherwise addView is called on
     * it. The root is always inflated detached first.
     */
    public static MenuFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any view but casts it to FrameLayout, so passing a child view or a root of another
     * type throws ClassCastException.
     */
    public static MenuFragmentBinding bind(View root) {
        return new MenuFragmentBinding((FrameLayout) root);
    }
}
