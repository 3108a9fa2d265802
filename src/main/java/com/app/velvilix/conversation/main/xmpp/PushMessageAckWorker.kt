/*
 * Runs as a WorkManager job on push data: it copies the input data into a string map, resets the
 * parser's general-notification state, and sends the acknowledgment through
 * XmppServiceRestApiManager. Each callback passes its packet to MessageParser. The callback
 * flagged complete refreshes the unread count if a general notification was requested, then
 * finishes the work with success. State is shared through messageParser.showGeneralNotification,
 * which onStopped also resets.
 */
package com.app.velvilix.conversation.main.xmpp

import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.parser.MessageParser
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceRestApiManager
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

@HiltWorker
class PushMessageAckWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val xmppServiceRestApiManager: XmppServiceRestApiManager,
    private val messageParser: MessageParser,
) : ListenableWorker(context, workerParams) {

    /**
     * The future completes only when completer.set runs, so callbacks that are not complete keep
     * the work running.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture(::doStartWork)
    }

    val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * The ForegroundInfo is built on the calling thread and returned in an already-completed
     * future.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val result = SettableFuture.create<ForegroundInfo>()
        result.set(createForegroundInfo())
        return result
    }

    /**
     * Uses notification channel "foreground". On Q and later, a foreground service type is passed
     * as the third argument; earlier versions pass 0, and both use the same notification id.
     */
    private fun createForegroundInfo(): ForegroundInfo {

        val title = context.getString(R.string.app_name)
        // Despite its name, this holds the "connecting" string, shown as both content text and
        // ticker.
        val cancel = context.getString(R.string.connecting)

        val builder = NotificationCompat.Builder(context, "foreground")

        builder.setContentTitle(title)
        builder.setContentText(cancel)
        builder.setTicker(cancel)
        builder.setOngoing(true)
        builder.setSmallIcon(R.drawable.ic_launcher_background)

        val foregroundInfo: ForegroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                4194304,
                builder.build(),
                2048
            )
        } else {
            ForegroundInfo(
                4194304,
                builder.build(),
                0
            )
        }
        return foregroundInfo
    }

    /**
     * CallbackToFutureAdapter uses the returned object only as a debug label, and the result
     * travels through completer.
     */
    private fun doStartWork(completer: CallbackToFutureAdapter.Completer<Result>): Any {
        val data = Collections.unmodifiableMap(inputData.keyValueMap)
        return if (data.isNotEmpty()) {
            val map = HashMap<String, String>()
            for (entry in data.entries) {
                // Input values are of type Any, so each one is stored as its toString(); for
                // example, an Int 5 becomes "5".
                map[entry.key] = entry.value.toString()
            }
            // Reset before the request, so a flag from an earlier run cannot trigger this run's
            // unread-count update.
            messageParser.resetGeneralNotificationState()
            xmppServiceRestApiManager.sendMsgAckToServer(map) { messagePacketInfo, isComplete ->
                Logger2.logInfo(
                    simpleTagName,
                    "receivedMessageFlow:: fcmMessagePushFlow:: Send message acknowledgment of push message complete isCompleted $isComplete messagePacket ${messagePacketInfo?.messagePacket}"
                )
                handleMessagePacket(messagePacketInfo, isComplete, completer)
            }
        } else {
            // Empty input data finishes at once with success, without any network call.
            completer.set(Result.success())
        }
    }

    /**
     * Runs once per callback. A null info or packet skips parsing but still honours isCompleted.
     */
    private fun handleMessagePacket(
        ackMessagePacketInfo: AcknowledgedMessagePacketInfo?,
        isCompleted: Boolean,
        completer: CallbackToFutureAdapter.Completer<Result>
    ) {
        with(messageParser) {
            if (ackMessagePacketInfo != null) {
                if (ackMessagePacketInfo.messagePacket != null) {
                    // Only a first page that reports more pages sets the flag; later pages leave
                    // it unchanged.
                    if (ackMessagePacketInfo.isFirstPage && ackMessagePacketInfo.hasMorePages) {
                        showGeneralNotification = true
                    }
                    // Gives the received-message manager the service's current conversations
                    // before parsing. This step is skipped when the service reference is null.
                    XmppConnectionService.xmppConnectionServiceRef?.conversations
                        ?.let { conversationList ->
                            receivedMessageManager.setConversations(
                                conversationList as CopyOnWriteArrayList<Conversation>
                            )
                        }
                    onMessagePacketReceived(
                        ackMessagePacketInfo.account,
                        ackMessagePacketInfo.messagePacket,
                        ackMessagePacketInfo.isDeliverySent
                    )
                }
            }
            // Only the final callback completes the future. The unread count is refreshed once
            // here, not per packet.
            if (isCompleted) {
                if (showGeneralNotification) {
                    receivedMessageManager.notificationService?.updateUnreadCount()
                }
                completer.set(Result.success())
            }
        }
    }

    override fun onStopped() {
        // The reset keeps an interrupted run from leaving the flag set for the next one.
        messageParser.resetGeneralNotificationState()
        super.onStopped()
    }


}
