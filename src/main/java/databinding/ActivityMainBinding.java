/*
 * Wraps the main activity's layout. inflate builds the root FrameLayout, and the private
 * constructor finds each child view by id once, so callers reach them as final fields. exitAd is a
 * nested binding made by ExitAdBinding.bind over the child with id exitAd, so that child must be a
 * FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final FrameLayout mainLayout;
    public final View pickerOverlay;
    public final FrameLayout snowfallView;
    public final LinearLayout shareSheet;
    public final Button shareWhatsapp;
    public final Button shareMessenger;
    public final Button shareInstagram;
    public final Button shareTelegram;
    public final Button shareSnapchat;
    public final Button shareMore;
    public final FrameLayout exitLayout;
    public final ExitAdBinding exitAd;
    public final Button exitButton;
    public final Button exitClose;
    public final ProgressBar loadingView;
    public final FrameLayout splashLayout;
    public final View splashOverlay;

    /**
     * findViewById returns null for an id the layout lacks, so a missing view leaves its field
     * null instead of failing here.
     */
    private ActivityMainBinding(FrameLayout root) {
        this.root = root;
        mainLayout = root.findViewById(R.id.mainLayout);
        pickerOverlay = root.findViewById(R.id.pickerOverlay);
        snowfallView = root.findViewById(R.id.snowfall_view);
        shareSheet = root.findViewById(R.id.shareSheet);
        shareWhatsapp = root.findViewById(R.id.shareWhatsapp);
        shareMessenger = root.findViewById(R.id.shareMessenger);
        shareInstagram = root.findViewById(R.id.shareInstagram);
        shareTelegram = root.findViewById(R.id.shareTelegram);
        shareSnapchat = root.findViewById(R.id.shareSnapchat);
        shareMore = root.findViewById(R.id.shareMore);
        exitLayout = root.findViewById(R.id.exitLayout);
        // With no exitAd child, bind gets null and ExitAdBinding's constructor throws
        // NullPointerException when it searches that null root.
        exitAd = ExitAdBinding.bind(root.findViewById(R.id.exitAd));
        exitButton = root.findViewById(R.id.exitButton);
        exitClose = root.findViewById(R.id.exitClose);
        loadingView = root.findViewById(R.id.loadingView);
        splashLayout = root.findViewById(R.id.splashLayout);
        splashOverlay = root.findViewById(R.id.splashOverlay);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached here; the layout's root must be a
        // FrameLayout or the cast throws ClassCastException.
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
