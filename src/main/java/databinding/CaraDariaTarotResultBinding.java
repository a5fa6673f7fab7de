/*
 * Wraps the card-of-the-day result screen. inflate or bind takes the layout's FrameLayout root,
 * and the constructor finds each child view once by id: card image, title and description, speak
 * and share buttons, and a rating area. That area holds a prompt, five star buttons, a message
 * with its text, and a submit button, plus an overlay button. Callers then work through the final
 * fields only.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout cara_daria_tarot_result (card of the day). */
public final class CaraDariaTarotResultBinding {
    public final FrameLayout root;
    public final ImageView backgroundImage;
    public final ScrollView scrollView;
    public final LinearLayout titleLayout;
    public final ImageView cardImage;
    public final TextView cardTitle;
    public final TextView cardDescription;
    public final ImageButton speakButton;
    public final ImageButton shareButton;
    public final LinearLayout ratingLayout;
    public final TextView ratingPrompt;
    public final LinearLayout ratingStars;
    /**
     * The five star buttons are separate fields numbered 1 to 5 after their ids, so code that
     * handles a chosen rating addresses each one by name.
     */
    public final ImageButton ratingStar1;
    public final ImageButton ratingStar2;
    public final ImageButton ratingStar3;
    public final ImageButton ratingStar4;
    public final ImageButton ratingStar5;
    public final LinearLayout ratingMessage;
    public final TextView ratingText;
    public final Button submitRatingButton;
    public final Button overlayButton;

    /**
     * A view id the layout does not contain leaves its field null, since the lookups here do not
     * check results.
     */
    private CaraDariaTarotResultBinding(FrameLayout root) {
        this.root = root;
        backgroundImage = root.findViewById(R.id.backgroundImage);
        scrollView = root.findViewById(R.id.scrollView);
        titleLayout = root.findViewById(R.id.titleLayout);
        cardImage = root.findViewById(R.id.cardImage);
        cardTitle = root.findViewById(R.id.cardTitle);
        cardDescription = root.findViewById(R.id.cardDescription);
        speakButton = root.findViewById(R.id.speakButton);
        shareButton = root.findViewById(R.id.shareButton);
        ratingLayout = root.findViewById(R.id.ratingLayout);
        ratingPrompt = root.findViewById(R.id.ratingPrompt);
        ratingStars = root.findViewById(R.id.ratingStars);
        ratingStar1 = root.findViewById(R.id.ratingStar1);
        ratingStar2 = root.findViewById(R.id.ratingStar2);
        ratingStar3 = root.findViewById(R.id.ratingStar3);
        ratingStar4 = root.findViewById(R.id.ratingStar4);
        ratingStar5 = root.findViewById(R.id.ratingStar5);
        ratingMessage = root.findViewById(R.id.ratingMessage);
        ratingText = root.findViewById(R.id.ratingText);
        submitRatingButton = root.findViewById(R.id.submitRatingButton);
        overlayButton = root.findViewById(R.id.overlayButton);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The root is inflated unattached and added to parent only when attachToParent is true; a null
     * parent with true throws NullPointerException.
     */
    public static CaraDariaTarotResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cara_daria_tarot_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * root must be a FrameLayout, the root of layout cara_daria_tarot_result, or the cast throws
     * ClassCastException.
     */
    public static CaraDariaTarotResultBinding bind(View root) {
        return new CaraDariaTarotResultBinding((FrameLayout) root);
    }
}
