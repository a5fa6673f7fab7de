/*
 * Wraps one article screen: inflate or bind takes the layout's FrameLayout root, and the
 * constructor resolves each child view by id once into a final field. These include the scrolling
 * text and header, the play toggle, the seek bar and web view, five selector buttons, an action
 * button and a recycler list. Callers keep the instance and reach the views through its fields
 * instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout article (one article: reading, listening, rating). */
public final class ArticleBinding {
    public final FrameLayout root;
    public final ImageView blurredBackground;
    public final ImageView backgroundImage;
    public final ScrollView scrollView;
    public final LinearLayout mainLayout;
    public final ImageView thumbnail;
    public final TextView headerText;
    public final LinearLayout subtitleLayout;
    public final TextView subtitleText;
    public final ImageButton playToggle;
    /**
     * A ContentLoadingProgressBar: DownloadSuccess hides it with hide(), which may wait until the
     * bar has been visible long enough before it disappears.
     */
    public final ContentLoadingProgressBar loadingView;
    /**
     * DownloadSuccess starts the radio animation on this view and makes it visible once playback
     * begins.
     */
    public final ImageView radioView;
    public final FrameLayout cardView;
    public final SeekBar seekBar;
    public final WebView webView;
    public final LinearLayout selectorPanel;
    public final ImageButton selectorButton1;
    public final ImageButton selectorButton2;
    public final ImageButton selectorButton3;
    public final ImageButton selectorButton4;
    public final ImageButton selectorButton5;
    public final ProgressBar loadingIndicator;
    public final Button actionButton;
    public final RecyclerView recyclerView;

    /**
     * Each lookup runs once; an id absent from the layout leaves its field null.
     */
    private ArticleBinding(FrameLayout root) {
        this.root = root;
        this.blurredBackground = root.findViewById(R.id.blurredBackground);
        this.backgroundImage = root.findViewById(R.id.backgroundImage);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.mainLayout = root.findViewById(R.id.mainLayout);
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.headerText = root.findViewById(R.id.headerText);
        this.subtitleLayout = root.findViewById(R.id.subtitleLayout);
        this.subtitleText = root.findViewById(R.id.subtitleText);
        this.playToggle = root.findViewById(R.id.playToggle);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.radioView = root.findViewById(R.id.radioView);
        this.cardView = root.findViewById(R.id.cardView);
        this.seekBar = root.findViewById(R.id.seekBar);
        this.webView = root.findViewById(R.id.webView);
        this.selectorPanel = root.findViewById(R.id.selectorPanel);
        this.selectorButton1 = root.findViewById(R.id.selectorButton1);
        this.selectorButton2 = root.findViewById(R.id.selectorButton2);
        this.selectorButton3 = root.findViewById(R.id.selectorButton3);
        this.selectorButton4 = root.findViewById(R.id.selectorButton4);
        this.selectorButton5 = root.findViewById(R.id.selectorButton5);
        this.loadingIndicator = root.findViewById(R.id.loadingIndicator);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated unattached so the binding wraps the layout's own root; when
     * attachToParent is true this method adds that root to parent itself, and a null parent then
     * throws NullPointerException.
     */
    public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.article, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * view must be the FrameLayout root of layout article; any other type fails the cast with
     * ClassCastException.
     */
    public static ArticleBinding bind(View view) {
        return new ArticleBinding((FrameLayout) view);
    }
}
