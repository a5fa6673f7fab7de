/*
 * Wraps the article list screen: its FrameLayout root, a background image and the recycler list,
 * each found by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout articles (the article list). */
public final class ArticlesBinding {
    public final FrameLayout root;
    public final ImageView backgroundImage;
    public final RecyclerView recyclerView;

    private ArticlesBinding(FrameLayout root) {
        this.root = root;
        this.backgroundImage = root.findViewById(R.id.backgroundImage);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates unattached, then adds the root to parent only when attachToParent is true; parent
     * must then be non-null.
     */
    public static ArticlesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.articles, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ArticlesBinding bind(View view) {
        return new ArticlesBinding((FrameLayout) view);
    }
}
