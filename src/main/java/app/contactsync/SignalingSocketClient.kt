/*
 * Keeps one WebSocket to the signaling server and carries call signals over it in both directions.
 * Outgoing signals go through sendSignal, which sends them as frames, splits OFFER and ANSWER
 * payloads into numbered chunks, and keeps unacknowledged or unsendable signals in pendingSignal
 * until an "ack:" frame removes them or a "connected" frame triggers a resend. Incoming frames
 * arrive in onMessage, which answers acknowledgements, reassembles chunks per session and hands
 * complete packets to handleRawPacket for decoding, deduplication and delivery to the call layer.
 * Connection state lives in isSocketOpen and isConnecting, which connect, onOpen, onClosed and
 * onFailure update, and onFailure drives a reconnect with a growing delay.
 */
package app.contactsync

import com.app.velvilix.conversation.main.xmpp.Jid
import app.log.Logger2
import app.call.DeviceInfoUtil
import app.call.GradleUtil
import app.call.SecureSettings
import app.call.ServerHostUrl
import app.call.bridge.CallUtils
import app.call.bridge.FeatureFlags
import app.call.bridge.NotificationContent
import app.call.bridge.Quadruple
import app.call.bridge.ServiceUtil
import app.call.bridge.TextHolder
import app.di.GeneratedApplication
import app.util4.ignoreStringCompanion
import app.util4.removeWhitespace
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.IncomingSignalHandler
import com.app.velvilix.conversation.main.calling.WebCallHandler
import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder
import com.app.velvilix.conversation.main.calling.constants.SignalingEvent
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.Timer
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.immutableListOf
import app.config3.BuildFlavour
import encryption.EncryptionErrorLogger

/**
 * WebSocket listener and sender for call signaling; the constructor picks the server URL and
 * builds a dedicated OkHttp client, and connect has to run before anything is sent directly, since
 * sendSignal only queues while the socket is closed.
 */
@Instrumented
class SignalingSocketClient(
    val preferenceManager: SecureSettings,
    val signalEncoderDecoder: SignalEncoderDecoder,
    gradleUtil: GradleUtil,
    val deviceInfoUtilClass: DeviceInfoUtil,
    context: GeneratedApplication,
    val receivedManager: ReceivedMessageManager
) : WebSocketListener() {

    /**
     * Set only when a START_CALL is sent with "enable_push_via_socket" on; the ACK for that
     * START_CALL cancels and clears it, otherwise CallStartReportTask runs after timerDelayMillis.
     */
    var startCallTimer: Timer? = null

    /**
     * Same pattern for CANCEL: created on the first CANCEL sent while null, cancelled and cleared
     * by the matching ACK, otherwise CallEndReportTask runs after timerDelayMillis.
     */
    var cancelCallTimer: Timer? = null

    /**
     * Assigned in connect before the handshake finishes and again in onOpen; reconnectAfterDelay
     * cancels, closes and clears it.
     */
    var socket: WebSocket? = null

    /**
     * True only between onOpen and the next onClosed or onFailure; sendSignal sends directly only
     * while this is true and isConnecting is false.
     */
    private var isSocketOpen = false

    private var networkRequest: NetworkRequest? = null

    /**
     * Set in connect before the asynchronous handshake and cleared by onOpen, onClosed and
     * onFailure, so a second connect call in between returns without opening another socket.
     */
    var isConnecting: Boolean = false

    /**
     * Running count of characters received in text frames since the last open, close or failure,
     * used only in log lines.
     */
    var bytesReceived: Long = 0

    val chunkBuffer: NotificationContent = NotificationContent()

    /**
     * Outgoing signals waiting for an ACK or for a usable socket, keyed by packet id or by a chunk
     * id such as "pckof1:<sessionId>". Each value holds the payload, the signal, whether the
     * payload is already one chunk, and the receiver id. The insertion-ordered map keeps resends
     * in the order signals were queued, and synchronized blocks on the map itself share the lock
     * the synchronized wrapper uses for single calls.
     */
    val pendingSignal: MutableMap<String, Quadruple<String, SignalMessage, Any, Any>> =
        Collections.synchronizedMap<String, Quadruple<String, SignalMessage, Any, Any>>(LinkedHashMap())

    /**
     * Copied from CallService in connect; the position of a signal type in this array is written
     * as a number into call log entries, so a type missing from it, or any type before the first
     * connect, logs as -1.
     */
    private var callSignalList: Array<String> = arrayOf()

    /**
     * Multiplier of one second for the reconnect delay: onFailure waits reconnectAttempt seconds
     * and reconnectAfterDelay doubles it while it is below 8, so successive failures wait 1, 2, 4,
     * then 8 seconds, and onOpen resets it to 1.
     */
    private var reconnectAttempt = 1

    private val executor: ThreadPoolExecutor
    private val mClient: OkHttpClient

    private val connectivityManager: ConnectivityManager
    /**
     * Registered with connectivityManager the first time connect runs; it is given this client.
     */
    private val networkCallback = NetworkChangeCallback(this)

    /**
     * Packet ids already handled by handleRawPacket; a packet whose id is in this list is logged
     * and not delivered again.
     */
    val receivedPacketIds = mutableListOf<String>()

    /**
     * Base URL from init followed by the fixed "webrtc-call?mobile=true" path and query.
     */
    val signalingUrl: String

    /**
     * Partial OFFER chunks per session id taken from the frame; an entry is removed once its three
     * parts are all non-empty and joined.
     */
    private val offerChunks: MutableMap<String, NotificationContent> = mutableMapOf()
    /**
     * Same as offerChunks but for ANSWER chunks, held in TextHolder slots text1 to text3.
     */
    private val answerChunks: MutableMap<String, TextHolder> = mutableMapOf()

    /**
     * Sent as the "device-id" header and compared with the third segment of web call frames to
     * tell this device's own events from those of other devices.
     */
    val deviceId: String

    /**
     * Delay before the START_CALL and CANCEL report tasks run if no ACK arrives.
     */
    private val timerDelayMillis = 3000L

    init {
        // With the CDN preference on, the configured CDN URL is used when non-empty, otherwise a
        // fixed host per build flavour; a flavour outside the listed ones throws
        // IllegalStateException, so constructing the client fails. With the preference off the
        // regular server host URL is used.
        val mBaseUrl = if (preferenceManager.getBooleanOr("is_cdn_url_enable_for_signaling", false)) {
            val cdnOrFlavourUrl = (gradleUtil.cdnUrl.value as String?)?.takeIf { it.isNotEmpty() }
                ?: (if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_QA.buildFlavour)
                    "https://backend.qa-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_QA2.buildFlavour)
                    "wss://signaling-cdn-qa2.qa-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_PREPROD.buildFlavour)
                    "wss://signaling-cdn.staging-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_PROD.buildFlavour)
                    "wss://signaling.prod-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_DEV01.buildFlavour)
                    "https://dev01-backend.qa-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_DEV02.buildFlavour)
                    "https://dev02-backend.qa-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_DEV03.buildFlavour)
                    "https://dev03-backend.qa-host.example/"
                else if (GradleUtil.getBuildFlavour() == BuildFlavour.VELVILIX_DEV04.buildFlavour)
                    "https://dev04-backend.qa-host.example/"
                else
                    throw IllegalStateException("Cant provide value for this flavour"))
            ServerHostUrl(cdnOrFlavourUrl)
        } else {
            gradleUtil.serverHostUrl()
        }

        // The path is appended directly, so the base URL must end with a slash; each fixed
        // fallback above does.
        signalingUrl = mBaseUrl.url + "webrtc-call?mobile=true"

        // Any stored value of zero or less falls back to 10000 ms between pings.
        val pingIntervalMillis = preferenceManager.getInt2(0, "websocket_ping_timeout").let {
            if (it > 0) it.toLong() else 10000L // default 10 sec
        }

        val modernTlsSpec = ConnectionSpec.MODERN_TLS // Fallback spec

        // Derived from MODERN_TLS but narrowed to TLS 1.3 and the single suite
        // TLS_AES_256_GCM_SHA384, with TLS extensions turned off; used only on API 29 and above.
        val customTlsSpec = ConnectionSpec.Builder(modernTlsSpec)
            .tlsVersions(TlsVersion.TLS_1_3) // Enforce TLS 1.3
            .cipherSuites(CipherSuite.TLS_AES_256_GCM_SHA384) // Strong cipher
            .supportsTlsExtensions(false)
            .build()

        // Zero core threads, no upper bound and a SynchronousQueue: each submitted task is handed
        // to an idle thread or gets a new one, and idle threads end after 60 seconds. Threads come
        // from SignalThreadFactory.
        executor = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            SignalThreadFactory()
        )

        // OkHttp runs its asynchronous calls, including the WebSocket handshake, on this executor.
        val dispatcher = Dispatcher(executor)

        // 20-second connect, read and write timeouts; the ping interval makes OkHttp send
        // WebSocket pings and fail the socket through onFailure with a SocketTimeoutException when
        // a pong does not come back in time.
        mClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .pingInterval(pingIntervalMillis, TimeUnit.MILLISECONDS).dispatcher(dispatcher)
            .apply {
                // Use stricter TLS config for Android 10+ (API 29)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    connectionSpecs(listOf(customTlsSpec))
                } else {
                    connectionSpecs(immutableListOf(modernTlsSpec, ConnectionSpec.CLEARTEXT))
                }
            }
            .build()

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Read once here; the same value is reused for every header and comparison.
        deviceId = deviceInfoUtilClass.getAndroidId()

    }

    /**
     * Decodes one complete packet string, drops duplicates and routes the signal; returns the
     * signal type for logging, or null when decoding fails. It is called for "pck:" frames and for
     * reassembled OFFER and ANSWER chunks.
     */
    private fun handleRawPacket(tag: String): String? {
        val handleFailure = SignalingEvent.SignalChannel.SOCKET

        val failureCause = EncryptionErrorLogger.FailureCause.SignalFailure(handleFailure.toString())
        var decoded = signalEncoderDecoder.decodePacket(tag, failureCause)

        // A null result ends handling here, and no ACK is sent for the packet.
        if (decoded == null) {
            Logger2.debug(this.simpleTagName(), "decodePacket FAILED!!! Packet=${tag}")
            return null
        }

        // The decoded result carries the signal in first, the sender in second, the packet id in
        // third, and in tag the id that is echoed back in the ACK frame.
        val signalMessage = (decoded.first as SignalMessage)
        // The addDomain result is the Jid used to find the conversation and to set the message
        // counterpart.
        val auth = StringUtils.addDomain((decoded.second as String))
        val from = auth

        val gson = VelvilixApp.getInstance().gson

        // The whole signal serialized with the app's Gson instance; this JSON becomes the body of
        // the stored call status message.
        val json = GsonInstrumentation.toJson(gson, signalMessage)
        val packetId = decoded.third as String

        // A repeated packet id returns its type before the ACK step, so a duplicate is not
        // acknowledged a second time and nothing is delivered.
        if (receivedPacketIds.contains(packetId)) {
            Logger2.debug("WebSocketClient ", "WS Duplicate ${signalMessage.type}")
            return signalMessage.type
        } else {
            receivedPacketIds.add(packetId)
            // OFFER and ANSWER are acknowledged per chunk in onMessage, and UPDATE_VIDEO_QUALITY
            // gets no ACK here; every other new packet is acknowledged at once, before the checks
            // below decide whether it is used.
            if (!(signalMessage.type == "UPDATE_VIDEO_QUALITY" || signalMessage.type == "OFFER" || signalMessage.type == "ANSWER") ) {
                //Send ACK
                sendFrame("ack:${decoded.tag}", signalMessage.type)
            }
        }
        Logger2.debug(this.simpleTagName(), "RECEIVED: ${signalMessage.type}")

        // Adds "<index> : WS : <time>" to the received list of the call log for the signal's
        // session; for example a type at index 4 of callSignalList logs "4 : WS : ...", and a type
        // absent from the list logs "-1".
        CallService.instance.currentCallSession?.webrtcCallSession()?.getCallLogsBySessionID(signalMessage.sessionId)?.signalReceived?.add(
            "${callSignalList.indexOf(signalMessage.type).toString()} : WS : ${
                UIHelper.getDateTimeFromMillis(
                    System.currentTimeMillis()
                )
            }"
        )

        // While the current call is CONNECTED or CONNECTING, a RINGING_CALL is dropped after its
        // ACK.
        if (CallService.instance.currentCallSession?.callState == CallSession.CallState.CONNECTED || CallService.instance.currentCallSession?.callState == CallSession.CallState.CONNECTING) {
            if (signalMessage.type == "RINGING_CALL") {
                Logger2.debug(this.simpleTagName(), "INVALID/DUPLICATE SIGNAL")
                return signalMessage.type
            }
        }
        if (signalMessage.type == "ANSWER") {
            val receivedAtSocket = System.currentTimeMillis()
        }
        // A START_CALL that arrives while a session id is set is only logged and nothing is
        // stored.
        if (CallService.instance.currentCallSession?.currentCallSessionId != null && signalMessage.type == "START_CALL") {
            Logger2.debug(
                this.simpleTagName(),
                "Call already in progress"
            )
        } else if (signalMessage.type == "START_CALL") {

            // For a START_CALL with no session id set, the XMPP service is started, AddContactJob
            // runs with the sender and fromNumber on an IO coroutine that is not awaited, and the
            // call status message is stored.
            ServiceUtil.startXmppService(VelvilixApp.getInstance())
            CoroutineScope(Dispatchers.IO)
                .launch(
                    block = AddContactJob(from, signalMessage.fromNumber)::run
                )
            saveCallStatusMessage(
                signalMessage.callType,
                from,
                json!!
            )
        } else {
            // ICE and OFFER for any other session are kept in CallService.pendingOfferAndIce; with
            // no current session the null id never equals the signal's id, so every ICE and OFFER
            // is kept there.
            if ((CallService.instance.currentCallSession?.currentCallSessionId != signalMessage.sessionId && (signalMessage.type == "ICE" || signalMessage.type == "OFFER"))) {
                // Signal for a session other than the current call: keep it for later
                CallService.instance.pendingOfferAndIce.add(signalMessage)
                return signalMessage.type
            }

            // Only signals for the current session are stored as call status messages; other types
            // for another session go no further than the web call check below.
            val sessionMessage = if (signalMessage.sessionId == CallService.instance.currentCallSession?.currentCallSessionId) signalMessage else null
            if (sessionMessage != null) {
                // Marks the socket as the channel the current session received this signal on.
                CallService.instance.currentCallSession?.callSignalChannel = handleFailure
                saveCallStatusMessage(
                    sessionMessage.callType,
                    from,
                    json!!
                )

            }


            // BYE, DECLINE and CANCEL end the web call for their own session id whether or not it
            // matches the current call.
            if (WebCallHandler.isWebCallsEnabled(preferenceManager) && (signalMessage.type == "BYE" || signalMessage.type == "DECLINE" || signalMessage.type == "CANCEL")) WebCallHandler.onWebCallEnded(signalMessage.sessionId)
        }
        return signalMessage.type
    }

    /**
     * Wraps a received signal's JSON in a call status Message and hands it to receivedManager with
     * the SOCKET channel. The conversation comes from the running XMPP service when there is one,
     * otherwise from the database manager on CallService.
     */
    private fun saveCallStatusMessage(
        callType: Int,
        from: String,
        json: String
    ) {
        var account = AccountUtils.getAccountOrNull()

        var conversation: Conversation =
            XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
                account,
                Jid.of(from),
                false
            ) ?: (CallService.instance.xmppDataServiceDatabaseManager.findOrCreateConversation(
                account,
                Jid.of(from)
            ).first) as Conversation

        val finalMessage = Message.getNewInstanceForCallStatusMessage(
            conversation,
            json,
            1
        )
        finalMessage.counterpart = Jid.of(from)

        // Without a current session the message is marked INCOMING.
        finalMessage.callDirection =
            CallService.instance.currentCallSession?.callDirection ?: CallSession.Direction.INCOMING
        finalMessage.callType = callType
        // The start time is the moment of receipt on this device, not a time carried in the
        // signal.
        finalMessage.callStartTime = System.currentTimeMillis()

        receivedManager.callSignalMessageReceived(
            finalMessage,
            SignalingEvent.SignalChannel.SOCKET
        )
    }


    /**
     * Builds one "[WS][RECV]" log line per received frame from its prefix, with the frame length
     * and the running total; for example a 120-character "pck:" frame after 500 received
     * characters logs "pck: <type>, bytes: 120 of 500".
     */
    private fun logReceivedFrame(frame: String, signalType: String?) {
        val bytesStr = "${frame.length} of $bytesReceived"
        val message = when {
            frame == "connected" ->
                "[WS][RECV] connected, bytes: $bytesStr"

            frame == "USE_RELAY" ->
                "[WS][RECV] USE_RELAY, bytes: $bytesStr"

            // "pck:" is tested before "pckof" and "pckan"; chunk frames do not match it because
            // their fourth character is a letter, not a colon.
            frame.startsWith("pck:") ->
                "[WS][RECV] pck: ${signalType ?: "unk"}, bytes: $bytesStr"

            frame.startsWith("pckof") ->
                "[WS][RECV] OFFER, bytes: $bytesStr"

            frame.startsWith("pckan") ->
                "[WS][RECV] ANSWER, bytes: $bytesStr"

            // For acknowledgements the text after "ack:" decides whether OFFER or ANSWER is
            // appended to the label.
            frame.startsWith("ack:") ->
                "[WS][RECV] ack${when {
                    frame.replace("ack:", "").startsWith("pckof") -> " OFFER"
                    frame.replace("ack:", "").startsWith("pckan") -> " ANSWER"
                    else -> ""
                }}, bytes: $bytesStr"

            else ->
                "[WS][RECV] unhandled: $frame, bytes: $bytesStr"
        }

        Logger2.info(this.simpleTagName(), message)
    }

    /**
     * Starts the asynchronous handshake; the outcome arrives in onOpen or onFailure on an OkHttp
     * thread. The lock on this object makes the guard and the isConnecting update one step, so
     * concurrent callers start at most one handshake.
     */
    fun connect() {

        synchronized(this) {

            // Already open or a handshake in flight: nothing to do.
            if (isSocketOpen || isConnecting) {
                return
            }

            // Without the registration flag no connection is attempted and isConnecting stays
            // false.
            if (!preferenceManager.isFlagSet("user_registration_status")){
                return
            }

            isConnecting = true
            callSignalList = CallService.instance.callSignalList

            // Set up network state tracking if not already done
            if (networkRequest == null) {
                // Requests networks with cellular or Wi-Fi transport; networkRequest stays set
                // afterward, so the callback is registered once for the life of this client.
                networkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
                    ?.also {
                        connectivityManager.registerNetworkCallback(it, networkCallback)
                    }
            }

            Logger2.info(this.simpleTagName(), "[WS][CONN] starting connection ${SignalingSocketClient::class.java.name}")

            val request = Request.Builder()
                .url(signalingUrl)
                .apply {
                    // The stored token goes into the Authorization header as is; a 401 on the
                    // handshake is handled in onFailure.
                    addHeader("Authorization", preferenceManager.token)
                    addHeader("device-id", deviceId)
                    addHeader("brand", deviceInfoUtilClass.brand)
                    addHeader("model", deviceInfoUtilClass.model)
                    addHeader("os", deviceInfoUtilClass.sdkVersion)
                    addHeader("app-version", "6.0.4")
                }

            // newWebSocket returns at once; the result is stored so sendFrame can use it, while
            // sendSignal still waits for onOpen through isSocketOpen.
            socket = mClient.newWebSocket(OkHttp3Instrumentation.build(request), this)

        }
    }

    /**
     * Sends one text frame and logs it; nothing is retried here. send yields false when socket is
     * null, or when OkHttp refuses the frame because the socket is closing, closed or its outgoing
     * buffer is full, and that case is only logged.
     */
    fun sendFrame(frame: String, type: String) {

        val sent = socket?.send(frame) ?: false

        val formattedSignal = StringBuilder()

        when {
            frame.startsWith("ack:") -> {
                formattedSignal.append("[WS][SEND] ack: $type")
            }

            else -> {
                formattedSignal.append("[WS][SEND] $type")
            }
        }
        Logger2.info(this.simpleTagName(), formattedSignal.toString())
        if (!sent) {
            Logger2.info(
                this.simpleTagName(),
                "[WS][SEND][ERR] type: $type"
            )
        }
    }

    /**
     * Sends [signalMessage] over the socket, splitting OFFER and ANSWER packets into three chunks;
     * while the socket is not open the signal is kept in [pendingSignal].
     */
    fun sendSignal(
        receiverId: String,
        packet: String,
        packetId: String,
        signalMessage: SignalMessage,
        isPendingSignal: Boolean,
        isOfferChunked: Boolean
    ) {

        // The START_CALL timer is only created when none is running, so resending a queued
        // START_CALL does not restart it.
        if (signalMessage.type == "START_CALL" && preferenceManager.getBooleanOr("enable_push_via_socket", false)) {
            if (startCallTimer == null) {
                startCallTimer = Timer()
                startCallTimer?.schedule(CallStartReportTask(this), timerDelayMillis)
            }
        }

        // A CANCEL starts its report timer whether or not the socket is open.
        if (signalMessage.type == "CANCEL") {
            if (cancelCallTimer == null) {
                cancelCallTimer = Timer()
                cancelCallTimer?.schedule(CallEndReportTask(this), timerDelayMillis)
            }
        }

        // Before a new MUTE or UN_MUTE is handled, the first pending MUTE or UN_MUTE entry is
        // removed, so an older queued state is not resent alongside the new one.
        if (signalMessage.type == "MUTE" || signalMessage.type == "UN_MUTE") {
            synchronized(pendingSignal) {
                val iterator = pendingSignal.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.value.second.type == "MUTE" || entry.value.second.type == "UN_MUTE") {
                        iterator.remove()
                        break
                    }
                }
            }
        }

        // Same replacement rule for UPDATE_VIDEO_QUALITY: the first older pending entry of that
        // type is dropped.
        if (signalMessage.type == "UPDATE_VIDEO_QUALITY") {
            synchronized(pendingSignal) {
                val iterator = pendingSignal.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.value.second.type == "UPDATE_VIDEO_QUALITY") {
                        iterator.remove()
                        break
                    }
                }
            }
        }

        // Sending happens only when the socket is open and no handshake is running; otherwise the
        // signal is queued whole at the end.
        if (isSocketOpen && !isConnecting) {
            var receivedAtSocket: Long

            if (signalMessage.type == "OFFER") {
                // A whole OFFER queued while the socket was closed is removed under its packet id
                // before being chunked, so the resend does not leave the unsplit copy pending.
                if (isPendingSignal && !isOfferChunked) {
                    pendingSignal.remove(packetId)
                }
                if (!isOfferChunked) {
                    // Chunk size is a third of the length plus the remainder, which gives at most
                    // three chunks: length 10 gives size 4 and chunks of 4, 4 and 2, while length
                    // 8 also gives size 4 but only two chunks. An empty packet gives size 0, which
                    // chunked rejects with IllegalArgumentException.
                    val chunkSize =
                        (packet.length / 3) + (packet.length % 3)
                    packet.chunked(chunkSize).forEachIndexed { index, chunk ->
                        Logger2.info(
                            this.simpleTagName(),
                            "emitting chunked offer packet pckof${index + 1}:$receiverId"
                        )
                        // Each chunk is pending under "pckofN:<sessionId>" with the chunked flag
                        // true; the receiver's ACK "ack:pckofN:<sessionId>" removes exactly this
                        // key, and a resend passes the key back in as packetId.
                        pendingSignal["pckof${index + 1}:${signalMessage.sessionId}"] =
                            Quadruple(chunk, signalMessage, true, receiverId)
                        // Wire format is "pckofN:<sessionId>:<receiverId>:<chunk>", with N
                        // counting from 1.
                        sendFrame(
                            "pckof${index + 1}:${signalMessage.sessionId}:$receiverId:$chunk",
                            signalMessage.type
                        )
                        CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.signalEmitted?.add(
                            "${callSignalList.indexOf(signalMessage.type).toString()}.${index + 1} : WS : ${
                                UIHelper.getDateTimeFromMillis(
                                    System.currentTimeMillis()
                                )
                            }"
                        )
                    }
                } else {
                    // Resend of a single pending chunk: packetId already is "pckofN:<sessionId>",
                    // so this frame has the same shape as the original chunk frame.
                    Logger2.info(
                        this.simpleTagName(), "emitting chunked offer packet $packetId:$receiverId:$packet"
                    )
                    sendFrame(
                        "$packetId:$receiverId:$packet",
                        signalMessage.type
                    )
                    CallService.instance.currentCallSession?.webrtcCallSession()
                        ?.callLogsRequest?.signalEmitted?.add(
                            "${callSignalList.indexOf(signalMessage.type)}.${
                                (packetId.split(
                                    ":"
                                )
                                ).firstOrNull()?.firstOrNull()
                            } : WS : A ${
                                UIHelper.getDateTimeFromMillis(
                                    System.currentTimeMillis()
                                )
                            }"
                        )
                }
            } else if (signalMessage.type == "ANSWER") {
                // Same rules as for OFFER, with "pckan" prefixes; the chunk size example above
                // applies unchanged.
                if (isPendingSignal && !isOfferChunked) {
                    pendingSignal.remove(packetId)
                }
                receivedAtSocket = System.currentTimeMillis()
                if (!isOfferChunked) {
                    val chunkSize =
                        (packet.length / 3) + (packet.length % 3)
                    packet.chunked(chunkSize).forEachIndexed { index, chunk ->
                        Logger2.info(
                            this.simpleTagName(),
                            "emitting chunked answer packet pckan${index + 1}:$receiverId"
                        )
                        // Pending key "pckanN:<sessionId>" matches the ACK the receiving side
                        // sends for each answer chunk.
                        pendingSignal["pckan${index + 1}:${signalMessage.sessionId}"] =
                            Quadruple(chunk, signalMessage, true, receiverId)
                        sendFrame(
                            "pckan${index + 1}:${signalMessage.sessionId}:$receiverId:$chunk",
                            signalMessage.type
                        )
                        CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.signalEmitted?.add(
                            "${callSignalList.indexOf(signalMessage.type).toString()}.${index + 1}: WS : ${
                                UIHelper.getDateTimeFromMillis(
                                    System.currentTimeMillis()
                                )
                            }"
                        )
                    }
                } else {
                    Logger2.info(
                        this.simpleTagName(),
                        "emitting non chunked answer packet $packetId:$receiverId:$packet"
                    )
                    sendFrame(
                        "$packetId:$receiverId:$packet",
                        signalMessage.type
                    )
                    CallService.instance.currentCallSession?.webrtcCallSession()
                        ?.callLogsRequest?.signalEmitted?.add(
                            "${callSignalList.indexOf(signalMessage.type).toString()}.${
                                (packetId.split(
                                    ":"
                                )
                                ).firstOrNull()
                                    ?.firstOrNull()
                            } : WS : A ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}"
                        )
                }
            } else {
                // A first send records the signal under its packet id until the ACK removes it; a
                // resend is already in the map, so it is not added again.
                if (!isPendingSignal) {
                    pendingSignal[packetId] = Quadruple(packet, signalMessage, false, receiverId)
                }
                // All other types go out whole as "pck:<packet>".
                sendFrame(
                    "pck:$packet", signalMessage.type
                )
                    // Resends are marked with " A :" in the emitted log entry.
                    CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.signalEmitted?.add(
                        "${
                            callSignalList.indexOf(
                                signalMessage.type
                            ).toString()
                        } : " + "WS : ${if (isPendingSignal) " A :" else String.ignoreStringCompanion()} ${
                            UIHelper.getDateTimeFromMillis(
                                System.currentTimeMillis()
                            )
                        }"
                    )
            }
            Logger2.debug(
                this.simpleTagName(),
                "Sending: socket connected:$isSocketOpen ${signalMessage.type} - $packetId"
            )

        } else {
            // No usable socket: the signal is queued whole with the chunked flag false, so when
            // the "connected" frame triggers a resend an OFFER or ANSWER is split at that point. A
            // queued signal with the same packet id replaces the earlier entry.
            Logger2.info(this.simpleTagName(), "[WS][SEND] type: ${signalMessage.type}")
            pendingSignal[packetId] = Quadruple(packet, signalMessage, false, receiverId)
            Logger2.info(
                this.simpleTagName(),
                "[WS][SEND][ERR] type: ${signalMessage.type}, (isSocketOpen=false or isConnecting=true)"
            )
        }
    }

    /**
     * Sleeps for delayMillis on the calling thread while holding the lock on this object, so
     * connect calls from other threads wait until it ends. Afterwards it reconnects only if the
     * socket is still closed, no handshake is running and FeatureFlags reports a connection;
     * connect re-enters the same lock, which Kotlin's synchronized allows on the same thread.
     */
    fun reconnectAfterDelay(delayMillis: Long, reason: String) {

        synchronized(this) {

            Thread.sleep(delayMillis)

            if (!isSocketOpen && FeatureFlags.instance.isConnected() && !isConnecting) {

                // Records the reason with a timestamp in the call log's reconnect reasons.
                CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.reconnectReason?.add(
                    "$reason: ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}"
                )

                // Doubling happens after the caller computed its delay: 1 becomes 2, 2 becomes 4,
                // 4 becomes 8, and at 8 the check 8000 < 8000 fails, so the value stays 8.
                if (reconnectAttempt * 1000L < 8000L) {
                    reconnectAttempt += reconnectAttempt
                }

                Logger2.info(
                    this.simpleTagName(),
                    "[WS][RECONN] trying to reconnect..."
                )
                // Cancels every call of this client's dispatcher, the old handshake included,
                // before the old socket is dropped and a new one is started.
                mClient.dispatcher.cancelAll()
                socket?.cancel()
                socket?.close(1000, "forcefully closed.")
                socket = null
                connect()
            }
        }
    }

    /**
     * Normal close: state is reset, and no reconnect is started here.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {

        WebCallHandler.setSocketOpen(false)
        isSocketOpen = false
        isConnecting = false
        bytesReceived = 0
        Logger2.debug(
            this.simpleTagName(),
            "[WS][CLOSED] W1 connection closed $code$reason"
        )
    }

    /**
     * Only logs the close code and reason after the default listener call.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        Logger2.debug(
            this.simpleTagName(),
            "[WS][CLOSE] websocket closing $code$reason"
        )
    }

    /**
     * Runs on an OkHttp thread for handshake errors and for failures of an open socket, such as a
     * missed pong.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger2.debug(
            this.simpleTagName(),
            "[WS][FAILED] W1 connection failed ${response?.message} --- ${t.message}"
        )
        // A 401 clears the connecting flag, triggers re-authentication and returns early. No
        // reconnect is scheduled here.
        if (response?.code == 401) {
            isConnecting = false
            XmppConnectionService.xmppConnectionServiceRef?.callAuthenticatedApi()
            return
        } else if (response?.code == 1000) {
            return

        } else {
            WebCallHandler.setSocketOpen(false)
            isSocketOpen = false
            isConnecting = false
            bytesReceived = 0

            // "P" is recorded for a SocketTimeoutException, as raised when a ping gets no pong,
            // and "R" for every other error.
            val fromUptimeMs = if (t is SocketTimeoutException) "P" else "R"
            // Example: on the first failure reconnectAttempt is 1, so the wait is 1000 ms; when
            // each wait ends in a reconnect, the fourth consecutive failure waits 8000 ms and
            // later ones stay at 8000 ms until onOpen resets the attempt.
            val delayMs =
                (reconnectAttempt * 1000L).coerceAtMost(8000L)
            // This call blocks for the whole delay and the reconnect, so the error bookkeeping
            // below runs only after it returns.
            reconnectAfterDelay(delayMs, fromUptimeMs)


            // Counts errors per key, where the key is the response body text or else the exception
            // class name, and each value reads "<time> : <count>".
            CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.socketError?.let {

                val key = UIHelper.getDateTimeFromMillis(System.currentTimeMillis())

                // Reading the body consumes it; it is read once here.
                val errorKey = response?.body?.string() ?: t::class.java.toString()

                val errorValue = it[errorKey]

                if (errorValue != null) {
                    // The count is the text after the last colon: "<time> : 2" becomes "<new time>
                    // : 3". If that text does not parse as a number the count restarts at "1".
                    val number: String = try {
                        (errorValue.split(":")
                            .last().removeWhitespace().toInt() + 1).toString()
                    } catch (ex: Exception) {
                        "1"
                    }

                    it[errorKey] = "$key : $number"

                } else {
                    it[errorKey] = "$key : 1"
                }

            }
        }
    }

    /**
     * Dispatches each text frame by prefix: acknowledgements, whole packets, OFFER and ANSWER
     * chunks, and web call control frames. Runs on the OkHttp reader thread, one frame at a time.
     * After dispatch, a "connected" frame also flushes pendingSignal.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        if (text.isEmpty()) return

        val bytesRead = text.length.toLong()
        bytesReceived += bytesRead

        when {
            // ACK
            text.startsWith("ack:") -> {
                // The ACK id is looked up as sent: a packet id for whole signals, or
                // "pckofN:<sessionId>" and "pckanN:<sessionId>" for chunks.
                val packetId = text.removePrefix("ack:")
                Logger2.info(
                    this.simpleTagName(), "Acknowledged: ${
                        pendingSignal[packetId]?.second?.type
                    } - $packetId "
                )
                // An ACK for START_CALL or CANCEL stops the matching report timer before the entry
                // is removed.
                pendingSignal[packetId]?.let { pendingSignal ->
                    if (pendingSignal.second.type == "START_CALL") {
                        startCallTimer?.cancel()
                        startCallTimer = null
                    }
                    if (pendingSignal.second.type == "CANCEL") {
                        cancelCallTimer?.cancel()
                        cancelCallTimer = null
                    }

                }
                // An unknown id removes nothing and is still logged.
                pendingSignal.remove(packetId)
                logReceivedFrame(text, "ACK")
            }

            // Normal packet
            text.startsWith("pck:") -> {
                val signalType = handleRawPacket(text.removePrefix("pck:"))
                logReceivedFrame(text, signalType)
            }

            // Chunked OFFER
            text.startsWith("pckof1:") || text.startsWith("pckof2:") || text.startsWith("pckof3:") -> {
                Logger2.info(this.simpleTagName(), "[WS][RECV] OFFER pck text")
                // Frame shape is "pckofN:<sessionId>:<payload>"; only the first two segments are
                // read from the split, so colons inside the payload do not shift them. Missing
                // segments become empty strings.
                val parts = text.split(":")
                val pck = parts.getOrElse(0) { "" }
                val packetId = parts.getOrElse(1) { "" }

                // Each chunk is acknowledged as "ack:pckofN:<sessionId>" before it is stored,
                // matching the key the sending side keeps pending.
                sendFrame("ack:$pck:$packetId", "ACK")
                CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.signalReceived?.add(
                    "2.${pck.firstOrNull()} : WS : ${
                        UIHelper.getDateTimeFromMillis(
                            System.currentTimeMillis()
                        )
                    }"
                )
                val igetNonNullSession = CallService.instance.currentCallSession?.webrtcCallSession()
                // A chunk for a session other than the current one is only logged; it is still
                // buffered and, once complete, passed to handleRawPacket, which decides what to
                // keep.
                if (igetNonNullSession != null && igetNonNullSession.currentCallSessionId != packetId) {
                    Logger2.info(
                        this.simpleTagName(),
                        "[WS][RECV] unexpected OFFER chunk for session, pck=$pck, chunkSessionId=$packetId, callSessionId=${igetNonNullSession.currentCallSessionId}"
                    )
                }

                // Chunks are buffered per session id, so interleaved offers from two sessions do
                // not mix.
                if (!offerChunks.containsKey(packetId)) {
                    offerChunks[packetId] = NotificationContent()
                }

                val internalChunkBuffer = offerChunks[packetId]!!

                when {
                    text.startsWith("pckof1:") -> {
                        Logger2.info(this.simpleTagName(), "[WS][RECV] OFFER pck 1, bytes ${text.length} of $bytesReceived")
                         // Strips the "pckofN:<sessionId>:" prefix, leaving the chunk text; a
                         // repeated chunk overwrites its slot.
                         internalChunkBuffer.primary =
                            text.replace("$pck:$packetId:", "")

                    }

                    text.startsWith("pckof2:") -> {
                        Logger2.info(this.simpleTagName(), "[WS][RECV] OFFER pck 2, bytes ${text.length} of $bytesReceived")
                         internalChunkBuffer.secondary =
                            text.replace("$pck:$packetId:", "")

                    }

                    text.startsWith("pckof3:") -> {
                        Logger2.info(this.simpleTagName(), "[WS][RECV] OFFER pck 3, bytes ${text.length} of $bytesReceived")
                         internalChunkBuffer.tertiary =
                            text.replace("$pck:$packetId:", "")

                    }
                }
                // Parts are joined in order 1, 2, 3 only after all three are non-empty, whatever
                // order they arrived in; for example chunks arriving as 3, 1, 2 are joined when 2
                // lands. The buffer is then cleared and removed before decoding.
                if (internalChunkBuffer.primary.isNotEmpty() && internalChunkBuffer.secondary.isNotEmpty() && internalChunkBuffer.tertiary.isNotEmpty()) {
                    val join = internalChunkBuffer.primary +
                        internalChunkBuffer.secondary +
                        internalChunkBuffer.tertiary

                    Logger2.info(this.simpleTagName(), "[WS][RECV] OFFER sessionID=$packetId, full text=$join")
                    internalChunkBuffer.primary = ""
                    internalChunkBuffer.secondary = ""
                    internalChunkBuffer.tertiary = ""
                    offerChunks.remove(packetId)
                    handleRawPacket(join)
                }

            }

            // Chunked ANSWER
            text.startsWith("pckan1:") || text.startsWith("pckan2:") || text.startsWith("pckan3:") -> {
                // Same frame shape, ACK and buffering as the OFFER branch, with "pckanN:" prefixes
                // and a TextHolder per session id.
                val parts = text.split(":")
                val pck = parts.getOrElse(0) { "" }
                val packetId = parts.getOrElse(1) { "" }

                sendFrame(
                    "ack:$pck:$packetId", "ACK"
                )
                CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.signalReceived?.add(
                    "3.${pck.firstOrNull()} : WS : ${
                        UIHelper.getDateTimeFromMillis(
                            System.currentTimeMillis()
                        )
                    }"
                )
                if (!answerChunks.containsKey(packetId)) {
                    answerChunks[packetId] = TextHolder()
                }

                val internalChunkBuffer = answerChunks[packetId]!!

                when {
                    text.startsWith("pckan1:") -> {
                        Logger2.info(this.simpleTagName(), "[WS][RECV] ANSWER pck 1, bytes ${text.length} of $bytesReceived")
                        internalChunkBuffer.text1 =
                            text.replace("$pck:$packetId:", "")
                    }

                    text.startsWith("pckan2:") -> {
                        Logger2.info(this.simpleTagName(), "[WS][RECV] ANSWER pck 2, bytes ${text.length} of $bytesReceived")
                        internalChunkBuffer.text2 =
                            text.replace("$pck:$packetId:", "")
                    }

                    text.startsWith("pckan3:") -> {
                        Logger2.info(this.simpleTagName(), "[WS][RECV] ANSWER pck 3, bytes ${text.length} of $bytesReceived")
                        internalChunkBuffer.text3 =
                            text.replace("$pck:$packetId:", "")
                    }
                }
                // Joined as text1 + text2 + text3 once all three are non-empty, then cleared and
                // dropped before handleRawPacket runs.
                if (internalChunkBuffer.text1.isNotEmpty() && internalChunkBuffer.text2.isNotEmpty() && internalChunkBuffer.text3.isNotEmpty()) {
                    val join = internalChunkBuffer.text1 +
                        internalChunkBuffer.text2 +
                        internalChunkBuffer.text3
                    internalChunkBuffer.text1 = ""
                    internalChunkBuffer.text2 = ""
                    internalChunkBuffer.text3 = ""
                    answerChunks.remove(packetId)
                    handleRawPacket(join)
                }
            }

            else -> {
                // Control frames are acted on only when web calls are enabled; any other frame
                // reaching this branch, such as "connected", is just logged. Prefixes are matched
                // ignoring case, and the second segment is used as the session id.
                if (WebCallHandler.isWebCallsEnabled(preferenceManager)) {
                    when {
                        // Answered or declined elsewhere: acknowledged, then ignored if it came
                        // from this device, and otherwise applied only with no current call or
                        // when the session id matches the current one.
                        text.startsWith("answered", true) || text.startsWith("declined", true) -> {
                            sendFrame("ack:${text}", "ACK")
                            if (CallUtils.getThirdSegment(text) != deviceId) {
                                val sessionId = CallUtils.getSecondSegment(text)
                                if (CallService.instance.currentCallSession == null ||
                                    IncomingSignalHandler.signalSessionIdEqualsCurrentSessionId(
                                        sessionId, true, CallService.instance.currentCallSession
                                    )) {
                                    if (text.startsWith("answered", true)) WebCallHandler.onCallAlreadyAnswered(sessionId)
                                    else WebCallHandler.onCallAlreadyDeclined(sessionId)
                                }
                            }
                        }

                        // Busy reported by another device is acknowledged and applied; this
                        // device's own event is acknowledged but ignored.
                        text.startsWith("busy", true) -> {
                            sendFrame("ack:${text}", "ACK")
                            if (CallUtils.getThirdSegment(text) != deviceId) {
                                WebCallHandler.onBusyInWebCall()
                            }
                        }

                        // Not acknowledged; only an event from another device is applied.
                        text.startsWith("alreadyoncall", true) -> {
                            if (CallUtils.getThirdSegment(text) != deviceId) {
                                WebCallHandler.onWebAlreadyOnCall(CallUtils.getSecondSegment(text))
                            }
                        }

                        // End of a web call: acknowledged, then handed to WebCallHandler with the
                        // session id unless this device sent it.
                        text.startsWith("endcall", true) -> {
                            sendFrame("ack:${text}", "ACK")
                            if (CallUtils.getThirdSegment(text) != deviceId) {
                                WebCallHandler.onWebCallEnded(CallUtils.getSecondSegment(text))
                            }
                        }
                        // Clears the web call state whatever device or session the frame names,
                        // without an ACK.
                        text.startsWith("notonacall", true) -> {
                            WebCallHandler.clearWebCall()
                        }

                        // Not acknowledged; a call accepted by another device is passed on with
                        // its session id.
                        text.startsWith("newcall", true) -> {
                            if (CallUtils.getThirdSegment(text) != deviceId) {
                                WebCallHandler.onNewCallAcceptedByPeer(CallUtils.getSecondSegment(text))
                            }
                        }

                        // Applied only when the frame names this device, the reverse of the other
                        // branches; the listener is given this client and the session id.
                        text.startsWith("onacall", true) -> {
                            val sessionId = CallUtils.getSecondSegment(text)
                            if (CallUtils.getThirdSegment(text) == deviceId) {
                                WebCallHandler.onACall(sessionId, WebCallAcallListener(this, sessionId))
                            }
                        }
                    }
                }

                logReceivedFrame(text, null)
            }
        }

        // The server's "connected" frame, not onOpen, triggers the resend of everything pending. A
        // copy of the entries is iterated because sendSignal adds and removes entries while the
        // loop runs, and holding the map's lock keeps other threads from changing it in between.
        // Each entry is resent with isPendingSignal true and its stored chunked flag.
        if (text == "connected") {
            synchronized(pendingSignal) {
                pendingSignal.entries.toList().forEach { entry ->
                    Logger2.debug(
                        this.simpleTagName(),
                        "pending signal ${entry.value.second.type}"
                    )
                    // Passes the stored receiver as receiverId, the payload as packet and the map
                    // key as packetId, so chunk entries are resent under their "pckofN:" or
                    // "pckanN:" keys unchanged.
                    sendSignal(
                        entry.value.tag.toString(),
                        entry.value.first,
                        entry.key,
                        entry.value.second,
                        true,
                        entry.value.third as Boolean
                    )
                }
            }
        }

    }

    /**
     * Marks the socket usable and resets the character count and reconnect attempt. Pending
     * signals wait for the "connected" frame, while signals sent from now on go out directly.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {

        WebCallHandler.setSocketOpen(true)

        isSocketOpen = true
        isConnecting = false
        bytesReceived = 0
        reconnectAttempt = 1
        val name = response.protocol.name
        socket = webSocket
        Logger2.info(
            this.simpleTagName(),
            "[WS][OPEN][PROTO] W1 connection opened, protocol=$name"
        )
    }

}
