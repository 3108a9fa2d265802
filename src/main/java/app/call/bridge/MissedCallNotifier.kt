/*
 * Builds, posts and cancels the missed-call and reconnecting-call (status 140) notifications for
 * the calling layer. showMissedCallNotification is the entry point: it derives a room name from
 * the chat JID, reads unread call messages for the status, picks a caller title and content text,
 * and stores roomId in the builder extras. addMissedCallActions, setLargeIconAndPost and
 * postNotification later read that roomId back. Posts made through postNotification use the tag
 * "missed_call" with id 9421, or the room id's hash code for status 140, which is the same pair
 * cancelMissedCallNotification removes. The methods reach the app through
 * VelvilixApp.getInstance()!!, so they need the application instance to exist.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.applock.settings.AppLockUtils
import app.notification.settings.NotificationChannelDndBypass
import app.notification.settings.NotificationChannelLightColor
import app.notification.settings.NotificationChannelLockscreen
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.StringResources
import com.app.velvilix.conversation.main.calling.NativeCallBridge
import com.app.velvilix.conversation.main.calling.CallForeGroundService
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.ChannelImportanceSetter
import com.app.velvilix.conversation.main.calling.ChannelVibrationEnabler
import com.app.velvilix.conversation.main.calling.NativeChannelFactory
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.services.NotificationService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.util.MissedCallNotificationDismissBroadcastReceiver
import com.bumptech.glide.Glide
import app.log.Logger2
import app.callservice.CallServiceProvider
import dagger.hilt.EntryPoints
import kotlin.jvm.internal.Ref
import app.util4.empty
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden

object MissedCallNotifier {

    /**
     * Adds reply and call-back actions only to a missed call (status 40) whose builder extras hold
     * no roomId, so room calls and other statuses get no actions. When an app-lock PIN is set and
     * the app was not unlocked recently, nothing is added, so the notification offers no actions
     * while locked.
     */
    @JvmStatic
    fun addMissedCallActions(
        callStatus: Int,
        conversation: Conversation?,
        builder: NotificationCompat.Builder,
        pIntent: PendingIntent
    ) {
        val app = VelvilixApp.getInstance()!!
        val secureSettings = app.getPreferenceHelper()
        if (secureSettings.let { s -> AppLockUtils.isPinSet(s) }) {
            if (!AppLockUtils.wasRecentlyUnlocked()) {
                return
            }
        }
        val roomId = builder.extras.getString("roomId")
        // Example: status 40 with roomId null or empty enters this branch; status 40 with roomId
        // "r1", or any status 140 post, gets no actions.
        if (callStatus == 40 && (roomId == null || roomId.isEmpty())) {
            // The reply pair is skipped for a hidden conversation, but the call-back action below
            // is still added. A null conversation still gets reply actions, whose pending intents
            // stay null.
            if (conversation == null || !isHidden(conversation)) {
                val remoteInputs = HashSet<String>()
                val replyData = Bundle()
                val hint = UIHelper.getMessageHint(
                    VelvilixApp.getInstance()!!.applicationContext,
                    conversation
                )
                // The phone and wearable reply actions share this one RemoteInput, so the typed
                // text arrives under the same "text_reply" key either way.
                val remoteInput = RemoteInput.Builder("text_reply")
                    .setLabel(hint)
                    .addExtras(replyData)
                    .build()
                // The notification service comes from the Hilt entry point and builds the reply
                // PendingIntent for the conversation.
                val context: NotificationService =
                    EntryPoints.get(VelvilixApp.getInstance()!!, CallServiceProvider::class.java)
                        .getService()
                val replyLabel: String =
                    StringResources.getResourceString(
                        R.string.reply_to_caller
                    )
                var replyPendingIntent: PendingIntent? = null
                if (conversation != null) {
                    replyPendingIntent = context.createReplyIntent(conversation, true)
                }
                val builderAction = NotificationCompat.Action.Builder(
                    R.drawable.ic_reply_white_24dp,
                    replyLabel,
                    replyPendingIntent
                )
                // Semantic action 1 marks this as a reply action in NotificationCompat. With no UI
                // shown, the reply goes out without opening an activity, and generated smart
                // replies are turned off.
                builderAction.setSemanticAction(1)
                builderAction.setShowsUserInterface(false)
                builderAction.setAllowGeneratedReplies(false)
                builderAction.addRemoteInput(remoteInput)
                val actionCompat = builderAction.build()
                var wearableReplyPendingIntent: PendingIntent? = null
                if (conversation != null) {
                    wearableReplyPendingIntent = context.createReplyIntent(conversation, true)
                }
                val builderWearableAction = NotificationCompat.Action.Builder(
                    R.drawable.ic_reply_wear_24dp,
                    replyLabel,
                    wearableReplyPendingIntent
                )
                builderWearableAction.addRemoteInput(remoteInput)
                val wearableReplyAction = builderWearableAction.build()
                // The wearable copy has its own icon and is attached through WearableExtender, so
                // wearables get a separate reply action from the phone one.
                val wearableExtender = NotificationCompat.WearableExtender()
                wearableExtender.addAction(wearableReplyAction)
                wearableExtender.extend(builder)
                builder.addAction(actionCompat)
            }
            // The call-back action reuses the content PendingIntent passed in, so tapping it
            // behaves like tapping the notification body.
            val label = VelvilixApp.getInstance()!!.getString(R.string.label_call_back)
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_call_white_24dp,
                    label,
                    pIntent
                )
            )
        }
    }

    /**
     * Asks CallForeGroundService to drop its call notification through the
     * ACTION_CALL_CANCEL_NOTIFICATION action. Any exception from starting the service, such as the
     * platform refusing a background start, is logged and otherwise ignored.
     */
    @JvmStatic
    fun cancelCallNotification() {
        try {
            val context: Context =
                VelvilixApp.getInstance()!!
            val intent = Intent(
                VelvilixApp.getInstance()!!,
                CallForeGroundService::class.java
            )
            intent.setAction("ACTION_CALL_CANCEL_NOTIFICATION")
            context.startService(intent)
        } catch (e: Exception) {
            Logger2.log(
                "DISMISS CALL",
                "Fail to start service " + e.getLocalizedMessage()
            )
        }
    }

    /**
     * Cancels the room's reconnecting-call post (status 140, id the room name's hash code), or the
     * 9421 post when there is no room name; a room's missed-call post (9421) stays.
     */
    @JvmStatic
    fun cancelMissedCallNotification(roomName: String?) {
        // Example: roomName "r1" cancels id "r1".hashCode(), which matches postNotification only
        // when that post had status 140 and roomId "r1"; null cancels 9421. The tag must stay
        // "missed_call" to match postNotification.
        NotificationManagerCompat.from(VelvilixApp.getInstance()!!)
            .cancel("missed_call", roomName?.hashCode() ?: 9421)
    }

    /**
     * Returns a display name for a caller. A room JID on the group domain with no room name gives
     * an empty name. Otherwise it tries the live contact's name, then the stored contact's name by
     * bare JID, and for a group call with both empty, a room-specific meet label or the generic
     * group-call label. A one-to-one call with no known contact yields an empty string.
     */
    @JvmStatic
    fun resolveCallerName(
        from: Jid,
        roomName: String?,
        isGroupCall: Boolean,
    ): String {
        var fromUserName: String
        // A room JID sits on the group (muclight) domain.
        if (from.toString().contains(
                CommunicationUrlHolder.ConversationInfo.groupDomain
            ) && (roomName == null || roomName.isEmpty())
        ) {
            String.empty()
            fromUserName = ""
        } else {
            fromUserName = ""
            // The in-memory contact from the running connection service is tried first. If the
            // service reference is null the lookup yields null and the database is tried next.
            var contact: Contact? =
                XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(Jid.of(from))
            if (contact != null) fromUserName = contact.displayName ?: ""
            if (fromUserName.isEmpty()) {
                contact = ContactsDataBaseManager.getContactByJid(
                    from.asBareJid().toString()
                )
                if (contact != null) fromUserName = contact.displayName ?: ""
            }
            if (TextUtils.isEmpty(fromUserName) && isGroupCall) {
                if (roomName != null) {
                    val callMessage =
                        CallMessageDataBaseManager.getCallMessageByRoomId(roomName)
                    // A stored call message with a room name gives the meet label formatted with
                    // that name. A missing message or room name falls back to the generic
                    // group-call label.
                    fromUserName = if (callMessage != null) {
                        if (callMessage.roomName != null) {
                            VelvilixApp.getInstance()!!.getString(
                                R.string.meet_call_notification,
                                callMessage.roomName
                            )
                                ?: StringResources.getResourceString(
                                    R.string.jitsi_group_call
                                )
                        } else {
                            StringResources.getResourceString(
                                R.string.jitsi_group_call
                            )
                        }
                    } else {
                        StringResources.getResourceString(
                            R.string.jitsi_group_call
                        )
                    }
                } else {
                    // A group call without a room name gets the generic group-call label directly.
                    fromUserName =
                        VelvilixApp.getInstance()!!.getString(R.string.jitsi_group_call)!!
                }
            }
        }
        return fromUserName
    }

    /**
     * Finalizes the builder and posts it with a delete intent to the dismiss receiver, high
     * priority and the message category. roomId is read from the built notification's extras, so
     * its value is whatever showMissedCallNotification stored there.
     */
    @JvmStatic
    fun postNotification(
        builder: NotificationCompat.Builder,
        notificationManager: NotificationManager,
        callType: Int,
        callStatus: Int
    ) {
        val deleteIntent = Intent(
            VelvilixApp.getInstance()!!,
            MissedCallNotificationDismissBroadcastReceiver::class.java
        )
        // Request code 0 with FLAG_CANCEL_CURRENT means each post replaces the previous delete
        // PendingIntent, so only the newest one stays valid.
        val deletePendingIntent = PendingIntent.getBroadcast(
            VelvilixApp.getInstance()!!,
            0,
            deleteIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // A missed-call post is never ongoing; only a reconnecting post (status 140) stays ongoing.
        builder.setOngoing(callStatus == 140)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // A re-post under the same tag and id does not alert again.
        builder.setOnlyAlertOnce(true)
        // The delete intent is set on the builder before build, so it carries over.
        builder.setDeleteIntent(deletePendingIntent)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        val b = builder.build()
        val roomId = b.extras.getString("roomId")
        try {
            // Example: status 140 with roomId "r1" posts under "r1".hashCode(), giving one post
            // per room. Every other case shares id 9421, so a new missed-call post replaces the
            // previous one.
            notificationManager.notify(
                "missed_call",
                if ((callStatus == 140) && roomId != null) roomId.hashCode() else 9421,
                b
            )
        } catch (e: IllegalArgumentException) {
            // Retry with a fallback small icon
            builder.setSmallIcon(R.drawable.ic_dot_24dp)
            // The retry runs the whole method again, building a new delete intent and notification
            // with the fallback small icon.
            postNotification(builder, notificationManager, callType, callStatus)
        }
    }

    /**
     * Picks a large icon from the conversation mode, the current call session and the roomId
     * extra, draws it as a bitmap, and then posts. If no bitmap can be made, the post still goes
     * out without a large icon.
     */
    @JvmStatic
    fun setLargeIconAndPost(
        conversation: Conversation?,
        builder: NotificationCompat.Builder,
        notificationManager: NotificationManager,
        callType: Int,
        callStatus: Int,
        isGroupCall: Boolean
    ) {
        val roomId = builder.extras.getString("roomId")
        val resourceId: Int
        if (conversation != null && conversation.mode == Conversation.MODE_SINGLE) {
            resourceId = R.drawable.ic_solid_chat
        } else {
            val currentMeetSession =
                XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
            // Both session reads use the same property, so in the else branch below the session is
            // either absent or not a Jitsi call.
            resourceId = if ((currentMeetSession != null && currentMeetSession.isJitsiCall)
                || isGroupCall
            ) {
                R.drawable.ic_group_call_24dp
            } else {
                val currentCallSession =
                    XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
                // Example: no session and roomId "r1" gives the group-call icon. A non-Jitsi
                // session, or a missing roomId, gives the secondary group icon for a multi
                // conversation and the local-account icon otherwise.
                if (currentCallSession != null || roomId == null || roomId.isEmpty()) {
                    if (conversation != null && conversation.mode == Conversation.MODE_MULTI) {
                        R.drawable.ic_secondary_group_call
                    } else {
                        R.drawable.ic_secondary_local_account_call
                    }
                } else {
                    R.drawable.ic_group_call_24dp
                }
            }
        }
        val bitmap = BitmapUtils.drawableToBitmap(VelvilixApp.getInstance()!!, resourceId)
        if (bitmap != null) {
            builder.setLargeIcon(BitmapUtils.toLargeIcon(bitmap))
        }
        postNotification(builder, notificationManager, callType, callStatus)
    }

    /**
     * Handles both missed and reconnecting (status 140) calls. It returns early when there are no
     * unread call messages for the status, unless showAnyway is set. Otherwise it cancels the
     * earlier post for the room, makes sure the call channel exists and fills the builder. Zero or
     * one message gives a per-conversation post with actions and an avatar; several messages give
     * one summary post listing the callers.
     */
    @JvmStatic
    fun showMissedCallNotification(
        chatJid: String?,
        callType: Int,
        fromName: String?,
        showAnyway: Boolean,
        isGroup: Boolean,
        callStatus: Int
    ) {
        var roomName: String? = null
        // A group chat always gets a room name. A one-to-one chat gets one only while the current
        // call session is a Jitsi call; otherwise it stays null and cancelling uses the fixed id
        // 9421.
        if (chatJid != null) {
            if (!isGroup) {
                roomName =
                    XmppConnectionService.xmppConnectionServiceRef?.callService
                        ?.currentCallSession?.takeIf { it.isJitsiCall }
                        ?.let { StringUtils.removeDomain(chatJid) }
            } else {
                roomName = StringUtils.removeDomain(chatJid)
            }
        }
        val missedCallMessages =
            CallMessageDataBaseManager.getUnReadCallMessages(callStatus)
        if (missedCallMessages.isEmpty() && !showAnyway) {
            return
        }
        // The earlier post is cleared before posting again, so a room's old reconnecting post does
        // not stay next to the new one.
        cancelMissedCallNotification(roomName)
        val context: Context = VelvilixApp.getInstance()!!
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(
            R.string.notification_channel_call
        )

        // On Android O and later the channel is rebuilt on every call with blue light, DND bypass,
        // high importance, vibration and public lockscreen visibility. Creating a channel id that
        // already exists leaves most of those settings as first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NativeCallBridge.a()
            val notificationChannel = NativeChannelFactory.create(channelId, channelId)
            NotificationChannelLightColor.setLightColorBlue(notificationChannel)
            NotificationChannelDndBypass.enableDndBypass(notificationChannel)
            ChannelImportanceSetter.setHighImportance(notificationChannel)
            ChannelVibrationEnabler.enableVibration(notificationChannel)
            NotificationChannelLockscreen.setPublicLockscreen(notificationChannel)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        val resourceId: Int =
            CallUtils.getCallIconRes(
                callType,
                1,
                callStatus
            )
        builder.setSmallIcon(resourceId)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setSilent(false)
        builder.setOnlyAlertOnce(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        var nameStringOfCaller: String
        // A non-empty fromName is used as is. Otherwise the name is resolved from the chat JID,
        // and the result can be empty.
        if (fromName != null && fromName.isNotEmpty()) {
            nameStringOfCaller = fromName
        } else {
            nameStringOfCaller = resolveCallerName(Jid.of(chatJid), roomName, isGroup)
        }

        val replyData = Bundle()
        // This call-back intent becomes the content intent of a status 140 post and the call-back
        // action of a status 40 post.
        val intent = MainActivity.IntentBuilder.buildIntent(context, false)
        intent.putExtra("callAction",
            "ACTION_CALL_BACK_FROM_NOTIFICATION")
        intent.putExtra("jid", chatJid)
        intent.putExtra("callType", callType)
        intent.putExtra("callStatus", callStatus)
        intent.putExtra("fromUserName", nameStringOfCaller)

        // roomId goes on the intent and the extras bundle under the same conditions as roomName
        // above, so a one-to-one chat gets it only during a Jitsi session.
        if (chatJid != null) {
            if (!isGroup) {
                val currentJitsiDetails =
                    XmppConnectionService.xmppConnectionServiceRef?.callService
                        ?.currentCallSession?.takeIf { it.isJitsiCall }
                if (currentJitsiDetails != null) {
                    intent.putExtra("roomId", roomName)
                    replyData.putString("roomId", roomName)
                }
            } else {
                intent.putExtra("roomId", roomName)
                replyData.putString("roomId", roomName)
            }
        }

        // The request code is the current time truncated to Int, so successive posts get separate
        // PendingIntents instead of overwriting one another's extras.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // setExtras replaces the builder's extras with this bundle. The later roomId reads in
        // addMissedCallActions, setLargeIconAndPost and postNotification get their value from it.
        builder.setExtras(replyData)

        // A reconnecting post stays ongoing as a group summary, and a tap goes to the call-back
        // intent. A missed-call post instead opens MainActivity with action missed_call.VIEW.
        if (callStatus == 140) {
            builder.setOngoing(true)
            builder.setGroupSummary(true)
            builder.setGroup(context.getString(R.string.reconnecting_to_call))
            builder.setContentIntent(contentPendingIntent)
        } else {
            val mainIntent = MainActivity.IntentBuilder.buildIntent(
                VelvilixApp.getInstance()!!,
                false
            )
            mainIntent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK)
            mainIntent.setAction("missed_call.VIEW")
            // From Android S a PendingIntent must state its mutability, so this one is made
            // immutable there.
            val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val mainPendingIntent = PendingIntent.getActivity(
                VelvilixApp.getInstance()!!,
                System.currentTimeMillis().toInt(),
                mainIntent,
                pendingFlags
            )
            builder.setContentIntent(mainPendingIntent)
        }

        // Zero or one unread message gives a per-conversation post. Any exception here is logged
        // and the method ends, so nothing is posted unless setLargeIconAndPost already ran.
        if (missedCallMessages.size <= 1) {
            builder.setContentTitle(nameStringOfCaller)
            // The conversation sits in a Ref holder so the avatar target shares the same
            // reference.
            val finalConversation = Ref.ObjectRef<Conversation>()
            try {
                if (chatJid != null) {
                    val jid = Jid.of(chatJid)
                    // The conversation is looked up in the live service first, then through
                    // findAndGetConversation. As a last step it is found or created in the
                    // database, where the conversation is the first value of the returned pair.
                    finalConversation.element =
                        XmppConnectionService.xmppConnectionServiceRef?.getConversation(jid)
                    if (finalConversation.element == null) {
                        finalConversation.element =
                            XmppConnectionService.xmppConnectionServiceRef?.findAndGetConversation(jid)
                                ?: CallService.Companion.getInstance()
                                    .xmppDataServiceDatabaseManager.findOrCreateConversation(
                                        jid = jid
                                    ).first
                    }
                    if (contentPendingIntent != null) {
                        addMissedCallActions(
                            callStatus, finalConversation.element,
                            builder, contentPendingIntent
                        )
                    }
                }
                // Without a conversation, the post goes out at once with a generic large icon.
                if (finalConversation.element == null) {
                    setLargeIconAndPost(
                        null, builder, notificationManager,
                        callType, callStatus, isGroup
                    )
                }
                // With a conversation, this method does not post by itself. The builder, manager,
                // statuses and conversation holder go to MissedCallAvatarTarget, which Glide calls
                // with the loaded avatar.
                finalConversation.element?.let {
                    // Content text is set only on Android O and later. Example: a first-message
                    // count of 1 gives the reconnecting text for status 140, the voice text for
                    // callType 1 and the video text for any other type. A count of 3 gives the
                    // count-formatted text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        var missedCallCount =
                            if (missedCallMessages.isEmpty()) 0 else missedCallMessages[0].count
                        if (missedCallCount <= 1) {
                            if (callStatus == 140) {
                                builder.setContentText(context.getString(R.string.reconnecting_to_call))
                            } else {
                                builder.setContentText(
                                    if (callType == 1)
                                        context.getString(R.string.msg_missed_voice_call)
                                    else context.getString(R.string.msg_missed_video_call)
                                )
                            }
                        } else {
                            builder.setContentText(
                                if (callStatus == 140)
                                    context.getString(R.string.missed_call_reconnect, missedCallCount)
                                else context.getString(R.string.msg_missed_calls, missedCallCount)
                            )
                        }
                    }
                    val glideRequest =
                        Glide.with(context).asBitmap().thumbnail(0.2f)
                    val contact = it.contact
                    // The avatar URL is the contact's profile photo when it is set; otherwise it
                    // is the conversation picture.
                    val url =
                        if (contact != null) contact.profilePhoto.let { photo ->
                            if (photo.isNullOrEmpty()) it.picture else photo
                        } else it.picture
                    val loadRequest = glideRequest.load(url)
                    loadRequest.into(
                        MissedCallAvatarTarget(
                            builder, notificationManager,
                            callType, callStatus, finalConversation,
                            isGroup
                        )
                    )
                }
                return
            } catch (e: Exception) {
                Logger2.log(
                    "MISSED CALL",
                    (e.getLocalizedMessage() ?: "")
                )
            }
        } else {
            // Several unread messages give one summary post with no actions or large icon. For
            // status 140 the text counts the messages, not the sum of their counts.
            if (callStatus == 140) {
                builder.setContentTitle(nameStringOfCaller)
                builder.setContentText(
                    context.getString(
                        R.string.missed_call_reconnect,
                        missedCallMessages.size
                    )
                )
            } else {
                val nameBuilder = StringBuilder()
                for (v in missedCallMessages) {
                    // A Jitsi call message is named by its room name and any other message by
                    // resolving its sender. Each name is followed by a comma and a space.
                    if (v.jitsiCall) {
                        nameBuilder.append(
                            (v.roomName
                                ?: "")
                        ).append(", ")
                    } else {
                        nameBuilder.append(
                            resolveCallerName(
                                Jid.of(v.fromJid),
                                roomName, isGroup
                            )
                        ).append(", ")
                    }
                }
                // Dropping the last two characters removes the trailing ", ". Example: senders Ann
                // and Bob build "Ann, Bob, ", which shows as "Ann, Bob".
                builder.setContentTitle(nameBuilder.substring(0, nameBuilder.length - 2))
                // Example: messages with counts 2 and 3 give a total of 5 missed calls in the
                // text.
                val callCount = missedCallMessages.map { it.count }
                builder.setContentText(
                    context.getString(
                        R.string.msg_missed_calls,
                        callCount.sum()
                    )
                )
            }
            postNotification(builder, notificationManager, callType, callStatus)
        }
    }
}
