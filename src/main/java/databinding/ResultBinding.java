/*
 * Binds the result layout's views for a three-card reading. Each of the three positions has an
 * image, a title and a body text, and they are followed by speak and share buttons, a five-option
 * rating row and an overlay. inflate creates the tree detached and attaches it only on request;
 * bind casts the root, and the constructor looks up every view once.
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

/** View binding of layout result (gypsy reading). */
public final class ResultBinding {
    public final FrameLayout root;
    public final ScrollView scrollView;
    public final ImageView cardImage1;
    public final TextView title1;
    public final TextView body1;
    public final ImageView cardImage2;
    public final TextView title2;
    public final TextView body2;
    public final ImageView cardImage3;
    public final TextView title3;
    public final TextView body3;
    public final ImageButton speakButton;
    public final ImageButton shareButton;
    public final LinearLayout layout2;
    public final TextView rateLater;
    public final LinearLayout rateStars;
    /**
     * The five options are separate fields in order 1 to 5, with no array grouping them.
     */
    public final ImageButton option1;
    public final ImageButton option2;
    public final ImageButton option3;
    public final ImageButton option4;
    public final ImageButton option5;
    public final LinearLayout layout1;
    public final TextView rateMessage;
    public final Button overlay;
    public final Button infoButton;

    /**
     * All twenty-four lookups happen once here, and ids not found under root yield null fields.
     * Ids that other bindings also use, such as cardImage1, are searched only within this tree, so
     * they do not clash.
     */
    private ResultBinding(FrameLayout root) {
        this.root = root;
        scrollView = root.findViewById(R.id.scrollView);
        cardImage1 = root.findViewById(R.id.cardImage1);
        title1 = root.findViewById(R.id.title1);
        body1 = root.findViewById(R.id.body1);
        cardImage2 = root.findViewById(R.id.cardImage2);
        title2 = root.findViewById(R.id.title2);
        body2 = root.findViewById(R.id.body2);
        cardImage3 = root.findViewById(R.id.cardImage3);
        title3 = root.findViewById(R.id.title3);
        body3 = root.findViewById(R.id.body3);
        speakButton = root.findViewById(R.id.speakButton);
        shareButton = root.findViewById(R.id.shareButton);
        layout2 = root.findViewById(R.id.layout2);
        rateLater = root.findViewById(R.id.rateLater);
        rateStars = root.findViewById(R.id.rateStars);
        option1 = root.findViewById(R.id.option1);
        option2 = root.findViewById(R.id.option2);
        option3 = root.findViewById(R.id.option3);
        option4 = root.findViewById(R.id.option4);
        option5 = root.findViewById(R.id.option5);
        layout1 = root.findViewById(R.id.layout1);
        rateMessage = root.findViewById(R.id.rateMessage);
        overlay = root.findViewById(R.id.overlay);
        infoButton = root.findViewById(R.id.infoButton);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * If attachToParent is true, parent must be non-null, as the root is added to it after
     * detached inflation.
     */
    public static ResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root is cast to FrameLayout; a view of another type throws ClassCastException.
     */
    public static ResultBinding bind(View root) {
        return new ResultBinding((FrameLayout) root);
    }
}
