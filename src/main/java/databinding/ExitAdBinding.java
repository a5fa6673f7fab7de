/*
 * Binds the exit dialog's ad container: bind casts the given view to FrameLayout and finds its
 * NativeAdView by id once. ActivityMainBinding builds it from its exitAd child.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import ads.NativeAdView;
import galmevo.tarotspread.dreamtarot.R;

/** View binding of layout exit_ad. */
public final class ExitAdBinding {
    public final FrameLayout root;
    public final NativeAdView nativeAdView;

    private ExitAdBinding(FrameLayout root) {
        this.root = root;
        this.nativeAdView = root.findViewById(R.id.nativeAdView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ExitAdBinding bind(View view) {
        return new ExitAdBinding((FrameLayout) view);
    }
}
