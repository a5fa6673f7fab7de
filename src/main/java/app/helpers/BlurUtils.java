/*
 * Shrinks a bitmap to 40% of each side and, for a non-zero radius, blurs that copy with
 * RenderScript's intrinsic Gaussian blur. Any exception inside the work returns null instead of a
 * bitmap.
 */
package app.helpers;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.fragment.app.FragmentActivity;

import checks.NullChecks;

public final class BlurUtils {
    public static Bitmap blurBitmap(FragmentActivity activity, Bitmap original, float blurRadius) {
        NullChecks.checkParameter(original, "image");
        try {
            // Sizes are rounded, so 1000 by 501 becomes 400 by 200. A 1-pixel side rounds to 0,
            // which createScaledBitmap rejects, so the method returns null.
            Bitmap downscaled = Bitmap.createScaledBitmap(original, Math.round(original.getWidth() * 0.4f),
                    Math.round(original.getHeight() * 0.4f), false);
            NullChecks.checkResult(downscaled, "createScaledBitmap(...)");
            if (blurRadius == 0.0f) {
                return downscaled;
            }
            Bitmap result = Bitmap.createBitmap(downscaled);
            NullChecks.checkResult(result, "createBitmap(...)");
            RenderScript rs = RenderScript.create(activity);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, downscaled);
            Allocation output = Allocation.createFromBitmap(rs, result);
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; a larger or negative radius
            // throws here and the method returns null.
            blur.setRadius(blurRadius);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(result);
            input.destroy();
            output.destroy();
            blur.destroy();
            rs.destroy();
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
