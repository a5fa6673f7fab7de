/*
 * Static wrappers over platform APIs from level 24 on, for a hand pointer icon, JobInfo
 * content-URI triggers and setting the wallpaper. It also has shutdownAndAwait, which shuts down
 * an executor and blocks until the executor has terminated.
 */
package app.helpers;

import android.app.job.JobInfo;
import android.content.Context;
import android.net.Uri;
import android.view.PointerIcon;

import java.io.IOException;

public abstract class SystemCompat {
    public static void reservedNoop() {}

    public static PointerIcon getHandCursor(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    public static void setContentMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    public static void addContentTrigger(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static JobInfo.TriggerContentUri createContentTrigger(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void setWallpaperBitmap(android.app.WallpaperManager manager, android.graphics.Bitmap bitmap, int which) throws IOException {
        // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed up.
        manager.setBitmap(bitmap, null, true, which);
    }

    public static void shutdownAndAwait(java.util.concurrent.ExecutorService executor) {
        // The common ForkJoinPool ignores shutdown and never terminates, so without this return
        // the loop below would wait forever.
        if (android.os.Build.VERSION.SDK_INT > 23 && executor == java.util.concurrent.ForkJoinPool.commonPool())
            return;
        boolean isTerminated = executor.isTerminated();
        if (!isTerminated) {
            executor.shutdown();
            boolean interrupted = false;
            while (!isTerminated) {
                try {
                    // Waits a day per round until termination. The first interrupt escalates to
                    // shutdownNow, later ones are absorbed, and the thread's interrupt status is
                    // restored at the end.
                    isTerminated = executor.awaitTermination(1L, java.util.concurrent.TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
