/*
 * Holds the views of sino_tarot_result: three card images with titles, a footer, share and info
 * buttons, and a star backdrop. inflate creates the tree detached and adds it to the parent only
 * on request. bind then casts the root, and the constructor looks up each view once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import galmevo.tarotspread.dreamtarot.stars;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout sino_tarot_result (yes / no reading). */
public final class SinoTarotResultBinding {
    public final FrameLayout root;
    /**
     * The stars view animates only between its onStart and onStop calls; holding this field does
     * not start it.
     */
    public final stars stars;
    public final ScrollView scrollView;
    public final ImageView cardImage1;
    public final TextView title1;
    public final ImageView cardImage2;
    public final TextView title2;
    public final ImageView cardImage3;
    public final TextView title3;
    public final TextView footer;
    public final ImageButton shareButton;
    public final Button infoButton;

    /**
     * A missing id leaves its field null, and no lookup is repeated later.
     */
    private SinoTarotResultBinding(FrameLayout root) {
        this.root = root;
        stars = root.findViewById(R.id.stars);
        scrollView = root.findViewById(R.id.scrollView);
        cardImage1 = root.findViewById(R.id.cardImage1);
        title1 = root.findViewById(R.id.title1);
        cardImage2 = root.findViewById(R.id.cardImage2);
        title2 = root.findViewById(R.id.title2);
        cardImage3 = root.findViewById(R.id.cardImage3);
        title3 = root.findViewById(R.id.title3);
        footer = root.findViewById(R.id.footer);
        shareButton = root.findViewById(R.id.shareButton);
        infoButton = root.findViewById(R.id.infoButton);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static SinoTarotResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sino_tarot_result, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the view is not a FrameLayout.
     */
    public static SinoTarotResultBinding bind(View root) {
        return new SinoTarotResultBinding((FrameLayout) root);
    }
}
