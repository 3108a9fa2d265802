/*
 * Sends call signaling messages to one peer over a socket. Each message is first given settings
 * from the current WebRTC session, then encoded with the sender id, the domain-stripped recipient
 * and a fresh random call id, and passed to SocketManager.
 */
package com.app.velvilix.conversation.main.calling

import android.text.TextUtils
import app.call.bridge.SocketManager
import encryption.EncryptionErrorLogger
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.utils.StringUtils
import app.call.SecureSettings
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class SignalingClient(
    socketManager: SocketManager,
    preferenceManager: SecureSettings,
    signalEncoderDecoder: SignalEncoderDecoder,
) {
    private val socketManager: SocketManager
    private val preferenceManager: SecureSettings
    private val signalEncoderDecoder: SignalEncoderDecoder
    /**
     * Caches the sender id; empty means not loaded yet. clearUserJID forces a reread from settings
     * on the next send.
     */
    private var userJID: String

    init {
        this.socketManager = socketManager
        this.preferenceManager = preferenceManager
        this.signalEncoderDecoder = signalEncoderDecoder
        this.userJID = ""
    }

    fun clearUserJID() {
        userJID = ""
    }

    private fun getUserJID(): String {
        // If settings also return an empty id, the lookup repeats on every send.
        if (userJID.length == 0) {
            userJID = preferenceManager.getUserId()
        }

        return this.userJID
    }

    fun sendSignalMessage(
        signalMessage: SignalMessage,
        jid: String,
    ) {
        // A null or empty JID sends nothing and leaves the message unmodified.
        if (TextUtils.isEmpty(jid)) {
            return
        }

        populateOtherData(signalMessage)

        // Step 1: get a unique id for connection
        val callId = UUID.randomUUID().toString()

        // strip the domain from the jid
        var jid: String = jid
        jid = StringUtils.removeDomain(jid)

        // Step 2: encode the data that is to be sent
        val data =
            this.signalEncoderDecoder.encodeSignal(
                this.getUserJID(),
                jid,
                signalMessage,
                callId,
                EncryptionErrorLogger.FailureCause.SignalFailure(),
            )

        // Step 3: do the actual sending part with all info
        socketManager.sendSignal(jid, data, callId, signalMessage)
    }

    private fun populateOtherData(signalMessage: SignalMessage) {
        // populate the time zone if the session allows showing time to the other party
        val callSession = CallService.instance.currentCallSession
        val webrtcCallSession = if ((callSession != null)) callSession.webrtcCallSession() else null
        if ((webrtcCallSession != null) && webrtcCallSession.isShowTimeToOtherPartyAllowed) {
            val timeZone = Calendar.getInstance(TimeZone.getDefault())
            // Includes daylight saving: at UTC+1 in summer, 3600000 plus 3600000 ms gives "7200".
            // The time zone is left unset unless the session allows showing time.
            val offsetInSeconds =
                (
                    timeZone.get(Calendar.ZONE_OFFSET) + timeZone.get(Calendar.DST_OFFSET)
                ) / 1000
            signalMessage.timeZone = offsetInSeconds.toString()
        }
        // Without a WebRTC session, both flags are sent as false.
        signalMessage.isHDCallEnabled = webrtcCallSession?.isHDCallEnabled ?: false
        signalMessage.useLessDataForCall = webrtcCallSession?.isLessDataEnabled ?: false
    }
}
