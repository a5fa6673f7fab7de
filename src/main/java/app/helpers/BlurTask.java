/*
 * Runnable that captures a view through BlurView.captureBitmap, blurs the capture in one or more
 * passes at the given scale and installs the result as that view's background. A failed capture
 * returns with the background unchanged. A failure in any blur pass, or in setting the drawable,
 * is swallowed and also leaves the background unchanged.
 */
package app.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import galmevo.tarotspread.dreamtarot.BlurView;

public final class BlurTask implements Runnable {
    public final BlurView blurView;
    public final View view;
    public final float radius;
    public final Activity context;
    public final float scale;

    public BlurTask(BlurView blurView, View view, float radius, Activity context, float scale) {
        this.blurView = blurView;
        this.view = view;
        this.radius = radius;
        this.context = context;
        this.scale = scale;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        BlurView blurView = this.blurView;
        View view = this.view;
        try {
            bitmap = BlurView.captureBitmap(blurView, view);
        } catch (Exception e) {
            return;
        }
        float f = this.radius;
        // The blur radius is capped at 25 per pass, so larger radii are applied in several passes.
        int fullPasses = (int) (f / 25.0f);
        float remainder = f % 25.0f;
        Activity activity = this.context;
        float f2 = this.scale;
        try {
            if (f == 0.0f) {
                bitmap = BlurView.blurBitmap(activity, bitmap, 0.0f, f2);
            } else {
                int i = 0;
                while (true) {
                    if (i >= fullPasses) {
                        break;
                    }
                    bitmap = BlurView.blurBitmap(activity, bitmap, 25.0f, f2);
                    i++;
                }
                if (remainder > 0.0f) {
                    bitmap = BlurView.blurBitmap(activity, bitmap, remainder, f2);
                }
            }
            view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        } catch (Exception e2) {
        }
    }
}
