/*
 * Helpers for disappearing messages and screen protection. setDisappearMessage stores a
 * conversation's timer and records it as a type-59 status message, reusing a matching one or
 * appending a new one, then notifies the UI callbacks, writes the database and posts to the event
 * bus, in that order. formatRemaining turns a millisecond span into the clock text CountdownTicker
 * shows, getDisappearLabel turns a status body into text, and setSecureFlag toggles FLAG_SECURE on
 * the window a UI object belongs to.
 */
package app.disappear2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import app.log.Logger2
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.RefreshDisappearMessageUI
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.MessageManagerUpdateUiCallbacks
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import org.greenrobot.eventbus.EventBus
import java.util.UUID

fun setDisappearMessage(
    conversation: Conversation?,
    xmppConnectionServiceviewCallbacks: MessageManagerUpdateUiCallbacks?,
    disappearMessageTime: Long,
    timeDis: Long,
    type: Int,
    remoteMsgId: String? = String.ignoreStringCompanion(),
    fromLast: Boolean= false
) {
    // The lock keeps the scan and the reuse-or-append choice from interleaving with other code
    // that synchronises on the same conversation; a null conversation throws here before anything
    // changes.
    synchronized(conversation!!) {
        conversation.setDisappearMessageTime(disappearMessageTime)
        XmppConnectionService.xmppConnectionServiceRef?.updateConversation(conversation)
        var message: Message? = null
        val messages = conversation.getMessages()
        if (messages!= null )
        {
            val disappearTimeMsg = ArrayList<Message>()

            for (message in messages) {
                if (message.getType() == 59) {
                    disappearTimeMsg.add(message)
                }
            }
            val disappearTimeMessages = if(disappearTimeMsg.isEmpty()) null else disappearTimeMsg

            if ((disappearTimeMessages != null)) {

                if (!fromLast) {
                    // A match needs the body equal to the time as a decimal string (60000 gives
                    // "60000") and an equal remote id, a null remoteMsgId comparing as empty;
                    // among duplicates the first wins.
                    message = disappearTimeMessages.firstOrNull {
                        it.body == disappearMessageTime.toString()
                                && it.remoteMsgId == (remoteMsgId ?: "")
                    }

                } else {
                    // With fromLast only the newest type-59 entry is checked; if its body differs,
                    // a new entry is created even when an older one matches.
                    val lastDisappearMessage =  disappearTimeMessages.last()

                    message = if (lastDisappearMessage.body ==disappearMessageTime.toString()) {
                        lastDisappearMessage
                    } else {
                        null
                    }
                }
            }
            if (message != null) {
                // Reuse changes only the status, so the found entry keeps its own time and remote
                // id and timeDis is ignored.
                message.setStatus(type)

                xmppConnectionServiceviewCallbacks?.updateConversationUi(
                    Events.ConversationUpdate.Entry(message,ConversationUpdateAction.MESSAGE_DISAPPEARING_STATUS_UPDATE)
                )
                MessageDataBaseManager.updateMessage(message, true)

            } else {
                message = Message.getNewInstanceForStatusMessage(
                    conversation,
                    disappearMessageTime.toString(),
                    59,
                    type
                )

                // A new entry gets a fresh random UUID, timeDis as its time, and a remote id only
                // when a non-empty one was given.
                message.setUuid(UUID.randomUUID().toString())
                message.setTime(timeDis)
                if(remoteMsgId != null && remoteMsgId.isNotEmpty()){
                    message.setRemoteMsgId(remoteMsgId)
                }

                messages.add(message)
                xmppConnectionServiceviewCallbacks?.updateConversationUi(
                    Events.ConversationUpdate.Entry(message,ConversationUpdateAction.MESSAGE_DISAPPEARING_STATUS_UPDATE)
                )
                MessageDataBaseManager.createMessage(message)

            }
        }
        // Posted even when the conversation has no message list.
        EventBus.getDefault().post(RefreshDisappearMessageUI())
    }
}

fun setSecureFlag(target: Any?, secure: Boolean) {
    // A PopupWindow or View yields a window only when its context is itself an Activity, so any
    // wrapped context falls through to null.
    val window: Window? = when (target) {
        is Activity -> target.window
        is PopupWindow -> (target.contentView.rootView?.context as? Activity)?.window
        is DialogFragment -> target.dialog?.window
        is Dialog -> target.window
        is View -> (target.context as? Activity)?.window
        else -> null
    }
    // A null or unsupported target, or one without a window, is logged and left unchanged.
    if (window == null) {
        Logger2.log("EnableScreenCapture", "No window found for ${target?.javaClass?.simpleName}")
        return
    }
    Logger2.log("EnableScreenCapture", "setFlagSecure disable = $secure, target = ${target?.javaClass?.simpleName}")
    if (secure) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        Logger2.log("EnableScreenCapture", "FLAG_SECURE set")
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        Logger2.log("EnableScreenCapture", "FLAG_SECURE cleared")
    }
}



fun formatRemaining(start: Long, end: Long): String  {


   val remaining = end - start

    // Integer division truncates: 3,725,999 ms gives 3725 s, so h=1, m=2, s=5 and "01:02:05",
    // while 125,000 ms gives "02:05". Hours are not wrapped at 24.
    val secondsTotal = remaining / 1000
    val h = secondsTotal / 3600
    val m = (secondsTotal % 3600) / 60
    val s = secondsTotal % 60

    return if (h > 0) {
        // Show HH:MM:SS
        String.format("%02d:%02d:%02d", h, m, s)
    } else {
        // Show MM:SS only
        String.format("%02d:%02d", m, s)
    }
}

/**
 * Convert disappearing message time to human-readable format using XML strings.
 */
fun getDisappearLabel(context: Context, messageBody: String?): String {
    return try {
        // A null body parses as 0 and returns the off text; a non-numeric body reaches the catch
        // and is returned as it is.
        val time: Long = messageBody?.toLong() ?: 0L

        if (time == 0L) {
            return context.getString(R.string.set_me_off)
        }

        val prefix = context.getString(R.string.pro_feature_header_)

        // Switch statement to map time to string
        val timeStringRes = when (time) {
            0L -> R.string.pro_feature_desc_follow_by_off
            3600000L -> R.string.this_only_for_dev10
            10000L-> R.string.this_only60
            60000L -> R.string.disappear_one_minute
            else-> R.string.pro_feature_desc_follow_by_off
        }
        val timeString = VelvilixApp.appContext().getString(timeStringRes)

        "$prefix $timeString"
    } catch (e: NumberFormatException) {
         messageBody ?: String.ignoreStringCompanion()
    }
}
