/*
 * Static one-line wrappers over platform calls: building and looking up notification channels by
 * fixed ids, setting JobInfo battery and storage requirements, and registering broadcast receivers
 * with flags. The wrapped methods need API level 26 or later, and no wrapper checks the running
 * version, so callers must check it first.
 */
package app.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;


public abstract class NotificationHelper {
    public static void reservedNoop() {}

    /**
     * The importance of an existing channel cannot be lowered from code after the channel is
     * created, so changing IMPORTANCE_HIGH here does not affect installs that already created it.
     */
    public static NotificationChannel createAppChannel() {
        return new android.app.NotificationChannel("galmevo.tarotspread.dreamtarot", "TAROT ANGELES", android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setAppChannelDescription(NotificationChannel channel) {
        channel.setDescription("CANAL TAROT ANGELES");
    }

    /**
     * Returns null while no channel with that id exists, which lets a caller create the channel
     * only once.
     */
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        return new android.app.NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getGmsChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String value) {
        return new android.app.NotificationChannel("com.google.android.gms.availability", value, android.app.NotificationManager.IMPORTANCE_HIGH);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void requireBatteryNotLow(android.app.job.JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }

    public static void requireStorageNotLow(android.app.job.JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }

    public static void registerReceiverWithFlags(android.content.Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }

    public static void registerReceiverNotExported(android.content.Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBillingReceiver(android.content.Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter filter, int flags) {
        // Only senders holding this permission can deliver to the receiver, and the null handler
        // makes onReceive run on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

}
