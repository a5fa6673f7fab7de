/*
 * Animator listener whose response to each callback is chosen by kind. With kind 1, the end of the
 * animation calls b1 on a CarouselLayoutManager target. With any other kind, the end treats the
 * target as a PanelHolder, and so does a cancel for kinds other than 0 and 1. The overlay view is
 * removed from the container, the field is cleared, a redraw is posted and pendingItems are
 * appended to items. Start and repeat do nothing for any kind.
 */
package app.helpers;

import android.animation.Animator;

import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager;

import particles.PanelHolder;

public final class AnimatorCallback implements Animator.AnimatorListener {
    public final int kind;
    /**
     * Cast in each branch to CarouselLayoutManager or PanelHolder, so it must match the kind, or
     * the callback throws ClassCastException.
     */
    public final Object target;

    public AnimatorCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 1:
                ((CarouselLayoutManager) target).b1();
                break;
            default:
                PanelHolder holder = (PanelHolder) target;
                // After a cancel the platform ends the animation too: the overlay is gone then.
                if (holder.overlay == null) break;
                holder.container.removeView(holder.overlay);
                holder.overlay = null;
                holder.container.postInvalidate();
                holder.items.addAll(holder.pendingItems);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
            case 1:
                break;
            default:
                PanelHolder holder = (PanelHolder) target;
                // In a cancel this runs first and nulls the overlay, so the end callback that
                // follows stops at its null check instead of appending pendingItems a second time.
                holder.container.removeView(holder.overlay);
                holder.overlay = null;
                holder.container.postInvalidate();
                holder.items.addAll(holder.pendingItems);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            default:
                break;
        }
    }

    // Per-kind callbacks that have nothing to do.
    private void onLoadingStart(Animator animation) {}
    private void onLoadingRepeat(Animator animation) {}
    private void onLoadingCancel(Animator animation) {}
    private void onCarouselStart(Animator animation) {}
    private void onCarouselRepeat(Animator animation) {}
    private void onCarouselCancel(Animator animation) {}
    private void onPanelStart(Animator animation) {}
    private void onPanelRepeat(Animator animation) {}
}
