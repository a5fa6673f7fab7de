/*
 * Glide listener whose kind decides what happens when a drawable loads. Kinds 0 and 2 and the
 * default blur the loaded image through BlurUtils, set it on the backgroundImage of a
 * CaraDariaTarotResult, articles or wallpapers fragment, and play the fade_in animation. Kind 1
 * simply puts the drawable into an ImageView host. Both callbacks return false, so Glide still
 * goes on to deliver the result or failure to its target itself.
 */
package app.helpers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import checks.NullChecks;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import databinding.ArticlesBinding;
import galmevo.tarotspread.dreamtarot.R;
import databinding.CaraDariaTarotResultBinding;
import databinding.MainFragmentBinding;
import galmevo.tarotspread.dreamtarot.CaraDariaTarotResult;
import galmevo.tarotspread.dreamtarot.articles;
import galmevo.tarotspread.dreamtarot.wallpapers;
import imaging.BitmapConverter;
import com.bumptech.glide.request.RequestListener;
import support.Assertions;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final int kind;
    /**
     * Must match kind: CaraDariaTarotResult for 0, ImageView for 1, articles for 2 and wallpapers
     * otherwise.
     */
    public final Object host;

    public ImageLoadListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                NullChecks.checkParameter(model, "model");
                Assertions.checkArgument(dataSource, "dataSource");
                CaraDariaTarotResult f = (CaraDariaTarotResult) host;
                // Radius 1.4 here, against 1.0 for kind 2 and the default; BlurUtils also works on
                // a copy shrunk to 40% per side.
                Bitmap blurred = BlurUtils.blurBitmap(f.getActivity(), BitmapConverter.toBitmap(drawable), 1.4f);
                // This kind reads the binding through getBinding(), while the others read the
                // binding field directly.
                CaraDariaTarotResultBinding binding = f.getBinding();
                NullChecks.checkNotNull(binding);
                binding.backgroundImage.setImageDrawable(new BitmapDrawable(f.getResources(), blurred));
                binding = f.getBinding();
                NullChecks.checkNotNull(binding);
                ImageView imageView = binding.backgroundImage;
                Animation animation = AnimationUtils.loadAnimation(f.requireContext(), R.anim.fade_in);
                imageView.startAnimation(animation);
                break;
            }
            case 1: {
                NullChecks.checkParameter(model, "model");
                Assertions.checkArgument(dataSource, "dataSource");
                ImageView imageView = (ImageView) host;
                // Returning false afterwards lets Glide hand the same drawable to its target, so
                // if that target is this ImageView, the drawable is set twice.
                imageView.setImageDrawable(drawable);
                break;
            }
            case 2: {
                NullChecks.checkParameter(model, "model");
                Assertions.checkArgument(dataSource, "dataSource");
                articles f = (articles) host;
                Bitmap blurred = BlurUtils.blurBitmap(f.getActivity(), BitmapConverter.toBitmap(drawable), 1.0f);
                ArticlesBinding binding = f.binding;
                NullChecks.checkNotNull(binding);
                binding.backgroundImage.setImageDrawable(new BitmapDrawable(f.getResources(), blurred));
                binding = f.binding;
                NullChecks.checkNotNull(binding);
                ImageView imageView = binding.backgroundImage;
                Animation animation = AnimationUtils.loadAnimation(f.requireContext(), R.anim.fade_in);
                imageView.startAnimation(animation);
                break;
            }
            default: {
                wallpapers f = (wallpapers) host;
                NullChecks.checkParameter(model, "model");
                Assertions.checkArgument(dataSource, "dataSource");
                // Only this kind catches exceptions, such as requireContext failing on a fragment
                // that is no longer attached. In kinds 0 and 2 such exceptions propagate out of
                // the listener into Glide.
                try {
                    Bitmap blurred = BlurUtils.blurBitmap(f.getActivity(), BitmapConverter.toBitmap(drawable), 1.0f);
                    MainFragmentBinding binding = f.binding;
                    NullChecks.checkNotNull(binding);
                    binding.backgroundImage.setImageDrawable(new BitmapDrawable(f.getResources(), blurred));
                    binding = f.binding;
                    NullChecks.checkNotNull(binding);
                    ImageView imageView = binding.backgroundImage;
                    Animation animation = AnimationUtils.loadAnimation(f.requireContext(), R.anim.fade_in);
                    imageView.startAnimation(animation);
                } catch (Exception e) {
                }
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (kind) {
            default:
                // A failure is only checked for a non-null target; no kind handles it, and
                // returning false leaves the error display to Glide.
                NullChecks.checkParameter(target, "target");
                break;
        }
        return false;
    }
}
