package com.app.velvilix.conversation.main.services

import com.app.velvilix.R
import android.os.Build
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message

/*
 * Helper class for managing the foreground service that keeps the app
 * running while compressing files in the background.
 */
object FileCompressionForegroundManager {
    private const val COMPRESSION_NOTIFY_CHANNEL = "compression"

    private fun createForegroundNotification(
        service: XmppConnectionService,
        message: String = ""
    ): android.app.Notification {
        // From Android O a notification needs a channel, so the builder is made with the
        // compression channel id; older versions use the plain builder.
        val builder: android.app.Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        /*
         * Android O and above create the builder with the notification channel id.
         */
        android.app.Notification.Builder(service, ForegroundTypes.COMPRESSION.code)
    } else {
        android.app.Notification.Builder(service)
    }
    builder.setContentTitle(service.getString(R.string.compressing_file))
    builder.setContentText(message)
        val intent = service.notificationService.createOpenConversationsIntent()
        // The content intent is optional; without one, tapping the notification does nothing.
        if (intent != null) {
            builder.setContentIntent(intent)
        }
        // Setting when to 0 keeps the notification from showing a timestamp that would change on
        // each rebuild.
        builder.setWhen(0)
    builder.setPriority(android.app.Notification.PRIORITY_MIN)
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setLargeIcon(android.graphics.drawable.Icon.createWithResource(service, R.mipmap.ic_launcher))
        return builder.build()
    }

    /*
     * Starts the foreground service for file compression.
     *
     * @param message The notification message to display
     */
    fun startCompressionForeground(enableForegroundService: Boolean, message: String) {
        // When the flag is false no notification is shown at all.
        if (enableForegroundService) {
            try {
                // Nothing happens if no service instance is currently held.
                XmppConnectionService.xmppConnectionServiceRef?.let {
                    val notification = createForegroundNotification(it, message)

                    // From Android R the start goes through ForegroundStarterSecondary instead of
                    // calling startForeground directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ForegroundStarterSecondary.startForeground(it, notification)
                    } else {
                        // The same id 5242880 is used for the foreground start, the follow-up
                        // notify, the progress update and the dismissal, so all of them replace or
                        // remove one notification; changing it in one place splits them apart.
                        it.startForeground(
                            5242880,
                            notification
                        )
                    }

                    // The notification is posted again under the same id after the foreground
                    // start, so it stays shown even when the start path differs by Android
                    // version.
                    it.notificationService.notify(
                        5242880,
                        notification
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /*
     * Stops the file compression foreground service.
     */
    fun stopCompressionForeground() {
        try {
            XmppConnectionService.xmppConnectionServiceRef?.let {
                /*
                 * Stop the foreground service.
                 * This will remove the notification from the status bar.
                 * The service will continue to run in the background.
                 */
                it.stopForeground(true)

                /*
                 * Dismiss the forced foreground notification.
                 */
                it.notificationService.dismissForcedForegroundNotification(
                    5242880
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the notification to show file compression progress.
     * @param current The current progress (0-100)
     * @param message The message object associated with the compression
     */
    fun updateFileAddingNotification(xmppConnectionService: XmppConnectionService, current: Int, message: Message) {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) android.app.Notification.Builder(xmppConnectionService, ForegroundTypes.COMPRESSION.code) else android.app.Notification.Builder(
            xmppConnectionService
        )
        builder.setContentTitle(xmppConnectionService.getString(R.string.compression_progress))
        // The maximum is fixed at 100, so current is read as a percentage; values outside 0 to 100
        // are passed through unchecked.
        builder.setProgress(100, current, false)
        builder.setSmallIcon(R.drawable.ic_photo_library_white_24dp)
        val mNotificationService: NotificationService = xmppConnectionService.notificationService
        builder.setContentIntent(
            mNotificationService.createContentIntent(
                message.conversation as Conversation
            )
        )
        // Ongoing keeps the user from swiping the progress notification away while compression
        // runs.
        builder.setOngoing(true)
        val notification = builder.build()
        xmppConnectionService.notificationService.notify(
            5242880,
            notification)
    }

    /**
     * The code is the channel id handed to the builder factory on Android O and above.
     */
    enum class ForegroundTypes(val code: String) {
        COMPRESSION("compression")
    }
}
