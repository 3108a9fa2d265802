/*
 * Holds one shared notification builder and manager for the ongoing call; callers assign both
 * before use. showCallNotification configures and builds the notification but does not post it.
 * updateCallIcon posts under the fixed id 2, so each later icon change replaces that same
 * notification instead of adding one.
 */
package app.call.bridge

import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.xmpp.Jid
import app.util4.empty
import com.app.velvilix.R

// - updateCallIcon(Int): sets the notification's small icon and re-posts notification id 2
// - getDisplayName(String): XmppConnectionService contact lookup, with
//   ContactsDataBaseManager fallback
// - showCallNotification(VelvilixApp, Int): configures the call notification, then sends
//   the ringing signal, vibrates and stamps the call log request.
object CallNotificationHelper {
    /**
     * Null until assigned elsewhere; while null, updateCallIcon posts nothing.
     */
    var notificationManager: NotificationManager? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * One style instance is reused by every call to showCallNotification.
     */
    val notificationStyle = NotificationCompat.DecoratedCustomViewStyle()

    fun updateCallIcon(callMode: Int) {
        notificationBuilder?.let {
            // Mode 2 picks the video icon; every other value, including 0 or 1, picks the audio
            // icon.
            val icon = if (callMode == 2) R.drawable.ic_notification_video_call else R.drawable.ic_notification_audio_call
            it.setSmallIcon(icon)
            notificationManager?.notify(2, it.build())
        }
        return
    }

    fun getDisplayName(clientId: String): String {
        // A blank id returns "" before Jid.of is reached, so no lookup runs on empty input.
        if (clientId.isBlank()) {
            String.empty()
            return ""
        }
        // The live service is asked first; a null service or a blank name falls through to the
        // database lookup.
        var resolved = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(clientId))?.displayName ?: ""
        if (resolved.isBlank()) {
            // If neither source knows the contact, the result is "", not null.
            resolved = ContactsDataBaseManager.getContactByJid(clientId)?.displayName ?: run {
                String.empty()
                ""
            }
        }
        return resolved
    }

    fun showCallNotification(app: VelvilixApp, callMode: Int): Notification? {
        // With a null builder the returned notification is null, yet ringing, vibration and the
        // log timestamp below still happen.
        val notification = notificationBuilder?.let { builder ->
            builder.setOngoing(true)
            builder.setStyle(notificationStyle)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCategory(NotificationCompat.CATEGORY_CALL)
            // The notification itself makes no sound; vibratePhone below is the only alert sent
            // from here.
            builder.setSound(null)
            // Without a current session, both ids become "" and the pending intent is built with
            // empty values.
            val currentCallSessionId = CallService.getInstance().currentCallSession?.currentCallSessionId ?: ""
            val peerId = CallService.getInstance().currentCallSession?.peerId ?: ""
            // A missing peer gives getDisplayName(""), which returns "" at once.
            builder.setFullScreenIntent(CallUtils.createCallPendingIntent(app, currentCallSessionId, peerId, getDisplayName(CallService.getInstance().currentCallSession?.peerId ?: ""), callMode, false), true)
            builder.build()
        }
        val callService = CallService.getInstance()
        // The ringing signal goes to the session's peer, or to "" when no session exists.
        callService.sendRingingCall(callMode, CallService.getInstance().currentCallSession?.peerId ?: "")
        callService.velvilixAudioManager?.vibratePhone()
        // Records when the call push arrived; skipped when there is no session or no call log
        // request.
        CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.callPushReceived = UIHelper.getDateTimeFromMillis(System.currentTimeMillis())
        return notification
    }
}
