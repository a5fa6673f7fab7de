/*
 * Gives the wallpapers screen direct, typed access to the views in main_fragment. inflate creates
 * the tree without attaching it, adds it to the parent only on request, and passes it to bind,
 * which casts the root to FrameLayout. The constructor then looks up all seventeen child views
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import galmevo.tarotspread.dreamtarot.BlurView;
import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout main_fragment (the wallpapers screen). */
public final class MainFragmentBinding {
    public final FrameLayout root;
    public final ImageView backgroundImage;
    public final ProgressBar loadingView;
    public final LinearLayout contentView;
    public final CarouselRecyclerview carousel;
    public final TextView unlockButton;
    public final ProgressBar adLoadingView;
    public final BlurView blurView;
    public final ImageView wallpaperBackdrop;
    public final LinearLayout animatedView;
    public final ImageView wallpaperImage;
    public final LinearLayout firstToggleBackground;
    public final ImageView firstToggleIcon;
    public final LinearLayout secondToggleBackground;
    public final ImageView secondToggleIcon;
    public final Button saveButton;
    public final Button applyButton;
    public final Button actionButton;

    /**
     * Lookups run once here, and a field whose id is missing from the inflated tree stays null for
     * the binding's life. When an id repeats, findViewById returns the first match in a
     * depth-first search from root.
     */
    private MainFragmentBinding(FrameLayout root) {
        this.root = root;
        this.backgroundImage = root.findViewById(R.id.backgroundImage);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.contentView = root.findViewById(R.id.contentView);
        this.carousel = root.findViewById(R.id.carousel);
        this.unlockButton = root.findViewById(R.id.unlockButton);
        this.adLoadingView = root.findViewById(R.id.adLoadingView);
        // Renders a blurred capture only after its setup is called; until then it draws as a plain
        // FrameLayout.
        this.blurView = root.findViewById(R.id.blurView);
        this.wallpaperBackdrop = root.findViewById(R.id.wallpaperBackdrop);
        this.animatedView = root.findViewById(R.id.animatedView);
        this.wallpaperImage = root.findViewById(R.id.wallpaperImage);
        this.firstToggleBackground = root.findViewById(R.id.firstToggleBackground);
        this.firstToggleIcon = root.findViewById(R.id.firstToggleIcon);
        this.secondToggleBackground = root.findViewById(R.id.secondToggleBackground);
        this.secondToggleIcon = root.findViewById(R.id.secondToggleIcon);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.applyButton = root.findViewById(R.id.applyButton);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is added to it with
     * addView.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless the view is a FrameLayout, the type main_fragment's root is
     * expected to have.
     */
    public static MainFragmentBinding bind(View view) {
        return new MainFragmentBinding((FrameLayout) view);
    }
}
