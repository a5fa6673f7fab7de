/*
 * Wraps the three-card reading screen: the constructor finds three image and title pairs, the
 * result text, a share image and the home button by id once, under a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout diario_tarot (Diario reading). */
public final class DiarioTarotBinding {
    public final FrameLayout root;
    /**
     * The card slots pair by number: cardImage1 with cardTitle1, and so on up to 3.
     */
    public final ImageView cardImage1;
    public final TextView cardTitle1;
    public final ImageView cardImage2;
    public final TextView cardTitle2;
    public final ImageView cardImage3;
    public final TextView cardTitle3;
    public final TextView resultText;
    public final ImageView shareImage;
    public final Button homeButton;

    private DiarioTarotBinding(FrameLayout root) {
        this.root = root;
        cardImage1 = root.findViewById(R.id.cardImage1);
        cardTitle1 = root.findViewById(R.id.cardTitle1);
        cardImage2 = root.findViewById(R.id.cardImage2);
        cardTitle2 = root.findViewById(R.id.cardTitle2);
        cardImage3 = root.findViewById(R.id.cardImage3);
        cardTitle3 = root.findViewById(R.id.cardTitle3);
        resultText = root.findViewById(R.id.resultText);
        shareImage = root.findViewById(R.id.shareImage);
        homeButton = root.findViewById(R.id.homeButton);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached, then adds the root to parent only when attachToParent is true.
     */
    public static DiarioTarotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.diario_tarot, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DiarioTarotBinding bind(View root) {
        return new DiarioTarotBinding((FrameLayout) root);
    }
}
