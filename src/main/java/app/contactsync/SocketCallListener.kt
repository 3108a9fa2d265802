/*
 * Socket listener that turns each encoded signal packet into a SignalMessage, sender and packet
 * id, and then filters it. Most types are acknowledged to the server, and each receipt is recorded
 * in the session's call log. Repeated packet ids are dropped, as are late RINGING_CALL signals and
 * a START_CALL that arrives while a session is active. A START_CALL saves an unknown caller as a
 * contact in the background and posts the status message. Any other signal is posted only if its
 * session id matches the current session's.
 */
package app.contactsync

import app.log.Logger2
import encryption.EncryptionErrorLogger
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile3.ContactData

class SocketCallListener(private val callManager: CallSocketManager) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Only the first argument is read, and a missing or non-String payload is ignored.
        if (args.isEmpty()) return
        val encodedData = args[0] as? String ?: return
        // A null decode result ends handling with no ack and no log.
        val decoded = callManager.signalEncoderDecoder.decodePacket(encodedData, EncryptionErrorLogger.FailureCause.SignalFailure(SignalingEvent.SignalChannel.SOCKET.toString()))
        if (decoded != null) {
            val handlePacketTriple = decoded.first as SignalMessage
            val senderJid = StringUtils.addDomain(decoded.second as String)
            val packetId = decoded.third as String
            // The decoded message is serialized back to JSON with the manager's Gson, and that
            // string is what gets posted.
            val messagePayload = callManager.gson.toJson(handlePacketTriple)
            // every signal except call start and video quality updates is acknowledged to the server
            if (handlePacketTriple.type != "START_CALL" && handlePacketTriple.type != "UPDATE_VIDEO_QUALITY") {
                // The ack goes out before the duplicate and session checks, so a packet that is
                // dropped later has still been acknowledged.
                callManager.socket?.emit("ack_from_client", decoded.tag)
            }
            Logger2.log(callManager.simpleTagName(), "SOCKET V2 RECEIVE ${handlePacketTriple.type}")
            val cachedCall = CallService.instance.currentCallSession?.webrtcCallSession()?.getCallLogsBySessionID(handlePacketTriple.sessionId)
            // Each log entry is the type's index in callSignalList, then " : S : ", then the time.
            // A type missing from the list is logged with -1. This step comes before
            // deduplication, so repeated packets are still logged.
            cachedCall?.signalReceived?.add("${callManager.callSignalList.indexOf(handlePacketTriple.type)} : S : " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
            // The first packet seen with a given id is remembered in recentMessages, and any later
            // packet with the same id stops here.
            if (!callManager.recentMessages.contains(packetId)) {
                callManager.recentMessages.add(packetId)
            } else {
                Logger2.log("DUPLICATE", "SOCKET V2 DUPLICATE ${handlePacketTriple.type}")
                return
            }
            // A ringing signal is meaningless once the call is connected, so it is discarded.
            if (CallService.instance.currentCallSession?.callState == CallSession.CallState.CONNECTED && handlePacketTriple.type == "RINGING_CALL") {
                Logger2.log(callManager.simpleTagName(), "INVALID/DUPLICATE SIGNAL")
                return
            }
            // Any START_CALL that arrives while a session id is set is ignored, even if it comes
            // from another caller.
            if (CallService.instance.currentCallSession?.currentCallSessionId != null && handlePacketTriple.type == "START_CALL") {
                Logger2.log(callManager.simpleTagName(), "Call already in progress")
                return
            }
            if (handlePacketTriple.type == "START_CALL") {
                val mobileNumber = handlePacketTriple.fromNumber
                // store the caller as a contact in the background if it is not known yet
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val contactJid = StringUtils.addDomain(senderJid)
                        // The contact is saved only when no contact exists for this jid and the
                        // caller sent a non-empty number.
                        if (ContactsDataBaseManager.getContactByJid(contactJid) == null && mobileNumber.isNotEmpty()) {
                            val newContibuters = arrayListOf<ContactData>()
                            val contactData = ContactData()
                            contactData.jid = contactJid
                            contactData.mobile = mobileNumber
                            newContibuters.add(contactData)
                            ContactsDataBaseManager.insertContactForJidAndMobile(newContibuters)
                            // The roster entry's system name is set to the caller's mobile number
                            // only when an account is available.
                            AccountUtils.accountOrNull?.let { account ->
                                val contact = account.roster?.getContact(Jid.parse(StringUtils.addDomain(contactJid)))
                                contact?.systemName = mobileNumber
                                account.roster.updateContact(contact)

                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        Logger2.log(this.simpleTagName(), "failed to fetch accounts ${e.message}")
                    }
                }
                CallSocketManager.postCallStatusMessage(handlePacketTriple.callType, senderJid, messagePayload)
            } else if (handlePacketTriple.sessionId == CallService.instance.currentCallSession?.currentCallSessionId) {
                // The session records that its signalling now arrives over the socket before the
                // message is posted.
                CallService.instance.currentCallSession?.callSignalChannel = SignalingEvent.SignalChannel.SOCKET
                CallSocketManager.postCallStatusMessage(handlePacketTriple.callType, senderJid, messagePayload)
            }
        }
    }
}
