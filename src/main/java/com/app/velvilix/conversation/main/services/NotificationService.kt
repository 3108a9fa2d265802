package com.app.velvilix.conversation.main.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.chat.activity.ChatActivity
import app.notification.settings.NotificationChannelManager
import kotlin.jvm.internal.Ref

/**
 * The chat service's message notifications: one notification per conversation, listing the
 * unread messages it holds, in the "chats" group, on the message or group channel whose tone and vibration
 * the notification settings keep (NotificationChannelManager.getChannelName). pushNow alerts,
 * pushFromBacklog and the update calls refresh silently; clearing a conversation cancels its
 * notification.
 */
class NotificationService(private val context: Context) {

    /** Unread messages shown, by conversation uuid, in arrival order. */
    private val notifications = LinkedHashMap<String, MutableList<Message>>()

    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        instance = this
    }

    fun pushNow(message: Message) {
        push(message, true)
    }

    fun pushFromBacklog(message: Message) {
        push(message, false)
    }

    private fun push(message: Message, alert: Boolean) {
        val conversation = message.conversation as? Conversation ?: return
        synchronized(notifications) {
            val messages = notifications.getOrPut(conversation.uuid) { ArrayList() }
            if (messages.none { it.uuid == message.uuid }) {
                messages.add(message)
            }
        }
        show(conversation, alert)
    }

    /** Shows every conversation's notification again, without alerting. */
    fun updateNotification() {
        val conversations = synchronized(notifications) {
            notifications.values.mapNotNull { it.firstOrNull()?.conversation as? Conversation }
        }
        conversations.forEach { show(it, false) }
    }

    /** A message already shown is replaced by its newer state (an edit or a retraction). */
    fun updateMessageInNotification(message: Message?, conversation: Conversation) {
        if (message == null) return
        val replaced = synchronized(notifications) {
            val messages = notifications[conversation.uuid] ?: return
            val index = messages.indexOfFirst { it.uuid == message.uuid }
            if (index >= 0) messages[index] = message
            index >= 0
        }
        if (replaced) show(conversation, false)
    }

    /**
     * A reaction to one of the user's messages: added or edited reactions are shown as a message
     * of the conversation, a deleted one is taken off again.
     */
    fun notifyReaction(message: Message, operation: ReactionUtils.REACTION_OPERATION) {
        val conversation = message.conversation as? Conversation ?: return
        if (operation == ReactionUtils.REACTION_OPERATION.DELETE) {
            synchronized(notifications) {
                notifications[conversation.uuid]?.removeAll { it.uuid == message.uuid }
            }
            show(conversation, false)
        } else {
            pushNow(message)
        }
    }

    /** The unread count each notification shows is read again from the database. */
    fun updateUnreadCount() {
        updateNotification()
    }

    fun clear() {
        val uuids = synchronized(notifications) {
            val keys = ArrayList(notifications.keys)
            notifications.clear()
            keys
        }
        uuids.forEach { notificationManager.cancel(it, MESSAGE_NOTIFICATION_ID) }
    }

    /**
     * Takes the conversation's messages off; its notification is cancelled (after a reply too, as
     * the reply marks the conversation read).
     */
    fun clear(conversation: Conversation, isReply: Boolean) {
        synchronized(notifications) {
            notifications.remove(conversation.uuid)
        }
        notificationManager.cancel(conversation.uuid, MESSAGE_NOTIFICATION_ID)
    }

    fun dismissAllNotificationOnAccountDelete() {
        synchronized(notifications) {
            notifications.clear()
        }
        notificationManager.cancelAll()
    }

    fun notify(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    fun dismissForcedForegroundNotification(id: Int) {
        notificationManager.cancel(id)
    }

    /** Opens the app at its start screen (the conversations overview); null if it has none. */
    fun createOpenConversationsIntent(): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return PendingIntent.getActivity(context, 0, intent, PENDING_FLAGS)
    }

    /** Opens the conversation's chat. */
    fun createContentIntent(conversation: Conversation): PendingIntent {
        val intent = ChatActivity.createIntent(context, conversation)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return PendingIntent.getActivity(context, conversation.uuid.hashCode(), intent, PENDING_FLAGS)
    }

    /**
     * The reply action's intent: the chat service receives the text typed into the notification
     * (remote input "text_reply") for [conversation]; with [dismissAfterReply] the notification is
     * cleared once the reply is sent. Mutable, so the system can add the typed text.
     */
    fun createReplyIntent(conversation: Conversation, dismissAfterReply: Boolean): PendingIntent {
        val intent = Intent(context, XmppConnectionService::class.java)
        intent.action = ACTION_REPLY_TO_CONVERSATION
        intent.putExtra("uuid", conversation.uuid)
        intent.putExtra("dismiss_notification", dismissAfterReply)
        return PendingIntent.getService(
            context, conversation.uuid.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private fun show(conversation: Conversation, alert: Boolean) {
        val messages = synchronized(notifications) { notifications[conversation.uuid]?.toList() }
        if (messages.isNullOrEmpty()) {
            notificationManager.cancel(conversation.uuid, MESSAGE_NOTIFICATION_ID)
            return
        }
        // The channel the notification settings keep the tone and vibration on (NotificationChannelManager).
        val channelId = NotificationChannelManager.getChannelName(messages.last(), VelvilixApp.instance.getPreferenceHelper())
        ensureChannel(context, channelId)
        val style = NotificationCompat.InboxStyle()
        messages.takeLast(MAX_LINES).forEach { style.addLine(it.body.orEmpty()) }
        val unread = MessageDataBaseManager.getUnreadMessagesCount(conversation.uuid)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(conversation.conversationName)
            .setContentText(messages.last().body.orEmpty())
            .setStyle(style)
            .setNumber(if (unread > 0) unread else messages.size)
            .setWhen(messages.last().timeSent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(!alert)
            .setSilent(!alert)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setContentIntent(createContentIntent(conversation))
        // Reply: the text typed into the notification goes to the chat service, which sends it and marks the chat read.
        val remoteInput = RemoteInput.Builder("text_reply").setLabel(UIHelper.getMessageHint(context, conversation)).build()
        builder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.ic_reply_white_24dp, context.getString(R.string.reaction_menu_reply_message),
                createReplyIntent(conversation, true)
            ).addRemoteInput(remoteInput).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
                .setShowsUserInterface(false).build()
        )
        notificationManager.notify(conversation.uuid, MESSAGE_NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val ACTION_REPLY_TO_CONVERSATION = "reply_to_conversations"
        private const val MESSAGES_CHANNEL = "messages"
        private const val MESSAGE_NOTIFICATION_ID = 4
        private const val MAX_LINES = 7
        private const val PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        @Volatile
        private var instance: NotificationService? = null

        /** The service's instance; one is made for the application while none exists yet. */
        @JvmStatic
        fun getInstance(): NotificationService =
            instance ?: synchronized(this) { instance ?: NotificationService(VelvilixApp.getInstance()) }

        @JvmStatic
        fun updateFlag(flag: Ref.BooleanRef, value: Boolean) {
            flag.element = value
        }

        /** Tells that a phone contact has joined; tapping it opens the chat with them, if any. */
        @JvmStatic
        fun createNewContactJoinNotification(
            context: Context,
            title: String,
            text: String,
            conversation: Conversation?
        ) {
            ensureChannel(context)
            val builder = NotificationCompat.Builder(context, MESSAGES_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
            if (conversation != null) {
                builder.setContentIntent(getInstance().createContentIntent(conversation))
            }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(title, NEW_CONTACT_NOTIFICATION_ID, builder.build())
        }

        private const val NEW_CONTACT_NOTIFICATION_ID = 5

        /** The "chats" group and its channel [channelId], "messages" unless named (Android O and above). */
        private fun ensureChannel(context: Context, channelId: String = MESSAGES_CHANNEL) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) != null) return
            val name = context.getString(R.string.notification_messages)
            manager.createNotificationChannelGroup(ChatsChannelGroupFactory.createChatsGroup(name))
            val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
            channel.group = "chats"
            ChannelBadgeEnabler.enableBadge(channel)
            ChannelLightColorSetter.setGreenLight(channel)
            manager.createNotificationChannel(channel)
        }
    }
}
