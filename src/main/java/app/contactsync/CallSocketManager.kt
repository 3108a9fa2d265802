package app.contactsync

import app.call.GradleUtil
import app.log.Logger2
import app.call.SecureSettings
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.util4.ignoreStringCompanion
import app.util4.removeWhitespace
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Manages one socket.io connection to the call namespace, sends call signals and keeps each sent
 * packet in pendingPackets until an ack handler or a timeout acts on it.
 */
@Instrumented
class CallSocketManager(
   private val serverConfig: GradleUtil,
   val sessionPrefs: SecureSettings,
   val signalEncoderDecoder: SignalEncoderDecoder,
   val gson: Gson
) {

   var socket: Socket? = null
   var fallbackTimer: Timer? = null
   var pingTimer: Timer? = null
   var callTimeoutTimer: Timer? = null
   /**
    * Keyed by packet id: the raw packet, its signal message and the time it was sent or last
    * re-timed, which CallTimeoutTask compares with timeoutMillis.
    */
   val pendingPackets = ConcurrentHashMap<String, Triple<String, SignalMessage, Long>>()
   var callSignalList = arrayOf<String>()
   val recentMessages = ArrayList<String>()
   var pingAcknowledged = true

   val timeoutMillis by lazy {
      sessionPrefs.getInt2(0, "call_ack_timeout").takeIf { it != 0 } ?: 10000
   }
   val pingIntervalMillis by lazy {
      sessionPrefs.getInt2(0, "socket_ping_timeout")
   }

   fun connect() {
      // Nothing connects until the registration flag is set, so calls made before registration do
      // nothing.
      if (!sessionPrefs.isFlagSet("user_registration_status")) return

      this.callSignalList = CallService.getInstance().callSignalList

      // The socket is built once and reused; disconnect() and the timeout path set it to null so
      // the next connect() builds a new one with a fresh token.
      if (socket == null) {
         val options = ChatUtils2.createSocketOptions()
         options.query =
            "token=${sessionPrefs.token}&version=v2&nsp=/call_feature&app_version=6.0.4&device_type=ANDROID"
         socket = IO.socket(serverConfig.config().socketUrl + "call_feature", options);
      }

      if (socket?.connected() != true) {

         Logger2.log(simpleTagName, "SOCKET V2 TRYING TO CONNECT")
         socket?.connect()
         // off() clears every listener before they are registered again, so repeated connect()
         // calls never leave duplicate handlers on one event.
         socket?.off()


         socket?.on("client_connected", SocketConnectedListener(this))
         socket?.on("online_check", OnlineCheckListener(this))
         socket?.on("start_voip", SocketAckListener(this))
         socket?.on("ack_from_server", AckListener(this))
         socket?.on("man_ping", SocketPingListener(this))
         socket?.on("connect_error", SocketErrorListener(this))
         socket?.on("disconnect", SocketDisconnectListener(this))
      }
   }

   /**
    * Pending packets are dropped here, so nothing sent before a disconnect is re-timed or retried
    * afterwards.
    */
   fun disconnect() {

      recentMessages.clear()
      socket?.disconnect()
      pendingPackets.clear()
      socket = null
   }


   fun emitSignal(packet: String, packetId: String, signalMessage: SignalMessage, isIce: Boolean = false) {
      // The packet is recorded before the connection check, so it is tracked even when it cannot
      // be emitted now.
      pendingPackets[packetId] = Triple(packet, signalMessage, System.currentTimeMillis())

      if (socket?.connected() == true) {
         // A non-zero ping interval means the ping timer watches the connection; with zero, a
         // once-per-second timeout check is started instead, but only outside an active call and
         // only if none is running.
         if (pingIntervalMillis != 0) {
            startPingTimer()
         } else {
            if (!CallUtils.isCallActive() && callTimeoutTimer == null) {
               val timer = Timer()
               callTimeoutTimer = timer
               timer.scheduleAtFixedRate(CallTimeoutTask(this@CallSocketManager), 0, 1000)
            }
         }
         socket?.emit("call_signal", packet)
         val iceInfo = if (isIce) " A :" else String.ignoreStringCompanion()
         // The log entry holds the signal type's position in callSignalList, -1 when the type is
         // not listed, then "S", an ICE marker when set, and the time.
         CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.signalEmitted?.add(
            "${
               callSignalList.indexOf(signalMessage.type)
            }"+" : S : ${iceInfo} " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis())
         )
         Logger2.log(simpleTagName, "===========SOCKET V2 EMIT " + signalMessage.type + "==============")
      }
      Logger2.logFull(
         "SIGNALINGS", "===========SOCKET V2 EMIT " + signalMessage.type
                 + "==============\r\n" + "Socket connected = " + socket?.connected() + " "
                 + "\r\nSignal Message: " + "\r\n" + gson.toJson(signalMessage)
      )
   }

   fun onConnectError(args: Array<out Any?>) {
      try {
         val rawMsg: Any? = args.getOrNull(0)
         // The error can arrive as a String, an Exception, whose cause message is preferred, or a
         // JSONObject with a "message" field; anything else gives null.
         val errMessage: String? = when (rawMsg) {
            is String -> rawMsg
            is Exception -> rawMsg.cause?.localizedMessage.orEmpty().ifEmpty { rawMsg.message }
            else -> if (args.getOrNull(0) is JSONObject) (args.getOrNull(0) as JSONObject).optString(
               "message",
               String.ignoreStringCompanion()
            ) else null
         }
         // Closes the client requested itself are left out of the per-call error log.
         val errMessageForCall: String? = errMessage?.takeIf {
            it.isNotEmpty() && it != "forced close" && it != "io client disconnect"
         }
         // Keeps per error text the last time it was seen and how often
         errMessageForCall?.let {
            CallService.getInstance().currentCallSession?.webrtcCallSession()?.callLogsRequest?.socketError?.apply {
               // The stored value is "<time> : <count>"; the count is read after the last colon,
               // so "10:15 : 2" becomes "<now> : 3". A missing or unparsable value restarts at 1.
               put(it, this[it].let { previousErrorText ->
                  var preErrMsgCount =
                     UIHelper.getDateTimeFromMillis(System.currentTimeMillis())
                  previousErrorText?.let {
                     try {
                        val previousCount: Int = previousErrorText.split(":").last().removeWhitespace().toInt()
                        preErrMsgCount = preErrMsgCount + " : ${previousCount + 1}"
                     } catch (e: Exception) {
                        preErrMsgCount = "$preErrMsgCount : 1"
                     }
                  } ?: let {
                     preErrMsgCount = "$preErrMsgCount : 1"
                  }
                  preErrMsgCount
               })
            }
         }
         Logger2.log("ERROR", "SOCKET V2 EVENT_CONNECT_ERROR $errMessage")
         // On a timeout the socket is thrown away and rebuilt rather than reconnected in place.
         if (errMessage == "timeout") {
            Logger2.log("ERROR", "SOCKET V2 TIMEOUT, RECONNECTING")
            socket?.disconnect()
            socket = null
            connect()
         }
         // Unauthorized is final: the socket is dropped and no reconnect is tried here.
         if (errMessage == "Unauthorized") {
            disconnect()
            Logger2.log("ERROR", "SOCKET V2 UNAUTHORISED")
         }
      } catch (e: JSONException) {
         Logger2.log(simpleTagName, "Exception " + e.localizedMessage)
      }
   }

   fun startPingTimer() {
      // Only one ping timer runs at a time, and only when the app allows pinging.
      if (pingTimer == null && VelvilixApp.canPingSocket()) {
         val timer = Timer()
         pingTimer = timer
         timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
               // No answer to the previous ping: reconnect and stop pinging
               if (!pingAcknowledged) {
                  socket?.apply {
                     disconnect()
                     connect()
                  }
                  // Clearing pingTimer lets the next emitSignal start a new timer after this one
                  // cancels itself.
                  pingTimer = null
                  pingAcknowledged = true
                  timer.cancel()
                  Logger2.log("PING", "SOCKET V2 PING TIMEOUT")
                  return
               }

               socket?.emit("man_ping")
               Logger2.log("PING", "SOCKET V2 PING SENT")
               pingAcknowledged = false
            }
         }, 0, pingIntervalMillis.toLong())
      }
   }

   companion object {
      /**
       * Posts a call status message into the conversation with the given JID, creating the
       * conversation if needed; nothing happens when there is no connection service or
       * conversation.
       */
      fun postCallStatusMessage(callType: Int, who: String, txt: String) {
         val accountMain = AccountUtils.accountOrNull
         val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
         val conversation = xmppConnectionService?.findOrCreateConversation(
            accountMain, Jid.fromString(who), false
         )
         conversation?.let {
            val message =
               Message.getNewInstanceForCallStatusMessage(conversation, txt, 1).apply {
                  counterpart = Jid.fromString(who)
                  callDirection =
                     CallService.getInstance().currentCallSession?.callDirection ?: CallSession.Direction.INCOMING
                  this.callType = callType
                  callStartTime = System.currentTimeMillis()
               }

            XmppConnectionService.xmppConnectionServiceRef
               ?.receivedMessageManager?.callSignalMessageReceived(message, SignalingEvent.SignalChannel.SOCKET)
         }
      }
   }

}
