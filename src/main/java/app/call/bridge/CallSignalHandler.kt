/*
 * Turns call-status push payloads (start, end, Jitsi room events) into SignalMessage objects, then
 * either rings an incoming call, hands the signal to the current call session, or stores it as a
 * call-status message. The four public entry points check whether a call is active
 * (VelvilixApp.isCallActive) and whether the payload's session id matches the current call
 * session. Matching signals go straight to CallService to end, cancel or leave; the rest flow
 * through forwardCallSignal or sendCallSignal into handleCallSignal. handleCallSignal splits on
 * callStatus "START": that path is guarded by a time-window check and a synchronized block against
 * ended or duplicate sessions, while every other status is written to the message database on a
 * background coroutine. Afterwards an END either ends the call or records a missed call, and other
 * statuses are dispatched through ReceivedMessageManager. Shared state lives in singletons such as
 * CallService and VelvilixApp and in the EndedCallTracker passed in.
 */
package app.call.bridge

import android.text.TextUtils
import app.config3.CommunicationUrlHolder.ConversationInfo
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.util4.empty
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.IncomingSignalHandler
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Holds no state of its own beyond its constructor collaborators. callEndedCacheDirectory supplies
 * the set of ended session ids checked before ringing, and preferenceManager decides socket versus
 * XMPP channel. receivedMessageManager owns the coroutine scope for status tasks and the signal
 * dispatch, and xmppServiceDatabaseManager is the fallback for conversation lookup when no
 * XmppConnectionService instance exists. The instance itself is the lock for the START path in
 * handleCallSignal.
 */
@Instrumented
class CallSignalHandler(
    val xmppServiceDatabaseManager: XmppServiceDatabaseManager,
    val receivedMessageManager: ReceivedMessageManager,
    val callEndedCacheDirectory: EndedCallTracker,
    val preferenceManager: SecureSettings
) {

    companion object {
        /**
         * Returns false only for the three ending types CANCEL, DECLINE and BYE; any other type,
         * including an unknown one, counts as non-terminal. handleCallSignal uses it as the
         * no-store hint of the stored status message, so a START_CALL message gets the hint and an
         * END status (mapped to CANCEL) does not.
         */
        fun isNonTerminalSignal(signal: SignalMessage): Boolean =
            when (signal.type) {
                "CANCEL", "DECLINE", "BYE" -> false
                else -> true
            }
    }

    /**
     * Used when the payload carries a room id or belongs to a session other than the current one.
     * Unlike sendCallSignal it keeps callType's case, passes no peers and clears both channel
     * flags, so any resulting signal goes over XMPP. It also stamps both times with now, so the
     * START window check compares ChatUtils2.adjustTimeWithDelta of the current time against the
     * current time.
     */
    private fun forwardCallSignal(
        toNumber: String,
        sessionID: String,
        callType: String,
        fromNumber: String,
        callStatus: String,
        rid: String?,
        appVersion: String?
    ) {
        // Argument order matters: the seventh and eighth positions are fcmReceived then baseStamp;
        // here both get the current time.
        handleCallSignal(
            toNumber,
            sessionID,
            callType,
            fromNumber,
            "",
            callStatus,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            false,
            rid,
            appVersion,
            false
        )
    }

    /**
     * Defaults stamp both times with the current time and clear both channel flags, so
     * handleCallEndRequest gets current timing while handleIncomingCallSignal supplies its own
     * baseStamp. Lowercasing callType means the OfferSignal carries "video" for an input of
     * "VIDEO".
     */
    private fun sendCallSignal(
        toNumber: String, sessionID: String, callType: String, fromNumber: String,
        peers: String, callStatus: String, baseStamp: Long = System.currentTimeMillis(),
        fcmReceived: Long = System.currentTimeMillis(), cancelled: Boolean = false,
        rid: String?, appVersion: String?, cancelledRecipient: Boolean = false
    ) {
        // Named parameters above are mapped positionally here; fcmReceived precedes baseStamp to
        // match handleCallSignal's parameter order.
        handleCallSignal(toNumber, sessionID, callType.lowercase(Locale.ROOT), fromNumber, peers, callStatus, fcmReceived,
            baseStamp, cancelled, rid, appVersion, cancelledRecipient)
    }

    /**
     * Builds an OfferSignal and a SignalMessage from the flat payload and drops the signal if the
     * sender is already a connected peer. It then branches: callStatus "START" rings or goes to
     * CallStatusMessageTask, and every other status is stored as a call-status message and
     * processed off the calling thread.
     */
    private fun handleCallSignal(
        toNumber: String,
        sessionID: String,
        callType: String,
        fromNumber: String,
        peers: String,
        callStatus: String,
        fcmReceived: Long,
        baseStamp: Long,
        cancelled: Boolean,
        rid: String?,
        appVersion: String?,
        cancelledRecipient: Boolean
    ) {
        //checking valid message
        if (callStatus == "START") {
            // Skew guard for START only: the adjusted current time minus the sender's baseStamp
            // must lie within ±64000 ms. For example, baseStamp 1,000,000 and adjusted now
            // 1,070,000 give 70,000, which is outside, so the start is dropped with only a log.
            val callAcceptTime = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false) - baseStamp
            if (callAcceptTime > 64000L || callAcceptTime < -64000L) {
                Logger.d("FCM", "returning since delta time difference is more than 1 min")
                return
            }
        }
        Logger.d(simpleTagName(), "${System.currentTimeMillis()}signal timestamp start")
        // A present rid marks a room call; the sender JID is then built from rid instead of
        // toNumber.
        val from: Jid
        from = if (rid.isNullOrEmpty()) {
            Jid.of(toNumber)
        } else {
            // The room id becomes the local part on ConversationInfo.domain with no resource, so
            // from names the room rather than the caller.
            Jid.of(rid, ConversationInfo.domain, null)
        }
        // The embedded offer always says START_CALL, even for END payloads; only the outer
        // SignalMessage type distinguishes a cancel. Its sender is the bare form of from.
        val mSignal = OfferSignal(from.asBareJid().toString(), "START_CALL", callType, String.empty(), sessionID)
        Logger.d("FCM", "createCallSignalMessage")
        Logger.d("FCM", "createCallSignalMessage1")
        var peersList: MutableList<String> = ArrayList()
        if (peers.isNotEmpty()) {
            // peers must be a JSON array of strings; an empty string leaves an empty list, and a
            // non-empty value that is not valid JSON makes Gson throw here before any state
            // changes.
            peersList = GsonInstrumentation.fromJson(Gson(), peers, List::class.java) as MutableList<String>
        }
        val type: Int
        // Only "END" maps to CANCEL; "START", "START JITSI" and any unknown status all become
        // START_CALL.
        val mssgType = when (callStatus) {
            "END" -> "CANCEL"
            "START JITSI" -> "START_CALL"
            else -> "START_CALL"
        }
        // Any callType containing "audio" in any case is audio (1); everything else, including an
        // empty string, is treated as video (2).
        type = if (callType.contains("audio", ignoreCase = true)) {
            1
        } else {
            2
        }
        // cancelled and cancelledRecipient travel in the message as signalThroughSocket and
        // signalThroughNativeSocket, the same flags that select the SOCKET channel below.
        val callSignal = SignalMessage(
            mssgType,
            type,
            GsonInstrumentation.toJson(VelvilixApp.getInstance().gson, mSignal),
            sessionID,
            peersList,
            appVersion ?: "",
            signalThroughSocket = cancelled,
            fromNumber = fromNumber,
            signalThroughNativeSocket = cancelledRecipient
        )
        // True exactly when rid is null or empty; a room id marks a Jitsi room or group call.
        val isPeerCall = !(rid != null && rid.isNotEmpty())

        //setting broadcast data for jitsi call(group or p2p)
        if ((callStatus == "START JITSI" || callStatus == "END") && !isPeerCall) {
            callSignal.roomId = rid
            callSignal.roomName = fromNumber
        }
        Logger.d(simpleTagName(), "signal createSignalMessage $callSignal")
        // If the current WebRTC session already has this sender as a CONNECTED peer, the signal is
        // ignored whatever its status, so a late START or END for a live peer changes nothing
        // here.
        val webrtcSession = CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()
        if (webrtcSession != null) {
            val peer = webrtcSession.peerById("$from")
            if (peer != null && peer.getCallState() == CallSession.CallState.CONNECTED) {
                return
            }
        }
        if (callStatus == "START") {
            // SOCKET is chosen only when a flag is set and its matching preference is enabled;
            // otherwise XMPP. This channel is used only when this device does not set up the call
            // itself.
            val channel = if ((cancelled && preferenceManager.isSocketSignalingEnabled()) ||
                (cancelledRecipient && preferenceManager.isMergedSignalEnabled())
            ) {
                SignalingEvent.SignalChannel.SOCKET
            } else {
                SignalingEvent.SignalChannel.XMPP
            }
            // Locks on this handler so two START payloads for the same session cannot both pass
            // the ended and duplicate checks and create two sessions.
            synchronized(this) {
                // Asks IncomingSignalHandler whether this START matches the current call session;
                // the answer decides duplicate versus new-call handling below.
                val isCallFromCallHistory = IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(
                        callSignal.sessionId, true, CallService.getInstance().getCurrentCallSession()
                    )
                // A session already in the ended-call set is only logged; no ringing and no status
                // task follow.
                if (callEndedCacheDirectory.endedCalls.contains(callSignal.sessionId)) {
                    Logger.d(simpleTagName(), "START_CALL with sessionid:${callSignal.sessionId} is already ended")
                } else {
                    // A matching session while a call is already active means the start was
                    // handled before, so processing stops here.
                    if (isCallFromCallHistory && VelvilixApp.getInstance().isCallActive) {
                        Logger.d(simpleTagName(), "Duplicate start call: ${callSignal.sessionId}")
                        return
                    }
                    // Sets up a local incoming call when either the session matches or no call is
                    // active, and the device is not in another call. Otherwise the signal goes to
                    // CallStatusMessageTask on the chosen channel without ringing.
                    if ((isCallFromCallHistory || !VelvilixApp.getInstance().isCallActive) &&
                        !VelvilixApp.getInstance().isInOtherCall(true)
                    ) {
                        val callSession = CallService.getInstance().createCallSession(
                            callSignal, false, toNumber, callSignal.callType, callSignal.fromNumber
                        )
                        if (callSession != null) {
                            // createCallSession may return null; the state and log-time steps are
                            // then skipped, but the audio and service steps below still run.
                            callSession.callState = 0
                            //for creating call log time
                            val callLogsRequest = callSession.webrtcCallSession()?.callLogsRequest
                            // An existing creation time is kept, so the call log reflects the
                            // first time the session was seen.
                            val createTime = callLogsRequest?.createdTime
                            if (createTime == null || createTime.isEmpty()) {
                                callSession.webrtcCallSession()?.callLogsRequest?.createdTime =
                                    UIHelper.getDateTimeFromMillis(System.currentTimeMillis())
                            }
                        }
                        // Audio order: stop any ring-back tone and reset the audio session, stop
                        // the per-number and busy timers, re-init the audio manager, and only then
                        // start ringtone and vibration.
                        VelvilixAudioManager.getInstance(VelvilixApp.getInstance()).stopRingBackTone()
                        IncomingSignalHandler.resetAudioSession()
                        val callService = CallService.getInstance()
                        callService.stopTimer(toNumber)
                        callService.stopUserBusyTimer()
                        callService.initAudioManager()
                        VelvilixAudioManager.getInstance(VelvilixApp.getInstance()).playRingtoneAndVibrate()
                        // Adds a peer connection for the caller to the session just created; the
                        // peerById(toNumber) lookup below depends on it.
                        CallService.getInstance().getCurrentCallSession()
                            ?.createAndAddPeerConnection(toNumber)

                        // The local peer is tagged with fromNumber, while the caller's peer, keyed
                        // by toNumber, is set to state 0 with the initiated label.
                        val mySelf = CallUtils.getActivePeer()
                        mySelf?.setPhoneNumber(callSignal.fromNumber)
                        val currentSession = CallService.getInstance().getCurrentCallSession()
                            ?.webrtcCallSession()
                        // mark the caller's peer as initiated
                        val newUser = currentSession?.peerById(toNumber)
                        if (newUser != null) {
                            newUser.setCallState(0)
                            newUser.setLastCallStateText(
                                VelvilixApp.getInstance().getString(R.string.call_state_initiated)
                            )
                        }

                        // startMaxTimer and the foreground service both take the current session,
                        // which is null if creation failed.
                        CallService.getInstance().startMaxTimer(CallService.getInstance().getCurrentCallSession(), toNumber)
                        IncomingSignalHandler.startCallForeGroundService(
                            CallService.getInstance().getCurrentCallSession(),
                            callSignal.callType, 1,
                            "ACTION_START_FOREGROUND_SERVICE", toNumber
                        )
                        // The telecom incoming call starts only when CallService allows the
                        // connection service and telecom is permitted; otherwise this step is
                        // skipped.
                        if (CallService.getInstance().allowConnectionServiceToEstablishCall() && CallService.getInstance().isTelecomCallPermitted(true)) {
                            CallService.getInstance().startIncomingCall()
                        }
                        ServiceUtil.startXmppService(VelvilixApp.getInstance())
                        // The call screen is opened directly only when the screen is locked or
                        // off.
                        if (CallUtils.isScreenLocked() || !DisplayUtils.isScreenOn()) {
                            IncomingSignalHandler.openCallActivity()
                        }
                        // The status task runs on the manager's coroutine scope after set-up, over
                        // XMPP in this branch regardless of the computed channel.
                        receivedMessageManager.receivedMessageManagerScope.launch {
                            CallStatusMessageTask(
                                this@CallSignalHandler, from.toString(), callSignal, SignalingEvent.SignalChannel.XMPP
                            ).run()
                        }
                    } else {
                        // Not ringing locally, because of another call or an active unrelated
                        // call: the signal still reaches CallStatusMessageTask with the channel
                        // chosen above.
                        receivedMessageManager.receivedMessageManagerScope.launch {
                            CallStatusMessageTask(this@CallSignalHandler, from.toString(), callSignal, channel).run()
                        }
                    }
                }
            }
        } else {
            //saving call data in call message table
            val callMessageObj = CallMessageDataBaseManager.getCallMessage(callSignal.sessionId)
            // callMessageObj was read before any write, so later steps can tell whether this
            // session already had a call record; a null account is passed on to conversation
            // lookup.
            val account = AccountUtils.getAccountOrNull()

            // For peer calls, a roster contact with no system name and no last resource gets one:
            // fromNumber, or the resource of from when fromNumber is empty. Senders not in the
            // roster are left alone.
            if (TextUtils.isEmpty(rid) && !TextUtils.isEmpty(from)) {
                val contact: Contact? = account?.getRoster()?.getContact(from)
                if (contact?.getSystemName().isNullOrEmpty()) {
                    if (contact?.getLastResource().isNullOrEmpty() && contact != null) {
                        contact.setLastResource(if (fromNumber.isEmpty()) from.getResource() else fromNumber)
                    }
                }
            }
            // True for START JITSI and for a room END, and passed to both conversation creation
            // and message storage. For example, a peer END (rid empty) gives false and a room END
            // gives true.
            val commit =
                (callStatus == "START JITSI" ||
                        (!isPeerCall && callStatus == "END"))

            // Prefers the running XmppConnectionService; without one the database manager's lookup
            // is used and only the conversation from its pair is kept.
            val conversation = XmppConnectionService.xmppConnectionServiceRef
                ?.findOrCreateConversation(account, from, true, 0L, true, commit)
                ?: xmppServiceDatabaseManager.findOrCreateConversation(account, from, 0L, true, commit).first

            // A multi-user conversation without a name takes the room name from fromNumber, is
            // flagged muc_jitsi, and is saved at once.
            if (callStatus == "START JITSI" && fromNumber.isNotEmpty()
                && conversation.getMode() == Conversation.MODE_MULTI && TextUtils.isEmpty(conversation.getName())
            ) {
                conversation.setName(fromNumber)
                conversation.setAttribute("muc_name", fromNumber)
                conversation.setAttribute("muc_jitsi", true)
                receivedMessageManager.updateConversation(conversation, true)
            }

            // The message body is the whole SignalMessage as JSON, which the END path below parses
            // back.
            val message: Message = Message.getNewInstanceForCallStatusMessage(conversation,
                    GsonInstrumentation.toJson(VelvilixApp.getInstance().gson, callSignal), 2
            )
            message.setSessionId(sessionID)
            message.setCallStartTime(System.currentTimeMillis())
            // Stored as status 20 with direction 1, and the type follows the same rule as the
            // signal type (audio 1, else 2).
            message.setCallStatus(20)
            message.setCallType(if (callType.contains("audio", ignoreCase = true)) 1 else 2)
            message.setCallDirection(1)
            // False for END, which became CANCEL, and true for every other status reaching this
            // branch.
            message.setAddNoStoreHint(isNonTerminalSignal(callSignal))
            if (!isPeerCall) {
                message.setTrueCounterpart(from)
            }
            Logger.d(simpleTagName(), " skipConvDbStore $commit")
            // Everything after this runs on GlobalScope, so handleCallSignal returns before the
            // message is stored or the call state changes.
            GlobalScope.launch {
                val endCall = callStatus == "END"
                withContext(Dispatchers.IO) {
                    // With no prior call record, an END message is timestamped with the push
                    // receive time instead of now.
                    if (callMessageObj == null && endCall) {
                        message.setTime(fcmReceived)
                    }
                    MessageDataBaseManager.createMessage(message, commit)
                }
                // For START JITSI the true counterpart is set here, after createMessage and before
                // the message is dispatched or added to the conversation below.
                if (callStatus == "START JITSI") message.setTrueCounterpart(from)
                withContext(Dispatchers.Default) {
                    if (endCall) {
                        // Pending ICE and offer data for the session are cleared first. A session
                        // with a call record goes through CallService's end-or-cancel; one without
                        // is treated as a possible missed call rebuilt from the stored body.
                        CallService.getInstance().clearPendingIceAndOffer(sessionID)
                        if (callMessageObj != null) {
                            CallService.getInstance().handleCallEndOrCancel(toNumber, sessionID)
                        } else {
                            message.setTime(fcmReceived)
                            try {
                                val fromJid = message.getContact().getJid().asBareJid().toString()
                                val body = message.getBody()
                                val gson = VelvilixApp.getInstance().gson
                                body!!
                                // Parse failures are logged and yield null, which skips the
                                // missed-call handling.
                                val endSignal = try {
                                    GsonInstrumentation.fromJson<SignalMessage>(
                                        gson, body, object : TypeToken<SignalMessage>() {}.type
                                    )
                                } catch (e: Exception) {
                                    Logger.d(
                                        gson.simpleTagName(),
                                        "Error in parsing for $body of class SignalMessage \n ${e.localizedMessage}"
                                    )
                                    null
                                }
                                // END payloads carry the outer type CANCEL, so this check passes
                                // whenever parsing succeeded.
                                if (endSignal != null &&
                                    (endSignal.type == "START_CALL" || endSignal.type == "CANCEL")
                                ) {
                                    message.setCallStatus(40)
                                    message.setStatus(2)
                                    val endSessionId = endSignal.sessionId
                                    val isJitsiCall = !endSignal.roomId.isNullOrEmpty()
                                    // Call type 2 stays 2 and any other value becomes 1; a stored
                                    // record overrides it below.
                                    var endCallType = if (endSignal.callType == 2) 2 else 1
                                    // Read again because the first lookup happened before
                                    // createMessage and the dispatcher switches.
                                    val storedCallMessage = CallMessageDataBaseManager.getCallMessage(endSessionId)
                                    var notifyMissedCall = false
                                    // Only a record with no end time (zero or negative) counts as
                                    // open; it triggers a notification only if none was sent and
                                    // the record is incoming.
                                    if (storedCallMessage != null && storedCallMessage.getCallEndTime() <= 0L) {
                                        notifyMissedCall = !storedCallMessage.isNotificationSent() &&
                                                storedCallMessage.getCallDirection() == CallMessage.TYPE_INCOMING
                                        endCallType = storedCallMessage.getCallType()
                                        // This message's direction was set to 1 above, so this
                                        // depends on the stored status being 40. Such records get
                                        // end time 0 with status 40, and the branch below then
                                        // forces a notification.
                                        if (message.getCallDirection() == 1 && storedCallMessage.getCallStatus() == 40) {
                                            CallMessageDataBaseManager.updateCallEndTimeAndStatus(
                                                storedCallMessage.getUuid(), 0L, 40, storedCallMessage.getSessionId()
                                            )
                                        }
                                    }
                                    // With no record at all, a new call record of type 7 and
                                    // status 40 is created from the parsed signal, with peers
                                    // joined into one string and room data when present. A
                                    // missed-call notification always follows.
                                    if (storedCallMessage == null) {
                                        message.setCallStatus(40)
                                        message.setType(7)
                                        message.setStatus(2)
                                        message.setCallStartTime(System.currentTimeMillis())
                                        CallMessageDataBaseManager.createCallMessage(
                                            message, true, endCallType, 1, endSignal.peers.joinToString(),
                                            endSignal.roomId, isJitsiCall, endSignal.roomName ?: ""
                                        )
                                        notifyMissedCall = true
                                    } else if (message.getCallDirection() == 1 && storedCallMessage.getCallStatus() == 40) {
                                        notifyMissedCall = true
                                    }
                                    // The record is marked 40 with the current time before the
                                    // notification is launched on its own IO coroutine, so the
                                    // notification does not hold up this one.
                                    if (notifyMissedCall) {
                                        CallMessageDataBaseManager.updateCallMessageBySessionId(
                                            endSessionId, 40, System.currentTimeMillis(), 1, isJitsiCall
                                        )
                                        CoroutineScope(Dispatchers.IO).launch {
                                            UIHelper.showMissedCallNotification(fromJid, endSessionId, message, endCallType)
                                        }
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                // These exceptions are only logged; the message stays stored and
                                // no notification is shown.
                                Logger.d("endCallMessageReceived", " Exception ${e.localizedMessage}")
                            } catch (e: JsonSyntaxException) {
                                Logger.d("endCallMessageReceived", " Exception ${e.localizedMessage}")
                            }
                        }
                    } else {
                        // Non-END statuses, including START JITSI, use the same
                        // flag-and-preference rule as the START path to pick SOCKET or XMPP for
                        // dispatch.
                        if (cancelled && preferenceManager.isSocketSignalingEnabled() ||
                            cancelledRecipient && preferenceManager.isMergedSignalEnabled()
                        ) {
                            receivedMessageManager.callSignalMessageReceived(
                                message, SignalingEvent.SignalChannel.SOCKET, true
                            )
                        } else {
                            receivedMessageManager.callSignalMessageReceived(
                                message, SignalingEvent.SignalChannel.XMPP, true
                            )
                            // On the XMPP path the offer is cached per session id, but the whole
                            // cache is cleared when the account is online, so entries remain only
                            // while it is not.
                            CallService.getInstance().velvilixCallData.setCallHashMapData(sessionID, mSignal)
                            if (account?.getStatus() == Account.State.ONLINE) {
                                CallService.getInstance().velvilixCallData.hashMapCallData.clear()
                            }
                        }
                        // For both channels the message is added to the in-memory conversation and
                        // the UI is told its status changed.
                        conversation.add(message)
                        XmppConnectionService.xmppConnectionServiceRef
                            ?.updateConversationUi(Events.ConversationUpdate.Entry(message, ConversationUpdateAction.MESSAGE_STATUS_UPDATE))
                    }
                }
            }
        }
    }

    /**
     * Entry point for a status push. With an active call it ends or leaves the matching session or
     * forwards a foreign one; with no active call the payload goes on to handleCallSignal. Nothing
     * happens when a call is active but no XmppConnectionService instance exists.
     */
    fun handleCallStatus(
        sessionId: String,
        userJid: String,
        displayName: String,
        callType: String,
        callStatus: String,
        fcmReceived: String?,
        rid: String?,
        appVersion: String?
    ) {
        // Runs for any non-null rid, including an empty one.
        rid?.let {
            // Stop call missed notification
            MissedCallNotifier.cancelMissedCallNotification(it)
        }
        if (VelvilixApp.getInstance().isCallActive) {
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            if (xmppConnectionService != null) {
                val currentCallSession = xmppConnectionService.getCallService().getCurrentCallSession()
                // An active call with no current session id falls through to the database check
                // below.
                if ((currentCallSession?.currentCallSessionId ?: "").isNotEmpty()) {
                    val currentCallSession1 = xmppConnectionService.getCallService().getCurrentCallSession()
                    if (currentCallSession1 != null) {
                        if ((currentCallSession1.currentCallSessionId ?: "") == sessionId) {
                            // More than one peer connection means a multi-party call, so the
                            // sender only leaves; with one or none the whole call is ended or
                            // cancelled, passing rid through.
                            val multiParty = currentCallSession1.webrtcCallSession()?.peerConnectionList?.size ?: 0
                            if (multiParty > 1) {
                                xmppConnectionService.getCallService().handleLeaveCall(userJid)
                            } else {
                                xmppConnectionService.getCallService().handleCallEndOrCancel(userJid, sessionId, rid)
                            }
                        } else {
                            // A different session during an active call is forwarded; a START
                            // there rings only if the duplicate rules in handleCallSignal allow
                            // it.
                            forwardCallSignal(userJid, sessionId, callType, displayName, callStatus, rid, appVersion)
                        }
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Sessions already ended are ignored; otherwise the call is ended only if
                        // a stored message has this session id.
                        if (CallMessageDataBaseManager.isCallEnded(sessionId)) return@launch
                        val isSessionPresent = async {
                            MessageDataBaseManager.isSessionIdPresent(sessionId)
                        }.await()
                        if (isSessionPresent) {
                            xmppConnectionService.getCallService().handleCallEndOrCancel(userJid, sessionId)
                        }
                    }
                }
            }
        } else {
            // Peer payloads keep the push receive time, which must be a numeric string or toLong
            // throws; room payloads are forwarded with current times instead.
            if (rid.isNullOrEmpty()) {
                sendCallSignal(
                    toNumber = userJid, sessionID = sessionId, callType = callType, fromNumber = displayName,
                    peers = String.empty(), callStatus = callStatus,
                    fcmReceived = fcmReceived?.toLong() ?: System.currentTimeMillis(),
                    rid = rid, appVersion = appVersion ?: ""
                )
            } else {
                forwardCallSignal(userJid, sessionId, callType, displayName, callStatus, rid, appVersion)
            }
        }
    }

    /**
     * Ends a Jitsi room call identified by id, rejecting a null or empty id at once. With an
     * active call it reuses handleCallStatus only when id equals the current session's room id.
     * Without a call it cancels the missed-call notification and hands off to
     * handleJitsiCallEndOrCancel.
     */
    fun handleJitsiCallEnd(
        toNumber: String?, callStatus: String, fcmReceived: String?, id: String?, roomName: String?, appVersion: String
    ) {
        if (id.isNullOrEmpty()) {
            Logger.e(simpleTagName(), "Received END Jitsi call with empty 'roomId' !!!")
            return
        }
        if (VelvilixApp.getInstance().isCallActive) {
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            if (xmppConnectionService != null) {
                val callService = xmppConnectionService.getCallService()
                callService.getCurrentCallSession()?.let { currentCallSession ->
                    if (id == currentCallSession.roomId) {
                        // Passing the session's own id and peer makes handleCallStatus take its
                        // matching-session branch and leave or end this call, with "audio" as the
                        // call type.
                        handleCallStatus(
                            currentCallSession.currentCallSessionId, currentCallSession.peerId,
                            currentCallSession.roomName ?: String.empty(), "audio", callStatus, fcmReceived, id,
                            appVersion
                        )
                    }
                }
            }
        } else {
            // no active call
            MissedCallNotifier.cancelMissedCallNotification(id)
            // Without a toNumber or a running XmppConnectionService, nothing beyond the
            // notification cancel happens.
            toNumber?.let { toNum ->
                val conn = XmppConnectionService.xmppConnectionServiceRef
                conn?.let {
                    val cs = it.getCallService()
                    cs?.handleJitsiCallEndOrCancel(toNum, id, roomName, fcmReceived)
                }
            }
        }
    }

    /**
     * Like handleCallStatus, but a matching session is always left via handleLeaveCall, even with
     * a single peer. An inactive device passes the payload to sendCallSignal with current
     * timestamps.
     */
    fun handleCallEndRequest(
        sessionId: String, userJid: String, displayName: String, callType: String,
        callStatus: String, rid: String?, appVersion: String
    ) {
        if (VelvilixApp.getInstance().isCallActive) {
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
            if (xmppConnectionService != null) {
                val currentCallSession = xmppConnectionService.getCallService().getCurrentCallSession()
                if ((currentCallSession?.currentCallSessionId ?: "").isNotEmpty()) {
                    val currentCallSession1 = xmppConnectionService.getCallService().getCurrentCallSession()
                    if ((currentCallSession1?.currentCallSessionId ?: "") == sessionId) {
                        xmppConnectionService.getCallService().handleLeaveCall(userJid)
                    } else {
                        forwardCallSignal(userJid, sessionId, callType, displayName, callStatus, rid, appVersion)
                    }
                } else {
                    // Here the ended check runs on the calling thread before the coroutine starts,
                    // unlike handleCallStatus.
                    if (CallMessageDataBaseManager.isCallEnded(sessionId)) return
                    CoroutineScope(Dispatchers.IO).launch {
                        val isSessionPresent = async {
                            MessageDataBaseManager.isSessionIdPresent(sessionId)
                        }.await()
                        if (isSessionPresent) {
                            // The leave runs on the main dispatcher after the IO lookup.
                            withContext(Dispatchers.Main) {
                                xmppConnectionService.getCallService().handleLeaveCall(userJid)
                            }
                        }
                    }
                }
            }
        } else {
            sendCallSignal(
                toNumber = userJid, sessionID = sessionId, callType = callType, fromNumber = displayName,
                peers = String.empty(), callStatus = callStatus, rid = rid, appVersion = appVersion
            )
        }
    }

    /**
     * Passes an incoming call payload straight to sendCallSignal, keeping the sender's baseStamp
     * for the START window check and both channel flags; callType is lowercased there.
     */
    fun handleIncomingCallSignal(
        peerJid: String,
        sessionId: String,
        callType: String,
        fromName: String,
        peers: String,
        callStatue: String,
        baseStamp: Long,
        cancelled: Boolean,
        rid: String?,
        appVersion: String?,
        cancelledRecipient: Boolean
    ) {
        sendCallSignal(
            toNumber = peerJid, sessionID = sessionId, callType = callType, fromNumber = fromName,
            peers = peers, callStatus = callStatue, baseStamp = baseStamp, cancelled = cancelled,
            rid = rid, appVersion = appVersion, cancelledRecipient = cancelledRecipient
        )
    }
}
