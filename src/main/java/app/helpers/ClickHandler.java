/*
 * Click listener whose action depends on mode. Mode 0 hides the blur view of a wallpapers
 * fragment. Modes 1 and 2 flip one of two static toggle flags on wallpapers and restyle that
 * toggle's icon tint and background to match. Any other mode treats host as an Item and passes it
 * to the static wallpapers.itemCallback when one is set.
 */
package app.helpers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import checks.NullChecks;
import databinding.MainFragmentBinding;
import galmevo.tarotspread.dreamtarot.wallpapers;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * A wallpapers fragment for modes 0 to 2 and an Item otherwise; a mismatch throws
     * ClassCastException at the cast.
     */
    public final Object host;

    public ClickHandler(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                wallpapers f = (wallpapers) host;
                MainFragmentBinding binding = f.binding;
                NullChecks.checkNotNull(binding);
                // GONE also gives up the view's layout space, unlike INVISIBLE.
                binding.blurView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                wallpapers f2 = (wallpapers) host;
                // The flag is static, so every wallpapers instance sees the same state and it
                // outlives a single fragment. The new value, not the old one, decides the styling
                // below.
                wallpapers.firstToggleOn = !wallpapers.firstToggleOn;
                MainFragmentBinding binding;
                if (wallpapers.firstToggleOn) {
                    int tint = Color.parseColor("#BE3FF4");
                    binding = f2.binding;
                    NullChecks.checkNotNull(binding);
                    binding.firstToggleIcon.setImageTintList(ColorStateList.valueOf(tint));
                    binding = f2.binding;
                    NullChecks.checkNotNull(binding);
                    binding.firstToggleBackground.setBackgroundResource(2131231006);
                } else {
                    binding = f2.binding;
                    NullChecks.checkNotNull(binding);
                    // The off state clears the background and then applies the second tint, whose
                    // eight-digit form gives Color.parseColor an alpha value as well as the
                    // colour.
                    binding.firstToggleBackground.setBackgroundDrawable(null);
                    int tint = Color.parseColor("#D3BFBFBF");
                    binding = f2.binding;
                    NullChecks.checkNotNull(binding);
                    binding.firstToggleIcon.setImageTintList(ColorStateList.valueOf(tint));
                }
                break;
            }
            case 2: {
                wallpapers f3 = (wallpapers) host;
                wallpapers.secondToggleOn = !wallpapers.secondToggleOn;
                MainFragmentBinding binding;
                if (wallpapers.secondToggleOn) {
                    int tint = Color.parseColor("#BE3FF4");
                    binding = f3.binding;
                    NullChecks.checkNotNull(binding);
                    binding.secondToggleIcon.setImageTintList(ColorStateList.valueOf(tint));
                    binding = f3.binding;
                    NullChecks.checkNotNull(binding);
                    binding.secondToggleBackground.setBackgroundResource(2131231006);
                } else {
                    binding = f3.binding;
                    NullChecks.checkNotNull(binding);
                    binding.secondToggleBackground.setBackgroundDrawable(null);
                    int tint = Color.parseColor("#D3BFBFBF");
                    binding = f3.binding;
                    NullChecks.checkNotNull(binding);
                    binding.secondToggleIcon.setImageTintList(ColorStateList.valueOf(tint));
                }
                break;
            }
            default: {
                Item item = (Item) host;
                Callback callback = wallpapers.itemCallback;
                // With no callback registered, a click on the item does nothing.
                if (callback != null) {
                    callback.onItemClick(item);
                }
                break;
            }
        }
    }
}
