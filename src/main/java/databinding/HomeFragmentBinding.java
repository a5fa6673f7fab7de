/*
 * Holds typed references to the views of the home_fragment layout, so a screen can reach them
 * without repeated lookups. inflate builds the view tree unattached, adds it to the parent only on
 * request, and hands it to bind; bind casts the root, and the private constructor resolves every
 * field once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galmevo.tarotspread.dreamtarot.BlurView;
import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout home_fragment (MenuFragment, the menu). */
public final class HomeFragmentBinding {
    public final FrameLayout root;
    public final TextView hiddenView;
    public final TextView menuIcon;
    public final TextView actionButton;
    public final TextView menuButton;
    public final TextView diarioButton;
    public final TextView optionButton;
    public final TextView articlesButton;
    public final TextView wallpapersButton;
    public final RecyclerView appsList;
    public final FrameLayout snowContainer;
    public final ImageView seasonalView;
    /**
     * This panel shows a blur only after BlurView.setup posts its task; until then it draws as a
     * plain FrameLayout.
     */
    public final BlurView progressBlur;
    public final LinearLayout popupLayout;
    public final TextView deckName;
    public final ImageView deckImage;
    public final LinearLayout lockButton;
    public final ImageView lockIcon;
    public final TextView lockText;
    public final View overlayBlur;

    /**
     * Each lookup searches the whole tree under root, root included. An id absent from the layout
     * leaves its field null, and no field changes after this.
     */
    private HomeFragmentBinding(FrameLayout root) {
        this.root = root;
        this.hiddenView = root.findViewById(R.id.hiddenView);
        this.menuIcon = root.findViewById(R.id.menuIcon);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.menuButton = root.findViewById(R.id.menuButton);
        this.diarioButton = root.findViewById(R.id.diarioButton);
        this.optionButton = root.findViewById(R.id.optionButton);
        this.articlesButton = root.findViewById(R.id.articlesButton);
        this.wallpapersButton = root.findViewById(R.id.wallpapersButton);
        this.appsList = root.findViewById(R.id.appsList);
        this.snowContainer = root.findViewById(R.id.snowContainer);
        this.seasonalView = root.findViewById(R.id.seasonalView);
        this.progressBlur = root.findViewById(R.id.progressBlur);
        this.popupLayout = root.findViewById(R.id.popupLayout);
        this.deckName = root.findViewById(R.id.deckName);
        this.deckImage = root.findViewById(R.id.deckImage);
        this.lockButton = root.findViewById(R.id.lockButton);
        this.lockIcon = root.findViewById(R.id.lockIcon);
        this.lockText = root.findViewById(R.id.lockText);
        this.overlayBlur = root.findViewById(R.id.overlayBlur);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it. parent may be null otherwise.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params
        // for the root, while attaching stays a separate step below.
        View view = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be the layout's FrameLayout root; any other view type throws
     * ClassCastException on the cast.
     */
    public static HomeFragmentBinding bind(View view) {
        return new HomeFragmentBinding((FrameLayout) view);
    }
}
