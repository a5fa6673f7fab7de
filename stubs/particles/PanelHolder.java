/*
 * Stand-in for a particle-system library (an emitter in the style of Leonids' ParticleSystem), which
 * is not served here. emitFrom(view) sends one burst of particles out of that view, drawn on an overlay
 * added to the parent view; app.helpers.AnimatorCallback removes the overlay when the burst ends.
 */
package particles;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Random;

import app.helpers.AnimatorCallback;
import initializers.RotationSpec;

public final class PanelHolder {
    /** A small stand-in: never more than this many particles in one burst. */
    private static final int MAX_BURST = 150;

    public ViewGroup container;
    public View overlay;
    /** Particles ready for the next burst. */
    public final ArrayList<Particle> items = new ArrayList<>();
    /** Particles of the running burst; they go back to items when it ends. */
    public final ArrayList<Particle> pendingItems = new ArrayList<>();
    public final ArrayList<RotationSpec> initializers = new ArrayList<>();

    private final Drawable drawable;
    private final long timeToLive;
    private final float density;
    private final Random random = new Random();
    private float speedMin, speedMax, rotationSpeed, scaleMin = 1f, scaleMax = 1f;
    private long fadeOut;

    public PanelHolder(Activity activity, int maxParticles, Drawable drawable, long timeToLive, int parentViewId) {
        View parent = activity.findViewById(parentViewId);
        container = parent instanceof ViewGroup ? (ViewGroup) parent : (ViewGroup) parent.getParent();
        this.drawable = drawable;
        this.timeToLive = timeToLive;
        density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < Math.min(maxParticles, MAX_BURST); i++) items.add(new Particle());
    }

    /** A burst of 30 particles of that drawable over the activity's content, living 3 s. */
    public PanelHolder(Activity activity, int drawableResId) {
        this(activity, 30, activity.getResources().getDrawable(drawableResId, null), 3000, android.R.id.content);
    }

    /** Speed in dp per millisecond. */
    public PanelHolder setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    /** Degrees per second. */
    public PanelHolder setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
        return this;
    }

    /** The last milliseconds of a particle's life, over which it fades out. */
    public PanelHolder setFadeOut(long millis) {
        fadeOut = millis;
        return this;
    }

    public PanelHolder setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    public void emitFrom(View emitter) {
        if (emitter == null || overlay != null) return;
        int[] from = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(from);
        container.getLocationInWindow(origin);
        pendingItems.clear();
        for (Particle p : items) {
            p.x0 = from[0] - origin[0] + random.nextFloat() * emitter.getWidth();
            p.y0 = from[1] - origin[1] + random.nextFloat() * emitter.getHeight();
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * density;
            p.vx = (float) Math.cos(angle) * speed;
            p.vy = (float) Math.sin(angle) * speed;
            p.angle0 = 0;
            for (RotationSpec r : initializers) p.angle0 = r.hLow + random.nextInt(Math.max(1, r.hHigh - r.hLow + 1));
            p.scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
            p.update(0);
            pendingItems.add(p);
        }
        items.clear();
        overlay = new ParticleView(container.getContext());
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            long t = (Integer) a.getAnimatedValue();
            for (Particle p : pendingItems) p.update(t);
            if (overlay != null) overlay.invalidate();
        });
        animator.addListener(new AnimatorCallback(this, 2));
        animator.start();
    }

    public final class Particle {
        float x0, y0, vx, vy, angle0, scale, x, y, angle;
        int alpha = 255;

        void update(long t) {
            x = x0 + vx * t;
            y = y0 + vy * t;
            angle = angle0 + rotationSpeed * t / 1000f;
            long left = timeToLive - t;
            alpha = left < fadeOut ? (int) (255 * left / fadeOut) : 255;
        }
    }

    /** The overlay the particles are drawn on. */
    public final class ParticleView extends View {
        ParticleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = drawable.getIntrinsicWidth() / 2;
            int h = drawable.getIntrinsicHeight() / 2;
            for (Particle p : pendingItems) {
                canvas.save();
                canvas.translate(p.x, p.y);
                canvas.rotate(p.angle);
                canvas.scale(p.scale, p.scale);
                drawable.setBounds(-w, -h, w, h);
                drawable.setAlpha(p.alpha);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
