/*
 * Sets up and drives the WebRTC peer connections for a call. One PeerConnectionFactory, one ICE
 * server list and one set of local audio and video tracks are shared by every Peer that
 * getPeerConnection creates. Each inner Peer wraps one PeerConnection and acts as its SdpObserver
 * and Observer, so offers, answers, candidates and state changes come back through Peer callbacks
 * to peerConnectionEvents and to the current call session's logs. Remote candidates that arrive
 * before a remote description are queued per peer and replayed from onSetSuccess. Local tracks are
 * built asynchronously when the first Peer is created, and SDP creation waits on that job. The
 * class also handles camera and screen capture, bitrates and the reconnect and cancel timers, and
 * executor and peerConnectionEvents must be assigned before any method that uses them runs.
 */
package com.app.velvilix.conversation.main.calling.classes

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.CountDownTimer
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallUtils
import app.call.bridge.FeatureFlags
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.VOIPConnectionService
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.IncomingSignalHandler
import com.app.velvilix.conversation.main.calling.interfaces.CameraListener
import com.app.velvilix.conversation.main.calling.interfaces.CameraSwitchListener
import com.app.velvilix.conversation.main.calling.interfaces.PeerConnectionEvents
import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.UIHelper
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.classTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.app.velvilix.conversation.main.calling.model.AudioBitrateConfig
import app.remote.config.TurnCredentials as TurnServerConfig
import turn.TurnConfigParser
import app.log.Logger2
import app.call.SecureSettings
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlin.math.abs
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.IceCandidateErrorEvent
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaConstraints.KeyValuePair
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

@Instrumented
class RtcClient {
    /**
     * Shared by all peers. It is filled by the createLocalAudioTrack callback in Peer init and
     * cleared by closeRtcResources. Peer init checks it for null to decide whether to build new
     * tracks or to attach the existing ones.
     */
    var localAudioTrack: AudioTrack? = null
    /**
     * Stays null until createLocalVideoTrack finds a camera, and that method does nothing while
     * this is set. stopShareScreen replaces it with a new track on the same videoSource.
     */
    var localVideoTrack: VideoTrack? = null
    /**
     * Filled once by createIceServers during construction and read by getRtcConfig each time a
     * Peer is created, so changes to stored preferences only take effect in a new RtcClient.
     */
    private val iceServers = ArrayList<PeerConnection.IceServer>()
    /**
     * Declared before peerConnectionFactory, so it is already assigned when
     * getNewPeerConnectionFactory reads it during property initialization. Many reads use !!, so a
     * null value would throw at those points.
     */
    private var preferenceManager: SecureSettings? = SecureSettings(VelvilixApp.getInstance())
    /**
     * The stream id list passed to addTrack for the video track in addVideoTrack and addTracks.
     * The audio track is added with no stream ids.
     */
    private val videoStreamId = listOf("ARDAMSa0")

    /**
     * Built lazily with id "102" by addAudioTrack or addVideoTrack, whichever runs first, and
     * reused by later peers. closeRtcResources drops it.
     */
    private var localMediaStream: MediaStream? = null
    /**
     * The camera capturer made by createLocalVideoTrack. Screen frames come from
     * screenCapturerAndroid instead, which writes into the same videoSource.
     */
    var videoCaptureAndroid: VideoCapturer? = null
    /**
     * Collects the local candidates of every peer from onIceCandidate, and onIceCandidatesRemoved
     * prunes it. It is created on the first candidate.
     */
    var localIceCandidateList: CopyOnWriteArrayList<IceCandidate>? = null

    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null

    /**
     * A flat list of the remote candidates queued by all peers, kept in step with each Peer's
     * queuedRemoteIceCandidates under remoteIceCandidateLock. Replay sets it back to null once it
     * is empty.
     */
    internal var remoteIceCandidateList: CopyOnWriteArrayList<IceCandidate>? = null

    /**
     * Runs the answer creation after a stored offer is applied, and the stopCapture calls in
     * videoCaptureOnHold. If it is read before assignment, lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var executor: Executor
    /**
     * Receives the remote streams, local descriptions, local candidates, ICE-connected notices and
     * the cancel-timer cleanup from this class and its peers.
     */
    lateinit var peerConnectionEvents: PeerConnectionEvents
    /**
     * Created on the first getPeerConnection call and used only by Peer.createAnswer. Every offer
     * path builds its own constraints.
     */
    private var sdpMediaConstraints: MediaConstraints? = null
    private var screenCapturerAndroid: ScreenCapturerAndroid? = null
    private var screenTextureHelper: SurfaceTextureHelper? = null
    private var cameraTextureHelper: SurfaceTextureHelper? = null
    /**
     * One lock guards both the shared remote list and each peer's queue, so that a candidate is
     * never in one and missing from the other while addIceCandidate and replay run on different
     * threads.
     */
    private val remoteIceCandidateLock = Any()
    /**
     * Set true in shareScreen's finally block and false in stopShareScreen. It decides whether
     * changeVideoMode, enableVideoSending and videoCaptureOnHold act on the screen capturer or on
     * the camera, and while it is true the audio bitrate config is skipped.
     */
    var isUserSharingScreen = false
        private set
    private var isAudioEnabled: Boolean = true
    /**
     * Set true when an ICE-restart offer is created and back to false on ICE CONNECTED. While it
     * is true, shouldTriggerIceRestart returns false, so a second restart is not started over one
     * that is still pending.
     */
    var isIceStarted = false
        internal set
    /**
     * The enabled state that createLocalVideoTrack gives a new video track. enableVideoSending and
     * setIsVideoEnabled update it.
     */
    private var isVideoEnabled = false
    var isCallTimedOut = false
    /**
     * These two flags and mMaxHDBitrateBps are loaded on a background coroutine in init. Until
     * that finishes they keep their defaults, so setBitRateForCallType may see false if it is
     * called very early.
     */
    var isHDCallEnabled = false
    var isLessDataEnabled = false

    /**
     * A java.util.Timer from startCancelTimer. It is cancelled when ICE connects or disconnects.
     */
    private var cancelTimer: Timer? = null

    /**
     * Starts at DEFAULT_MAX_HD_BITRATE and is replaced in init from the CallService bitrate
     * settings. updateBitrateForHDCall writes it into every sender encoding.
     */
    private var mMaxHDBitrateBps = DEFAULT_MAX_HD_BITRATE
    /**
     * Created on Main by handleReconnectingState and cancelled by stopReconnectingTimer when ICE
     * reaches CONNECTED or CLOSED.
     */
    internal var reconnectingCountdownTimer: CountDownTimer? = null

    /**
     * Resolved on first use, which is either provideShareScreenIntent or shareScreen.
     */
    private val mediaProjectionManager: MediaProjectionManager by lazy {
        VelvilixApp.getInstance().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * The coroutine that builds the audio source and track and then runs the track callback.
     * suspendForMediaTracks joins it so that no SDP is created before the local tracks are on the
     * connection.
     */
    private var addAudioVideoTracksJob: Job? = null

    /**
     * Passed to every camera capturer in createCameraCapture. Each camera event is only logged,
     * and all of them at error level.
     */
    private val cameraEventsHandler: CameraVideoCapturer.CameraEventsHandler =
        object : CameraVideoCapturer.CameraEventsHandler {
            override fun onCameraError(s: String) {
                Logger2.error(classTag(), "cameraErrorError $s")
            }

            override fun onCameraDisconnected() {
                Logger2.error(classTag(), "cameraDisconnected")
            }

            override fun onCameraFreezed(s: String) {
                Logger2.error(classTag(), "cameraFreezedError $s")
            }

            override fun onCameraOpening(s: String) {
                Logger2.error(classTag(), "cameraOpening $s")
            }

            override fun onFirstFrameAvailable() {
                Logger2.error(classTag(), "onFirstFrameAvailable")
            }

            override fun onCameraClosed() {
                Logger2.error(classTag(), "onCameraClosed")
            }
        }

    /**
     * Built while the object is constructed. getNewPeerConnectionFactory assigns this property
     * itself and also returns the factory, so both give the same object.
     */
    internal var peerConnectionFactory: PeerConnectionFactory = getNewPeerConnectionFactory()

    /**
     * ICE servers are built synchronously here, before any Peer can ask for a configuration. The
     * preference flags are read on Dispatchers.Default and arrive later.
     */
    init {
        createIceServers()
        CoroutineScope(Dispatchers.Default).launch {
            isLessDataEnabled = preferenceManager!!.isFlagEnabled("less_data_activation")
            isHDCallEnabled = preferenceManager!!.isHdVideoCallEnabled
            mMaxHDBitrateBps = CallService.getInstance().getBitRateSettings().maxHDBitrate
        }
    }

    /**
     * When the peer has no remote description yet, the candidate is held back, because a
     * PeerConnection cannot take remote candidates before then. Otherwise it goes straight to the
     * connection. A null peer is logged and the candidate is dropped.
     */
    fun addIceCandidate(candidate: IceCandidate, peer: Peer?) {
        Logger2.debug(classTag(), "SIGNAL addIceCandidate : with peer ${peer?.id}")
        if (peer != null) {
            if (peer.getPc().remoteDescription == null) {
                synchronized(remoteIceCandidateLock) {
                    if (remoteIceCandidateList == null) {
                        remoteIceCandidateList = CopyOnWriteArrayList()
                    }
                    Logger2.debug(classTag(), "saveIceCandidate : $candidate")
                    // The candidate goes into both the shared list and this peer's queue. Replay
                    // drains the peer queue and removes the same entries from the shared list.
                    remoteIceCandidateList!!.add(candidate)
                    peer.queuedRemoteIceCandidates.add(candidate)
                }
                // The description may have been set while queuing, after onSetSuccess had already
                // replayed this peer's queue.
                if (peer.getPc().remoteDescription != null) {
                    replayQueuedIceCandidates(peer)
                }
            } else {
                Logger2.debug(classTag(), "[PC][ICE][REMOTE] addIceCandidate : $candidate")
                peer.getPc().addIceCandidate(candidate)
            }
        } else {
            Logger2.error(classTag(), "no peer addIceCandidate : $candidate")
        }
    }

    /**
     * Takes a snapshot of this peer's queue under the lock and passes the candidates to the
     * connection afterwards, outside the lock. Example: peer A queued c1 and c2 and peer B queued
     * c3. Replaying A leaves [c3] in the shared list, and replaying B then empties it and sets it
     * to null.
     */
    private fun replayQueuedIceCandidates(peer: Peer) {
        val queued = synchronized(remoteIceCandidateLock) {
            val candidates = ArrayList(peer.queuedRemoteIceCandidates)
            // Clearing the queue after taking it stops a later onSetSuccess (for example after
            // setLocalDescription) from adding the same candidates a second time.
            peer.queuedRemoteIceCandidates.clear()
            // Only the replayed candidates leave the shared list, so candidates queued by other
            // peers stay there until their own replay.
            candidates.forEach { remoteIceCandidateList?.remove(it) }
            if (remoteIceCandidateList.isNullOrEmpty()) {
                remoteIceCandidateList = null
            }
            candidates
        }
        // An empty queue, such as on a second onSetSuccess, makes this loop do nothing.
        for (iceCandidate in queued) {
            Logger2.debug(classTag(), "[PC][ICE][REMOTE] onSetSuccess addIceCandidate : $iceCandidate")
            peer.getPc().addIceCandidate(iceCandidate)
        }
    }

    /**
     * Starts or stops whichever capturer is active: the screen capturer while sharing, otherwise
     * the camera. A camera start is called as (1280, 720, 25). With the screen capturer the
     * listener is told before the capture call, and with the camera after it, so a camera
     * exception skips the listener. A null capturer does nothing at all.
     */
    fun changeVideoMode(
        switchOnVideo: Boolean,
        cameraListener: CameraListener? = null,
    ) {
        try {
            if (isUserSharingScreen) {
                screenCapturerAndroid?.let {
                    if (switchOnVideo) {
                        cameraListener?.switchVideoOnOffDone()
                        it.startCapture(VIDEO_CALL_HEIGHT_RESOLUTION, VIDEO_CALL_WIDTH_RESOLUTION, FRAME_RATE)
                    } else {
                        cameraListener?.switchVideoOnOffDone()
                        it.stopCapture()
                    }
                }
            } else {
                videoCaptureAndroid?.let {
                    if (switchOnVideo) {
                        it.startCapture(VIDEO_CALL_HEIGHT_RESOLUTION, VIDEO_CALL_WIDTH_RESOLUTION, FRAME_RATE)
                        cameraListener?.switchVideoOnOffDone()
                    } else {
                        it.stopCapture()
                        cameraListener?.switchVideoOnOffDone()
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.debug(classTag(), "changeVideoMode" + e.message)
        }
    }

    /**
     * Releases the local media in dependency order: tracks before the sources that feed them, and
     * the camera stopped before it is disposed. Each field is set to null even when its dispose
     * throws, so the next Peer builds fresh tracks. Screen-capture objects are released by
     * stopShareScreen instead.
     */
    fun closeRtcResources() {
        try {
            localAudioTrack?.dispose()
        } catch (ignored: Exception) {
        }

        localAudioTrack = null

        try {
            localVideoTrack?.dispose()
        } catch (ignored: Exception) {
        }

        localVideoTrack = null

        // If audioSource.dispose throws IllegalStateException, videoSource.dispose in the same
        // block is skipped, but both fields are still cleared below.
        try {
            audioSource?.dispose()
            videoSource?.dispose()
        } catch (e: IllegalStateException) {
            Logger2.error(classTag(), "closeRtcResources, Tried to dispose couple of times")
        }
        audioSource = null

        videoSource = null
        // If stopCapture throws, dispose and the null assignment are skipped and only the error is
        // logged.
        try {
            if (videoCaptureAndroid != null) {
                videoCaptureAndroid!!.stopCapture()
                videoCaptureAndroid!!.dispose()
                videoCaptureAndroid = null
            }
        } catch (e: Exception) {
            Logger2.error(classTag(), "dispose videoCaptureAndroid Exception. " + e.localizedMessage)
        }
        cameraTextureHelper?.dispose()
        cameraTextureHelper = null
        localMediaStream = null
    }

    /**
     * Runs synchronized on the RtcClient, so calls for different peers are serialized. It returns
     * early while an answer is being created or once the local description is already an ANSWER. A
     * stored offer is applied first and answered on the executor. Otherwise an existing non-empty
     * remote description is answered directly. With neither, nothing happens.
     */
    @Synchronized
    fun createAnswer(peer: Peer?) {
        if (peer == null) {
            return
        }
        if (peer.isCallAnswerCreating()) {
            Logger2.warn(peer.classTag(), "createAnswer - already started to create Answer ...")
            return
        }
        if (peer.getPc().localDescription?.type == SessionDescription.Type.ANSWER) {
            Logger2.warn(peer.classTag(), "createAnswer - already created an Answer ...")
            return
        }

        // A stored description that is not an OFFER falls through to the remote-description check
        // below. An empty stored description ends the method without answering.
        peer.getSessionDescription()?.let { sessionDescription ->
            if (sessionDescription.description.isNullOrEmpty()) {
                Logger2.warn(peer.classTag(), "createAnswer - sessionDescription.description is empty or null !!!")
                return
            }
            if (sessionDescription.type == SessionDescription.Type.OFFER) {
                peer.setCallAnswerCreating(true)
                peer.setRemoteDescription(sessionDescription) { success ->
                    peer.setCallAnswerCreating(success)
                    if (success) {
                        // Clearing the stored offer stops a later createAnswer from applying it a
                        // second time.
                        peer.setSessionDescription(null)
                        executor.execute {
                            peer.createAnswer()
                        }
                    }
                }
                return
            }
        }

        // This path covers an offer that was set directly on the connection. The answer flag is
        // set here and is not cleared in the shown code.
        peer.getPc().remoteDescription?.description?.let { sessionDescription ->
            if (sessionDescription.isNotEmpty()) {
                peer.setCallAnswerCreating(true)
                peer.createAnswer()
            }
        }
    }

    /**
     * Uses the default offer path, which waits for the local tracks and requests both audio and
     * video.
     */
    fun createOffer(peer: Peer?) {
        Logger2.debug(classTag(), "handle 2 SIGNAL createOffer : with peer ${peer?.id}, ${peer?.getDisplayName()}")
        peer?.createOffer()
    }

    /**
     * Returns a new object on every call. It asks to receive both audio and video whatever the
     * call type is.
     */
    internal fun createAudioVideoConstraints(): MediaConstraints {
        val sdpMediaConstraints = MediaConstraints()
        sdpMediaConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
        )
        sdpMediaConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true")
        )

        return sdpMediaConstraints
    }

    /**
     * Prefers any front-facing camera and falls back to a back-facing one. A camera that is
     * neither is never chosen, and null comes back when no capturer could be created. A null
     * device list throws because of !!.
     */
    private fun createCameraCapture(enumerator: CameraEnumerator): CameraVideoCapturer? {
        val deviceNames = enumerator.deviceNames!!

        // First, try to find front facing camera
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logger2.debug(classTag(), "Creating front facing camera capture.")
                val videoCapturer = enumerator.createCapturer(deviceName, cameraEventsHandler)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        // Front facing camera not found, try something else
        for (deviceName in deviceNames) {
            if (enumerator.isBackFacing(deviceName)) {
                Logger2.debug(classTag(), "Creating back facing camera capture.")
                val videoCapturer = enumerator.createCapturer(deviceName, cameraEventsHandler)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    /**
     * Builds one TURN server from the stored TURN preference, with its three URLs sharing one
     * username and password. A null preference throws because of !!.
     */
    private fun createIceServer(): PeerConnection.IceServer {
        val turnObj = TurnConfigParser.parse(preferenceManager?.getTurnPreference()!!)
        return PeerConnection.IceServer.builder(
            listOf(
                turnObj.primaryUrl,
                turnObj.secondaryUrl,
                turnObj.tertiaryUrl
            )
        )
            .setUsername(turnObj.username)
            .setPassword(turnObj.password)
            .createIceServer()
    }

    /**
     * Uses the JSON list under "turn_server_configurations" when it is present and non-empty, and
     * otherwise falls back to the single stored TURN preference. In DTLS mode only "turns:" UDP
     * entries survive filtering, and a UDP copy of a "turns:" TCP entry stands in if none do.
     * Without DTLS, the fallback adds a STUN and a TURN server.
     */
    private fun createIceServers() {
        val turnServers =
            Gson().fromJson(
                preferenceManager!!.getString("turn_server_configurations", true),
                Array<TurnServerConfig>::class.java
            )?.toList()
                ?.takeIf { it.isNotEmpty() }

        // Entries without credentials are added with only their URLs.
        if (turnServers != null) {
            for (turnServer in turnServers) {
                if (filterOut(turnServer)) {
                    continue
                }
                iceServers.add(
                    if (!turnServer.credentials.isNullOrEmpty()) {
                        PeerConnection.IceServer.builder(turnServer.urls)
                            .setUsername(turnServer.username)
                            .setPassword(turnServer.credentials)
                            .createIceServer()
                    } else {
                        PeerConnection.IceServer.builder(turnServer.urls)
                            .createIceServer()
                    }
                )
            }

            // Example: DTLS is on and the list is [turns:h?transport=tcp]. filterOut drops that
            // entry, so the list here is empty, and the entry is recreated as
            // turns:h?transport=udp and added.
            if (0 == iceServers.size && preferenceManager?.isDtlsEnabled == true && turnServers.isNotEmpty()) {
                val dtlsServer = constructDtlsIceServer(turnServers)
                if (dtlsServer != null) {
                    iceServers.add(
                        PeerConnection.IceServer.builder(dtlsServer.urls)
                            .setUsername(dtlsServer.username)
                            .setPassword(dtlsServer.credentials)
                            .createIceServer()
                    )
                }
            }
            // The preference-based fallbacks below run only when the JSON list was absent or
            // empty.
            return
        }
        // If the stored server has no "turns:" TCP URL, no server is added here and iceServers
        // stays empty.
        if (preferenceManager?.isDtlsEnabled == true) {
            // Create DTLS only config
            val dtlsIceServer = constructDtlsIceServer(createIceServer())
            if (dtlsIceServer != null) {
                iceServers.add(
                    PeerConnection.IceServer.builder(dtlsIceServer.urls)
                        .setUsername(dtlsIceServer.username)
                        .setPassword(dtlsIceServer.password)
                        .createIceServer()
                )
            }
        } else {
            iceServers.add(createIceStunServer())
            iceServers.add(createIceServer())
        }
    }

    /**
     * Creates a STUN server from the stored TURN preference.
     */
    private fun createIceStunServer(): PeerConnection.IceServer {
        val turnObj = TurnConfigParser.parse(preferenceManager?.getTurnPreference()!!)
        return PeerConnection.IceServer
            .builder(listOf(turnObj.stunUrl))
            .createIceServer()
    }

    /**
     * Used once, when the factory is built. It asks for the hardware echo canceller and noise
     * suppressor.
     */
    private fun createJavaAudioDevice(): AudioDeviceModule {
        return JavaAudioDeviceModule.builder(VelvilixApp.getInstance())
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .createAudioDeviceModule()
    }

    /**
     * Disposes any previous audio source and builds the audio constraints. The source, the track
     * and the callback then run on an IO coroutine stored in addAudioVideoTracksJob, so Peer init
     * returns before any track exists.
     */
    private fun createLocalAudioTrack(action: (audioTrack: AudioTrack?) -> Unit) {
        try {
            audioSource?.dispose()
        } catch (e: IllegalStateException) {
            Logger2.error(classTag(), "createLocalAudioTrack, Tried to dispose couple of times")
        }
        audioSource = null
        val audioConstraints = MediaConstraints()
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_ECHO_CANCELLATION_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_ECHO_CANCELLATION2_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_AUDIO_MIRROR_CONSTRAINT,
                "false"
            )
        )
        // Enable noise suppression
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_NOISE_SUPPRESSION2_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_NOISE_SUPPRESSION_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_HIGH_PASS_FILTER_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_AUTO_GAIN_CONTROL2_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_TYPING_CANCELLATION_CONSTRAINT,
                "true"
            )
        )
        audioConstraints.mandatory.add(
            KeyValuePair(
                AUDIO_DAE_CANCELLATION_CONSTRAINT,
                "true"
            )
        )


        // The job covers both the track creation and the action, so anyone joining it waits until
        // the tracks are attached to the peer. The action runs on this IO thread.
        addAudioVideoTracksJob = GlobalScope.launch(Dispatchers.IO) {
            val deferredResult = async { peerConnectionFactory.createAudioSource(audioConstraints) }
            audioSource = deferredResult.await()
            audioSource?.let {
                localAudioTrack = peerConnectionFactory.createAudioTrack(UUID.randomUUID().toString(), it)
            } ?: Logger2.error(classTag(), "Failed audio source - audioSource is null and media constraints are == > $audioConstraints")

            // When the source could not be made, the action gets the current localAudioTrack,
            // which is null when called from Peer init.
            action.invoke(localAudioTrack)
        }
    }

    /**
     * Returns false only when a video track already exists, and true otherwise, even when no
     * camera was found. Camera2 is used when the device supports it, otherwise Camera1. Capture is
     * not started here; enableVideoSending or changeVideoMode start it.
     */
    private fun createLocalVideoTrack(): Boolean {
        if (localVideoTrack != null) {
            return false
        }
        val enumerator =
            if (Camera2Enumerator.isSupported(VelvilixApp.getInstance())) Camera2Enumerator(VelvilixApp.getInstance()) else Camera1Enumerator(
                false
            )

        videoCaptureAndroid = createCameraCapture(enumerator)
        if (videoCaptureAndroid != null) {
            val surfaceTextureHelper = SurfaceTextureHelper.create(
                "VexoraCapture",
                EglBaseContext.instance.eglBase.eglBaseContext
            )
            cameraTextureHelper = surfaceTextureHelper
            videoSource = peerConnectionFactory.createVideoSource(videoCaptureAndroid!!.isScreencast)
            try {
                videoCaptureAndroid!!.initialize(
                    surfaceTextureHelper,
                    VelvilixApp.getInstance(),
                    videoSource?.capturerObserver
                )
            } catch (e: Exception) {
                Logger2.error(classTag(), "Exception " + e.localizedMessage)
            }
        }

        // If no camera was found, no source is created here, so a track is made only when
        // videoSource was already set.
        if (videoSource != null) {
            localVideoTrack = peerConnectionFactory.createVideoTrack(UUID.randomUUID().toString(), videoSource)
        }
        if (localVideoTrack != null) {
            localVideoTrack!!.setEnabled(isVideoEnabled)
        }
        return true
    }

    /**
     * With no local audio track, neither the track nor isAudioEnabled changes.
     */
    fun enableAudioSending(enable: Boolean) {
        localAudioTrack?.let {
            it.setEnabled(enable)
            isAudioEnabled = enable
        }
    }

    /**
     * Enabling while sharing starts screen capture only if video was off. Enabling otherwise
     * records the flag, makes sure a camera track exists on the active peer, and starts the
     * camera. Disabling stops capture on the executor. In every case the track's enabled state and
     * the flag then follow the argument, if a track exists.
     */
    fun enableVideoSending(enable: Boolean) {
        if (enable) {
            if (isUserSharingScreen) {
                try {
                    if (!isVideoEnabled) {
                        screenCapturerAndroid?.startCapture(
                            VIDEO_CALL_HEIGHT_RESOLUTION,
                            VIDEO_CALL_WIDTH_RESOLUTION,
                            FRAME_RATE
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                isVideoEnabled = enable
                // This runs before startCapture so that a call which began without video gets its
                // camera capturer and track before capture starts.
                CallUtils.getActivePeer()?.tryCreateAndAddLocalVideoIfNeeds()
                videoCaptureAndroid?.startCapture(VIDEO_CALL_HEIGHT_RESOLUTION, VIDEO_CALL_WIDTH_RESOLUTION, FRAME_RATE)
            }
        } else {
            videoCaptureOnHold()
        }
        localVideoTrack?.let {
            it.setEnabled(enable)
            isVideoEnabled = enable
        }
    }

    /**
     * Returns the third space-separated field of the candidate line, which is the transport.
     * Example: "candidate:1 1 udp 2122 ..." gives "udp". Fewer than three fields, or an exception,
     * gives "Err".
     */
    private fun getIceCandidateSdpProtocol(iceCandidate: IceCandidate): String {
        try {
            val parts = iceCandidate.sdp.split(" ")
            if (parts.size > 2) {
                return parts[2]
            }
        } catch (e: Exception) {
        }
        return "Err"
    }

    /**
     * A fresh configuration is built for each Peer from the shared iceServers. IPv6 networks are
     * turned off unless "enable_ipv6_candidates" is true. DTLS mode allows only relay candidates
     * and can also turn STUN off.
     */
    private fun getRtcConfig(): PeerConnection.RTCConfiguration {
        val configuration = RtcConfiguration(iceServers)
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        // When preferenceManager is null this comparison is false, so the IPv6 limit is left as it
        // is.
        if (preferenceManager?.getBoolean("enable_ipv6_candidates", false) == false) {
            configuration.maxIPv6Networks = 0
        }
        configuration.keyType = PeerConnection.KeyType.ECDSA
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        if (preferenceManager!!.isDtlsEnabled) {
            configuration.iceTransportsType = PeerConnection.IceTransportsType.RELAY
            configuration.disableStun = preferenceManager!!.getBoolean(
                "allow_disable_stun",
                false
            )
        }
        if (preferenceManager!!.getBoolean("enable_rtp_digital_mark", false)) {
            configuration.velvilixRtpDigitalMark = "vexora"
            configuration.turnSoftware = "vexora"
        }
        for (iceServer in iceServers) {
            Logger2.debug(classTag(), "[PC][ICE][SRV] iceServer : ${iceServer.urls}")
        }
        return configuration
    }

    /**
     * Builds a new Peer on every call; nothing is cached per id. Peer init creates the
     * PeerConnection and attaches or starts building the local tracks. WebRTC's own debug output
     * is then turned off.
     */
    fun getPeerConnection(peerId: String): Peer {
        if (this.sdpMediaConstraints == null) {
            this.sdpMediaConstraints = createAudioVideoConstraints()
        }
        val peer = Peer(peerId, getRtcConfig())
        preferenceManager?.getLogSeverity("settings_application_logger")
        Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE)
        return peer
    }

    /**
     * The system consent intent for screen capture. The data returned from it is what shareScreen
     * expects.
     */
    fun provideShareScreenIntent(): Intent {
        return mediaProjectionManager.createScreenCaptureIntent()
    }

    /**
     * Only changes the flag, without touching tracks or capturers. It affects the next video track
     * created and the sharing branch of enableVideoSending.
     */
    fun setIsVideoEnabled(enable: Boolean) {
        isVideoEnabled = enable
    }

    /**
     * An ANSWER is applied to the connection at once. Any other type is stored on the peer for
     * createAnswer to apply. A null peer or an empty description is logged and ignored.
     */
    fun setRemoteSdp(remoteSdp: SessionDescription, peer: Peer?) {
        if (peer == null) {
            Logger2.error(classTag(), "setRemoteSdp - no peer")
            return
        }
        Logger2.debug(classTag(), "setRemoteSdp")
        if (remoteSdp.description.isNullOrEmpty()) {
            Logger2.error(classTag(), "setRemoteSdp - no description: empty OR null !!!")
            return
        }

        // answer
        if (remoteSdp.type == SessionDescription.Type.ANSWER) {
            peer.setRemoteDescription(remoteSdp)
        } else {
            // offer
            peer.setSessionDescription(remoteSdp)
        }
    }

    /**
     * Turns video on, stops the camera, marks sharing and resets bitrates, then points a screen
     * capturer at the existing videoSource. The current local video track therefore carries screen
     * frames with no change to its sender. videoSource!! throws if no video source exists.
     */
    fun shareScreen(mediaSharingIntent: Intent) {
        CallUtils.getActivePeer()?.setRemoteScreenShareOn(false)
        // This runs while isUserSharingScreen is still false, so it takes the camera path and
        // ensures that a videoSource exists for the screen capturer below.
        enableVideoSending(true)
        try {
            videoCaptureAndroid?.stopCapture()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            isUserSharingScreen = true
            CallUtils.getActivePeer()?.setBitRateForCallType()
        }
        mediaProjectionManager.getMediaProjection(SCREEN_SHARE_RESULT_CODE, mediaSharingIntent)
        val handler = object : MediaProjection.Callback() {
            override fun onStop() {
                Logger2.debug(classTag(), "MediaProjection stopped")
            }
        }
        screenCapturerAndroid = ScreenCapturerAndroid(mediaSharingIntent, handler)
        val textureHelper = SurfaceTextureHelper.create(
            "VexoraScreenCapture",
            EglBaseContext.instance.eglBase.eglBaseContext
        )
        screenTextureHelper = textureHelper


        screenCapturerAndroid!!.initialize(
            textureHelper,
            VelvilixApp.getInstance(),
            videoSource!!.capturerObserver
        )

        // Screen capture starts as (720, 1280, 25), with width and height in the opposite order
        // from the camera calls.
        screenCapturerAndroid!!.startCapture(
            VIDEO_CALL_WIDTH_RESOLUTION,
            VIDEO_CALL_HEIGHT_RESOLUTION,
            FRAME_RATE
        )
    }

    /**
     * Returns true only for call type 0, with the network available, a current session, and an
     * active peer that is RECONNECTING or ON_HOLD, while no restart offer is pending. In every
     * other case it returns false.
     */
    fun shouldTriggerIceRestart(): Boolean {
        if (CallUtils.getCallType() == 0 && FeatureFlags.isNetworkAvailable() &&
            CallService.getInstance().getCurrentCallSession() != null
        ) {
            if (CallUtils.getActivePeer()?.getCallState() == CallSession.CallState.RECONNECTING || CallUtils.getActivePeer()?.getCallState() == CallSession.CallState.ON_HOLD) {
                if (!isIceStarted) {
                    return true
                }
            }
        }
        return false
    }

    // Revert from screen to normal camera
    fun stopShareScreen(startCamera: Boolean = false) {
        // Releases the screen capturer and its texture helper, makes a new local video track from
        // the same videoSource, and starts or stops the camera according to startCamera. The
        // bitrate reset in finally runs even when a release step throws.
        try {
            screenCapturerAndroid?.stopCapture()
            screenCapturerAndroid?.dispose()
            screenCapturerAndroid = null
            screenTextureHelper?.dispose()
            screenTextureHelper = null
            isUserSharingScreen = false
            localVideoTrack = peerConnectionFactory.createVideoTrack(UUID.randomUUID().toString(), videoSource)
            changeVideoMode(startCamera)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            CallUtils.getActivePeer()?.setBitRateForCallType()
        }
    }

    /**
     * An empty id moves to the next camera, and a non-empty id switches to that device. It does
     * nothing when the capturer is null or is not a camera capturer. Failures are reported either
     * through onError or to the log.
     */
    fun switchCamera(cameraSwitchListener: CameraSwitchListener?, currentCameraId: String) {
        try {
            if (videoCaptureAndroid != null && videoCaptureAndroid is CameraVideoCapturer) {
                val cameraVideoCapturer = videoCaptureAndroid as CameraVideoCapturer

                // To switch to a specific camera
                if (currentCameraId.isEmpty()) {
                    cameraVideoCapturer.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                        override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                            cameraSwitchListener?.switchDone(isFrontCamera)
                        }

                        override fun onCameraSwitchError(s: String) {
                            cameraSwitchListener?.onError(s)
                        }
                    })
                } else cameraVideoCapturer.switchCamera(
                    object : CameraVideoCapturer.CameraSwitchHandler {
                        override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                            cameraSwitchListener?.switchDone(isFrontCamera)
                        }

                        override fun onCameraSwitchError(s: String) {
                            cameraSwitchListener?.onError(s)
                        }
                    }, currentCameraId
                )
            }
        } catch (e: Exception) {
            Logger2.error(classTag(), "cameraSwitchErrorError " + e.localizedMessage)
        }
    }

    /**
     * stopCapture blocks until capture has stopped and may throw InterruptedException, so it is
     * run on the executor rather than on the caller's thread.
     */
    private fun videoCaptureOnHold() {
        executor.execute {
            try {
                if (isUserSharingScreen) {
                    screenCapturerAndroid?.stopCapture()
                } else {
                    videoCaptureAndroid?.stopCapture()
                }
            } catch (e: InterruptedException) {
                Logger2.debug(classTag(), "InterruptedException " + e.message)
            }
        }
    }

    /**
     * In DTLS mode only servers whose url starts with "turns:" and contains "?transport=udp" are
     * kept. For example, turns:h?transport=tcp is dropped. Without DTLS nothing is filtered out.
     */
    private fun filterOut(server: TurnServerConfig): Boolean {
        if (preferenceManager?.isDtlsEnabled == true) {
            return if (server.urls?.startsWith("turns:") == true && server.urls.contains("?transport=udp")) {
                Logger2.debug(classTag(), "[PC][ICE][SRV] url: ${server.urls}")
                false
            } else {
                Logger2.debug(classTag(), "[PC][ICE][SRV] TURN DTLS ONLY, skip: ${server.urls}")
                true
            }
        }
        return false
    }

    /**
     * Recreates the first TURNS server using TCP transport as one using UDP transport.
     */
    private fun constructDtlsIceServer(iceServers: PeerConnection.IceServer): PeerConnection.IceServer? {
        // Only the first matching URL is used, and the others are not carried over. Null comes
        // back when no URL matches.
        val filteredUrls: List<String> = iceServers.urls

        for (url: String in filteredUrls) {
            if (url.startsWith("turns:") && url.contains("?transport=tcp")) {
                val newUrl = url.replace("?transport=tcp", "?transport=udp")
                Logger2.debug(classTag(), "[PC][ICE][SRV] new created url: $newUrl, from old: $url")
                return PeerConnection.IceServer.builder(newUrl)
                    .setUsername(iceServers.username)
                    .setPassword(iceServers.password)
                    .createIceServer()
            }
        }
        return null
    }

    /**
     * The same rewrite applied to the JSON configs, with urls treated as one string. The first
     * match is rebuilt with the same username and credentials, and null comes back when none
     * match.
     */
    private fun constructDtlsIceServer(iceServers: List<TurnServerConfig>): TurnServerConfig? {
        for (turnServer: TurnServerConfig in iceServers) {
            if (turnServer.urls?.startsWith("turns:") == true && turnServer.urls.contains("?transport=tcp")) {
                val newUrl = turnServer.urls.replace("?transport=tcp", "?transport=udp")
                Logger2.debug(classTag(), "[PC][ICE][SRV] new created url: $newUrl, from old: ${turnServer.urls}")
                return TurnServerConfig(turnServer.username, turnServer.credentials, newUrl)
            }
        }
        return null
    }

    /*
   Wraps the PeerConnection of a single remote participant
   */
    inner class Peer(val id: String, rtcConfig: PeerConnection.RTCConfiguration) : SdpObserver, PeerConnection.Observer {
        // Read as properties from Kotlin (peer.callState ...) and through the getters below.
        @get:JvmName("pcValue")
        val pc: PeerConnection
        /**
         * A remote offer stored by setRemoteSdp, waiting for createAnswer. It is cleared once that
         * offer has been applied.
         */
        private var sessionDescription: SessionDescription? = null
        /**
         * The remote stream. onAddStream sets it only when the stream has video tracks, and
         * onRemoveStream clears it.
         */
        private var mediaStream: MediaStream? = null
        /**
         * -1 until setCallState is called. The JvmName on the getter keeps it from clashing on the
         * JVM with the explicit getCallState below, and the other renamed accessors work the same
         * way.
         */
        @CallSession.CallState
        @get:JvmName("callStateValue")
        var callState = -1
            private set
        /**
         * Set to the ringing string in init.
         */
        @get:JvmName("lastCallStateTextValue")
        var lastCallStateText: String = ""
            internal set
        @get:JvmName("isRemoteCameraOnValue")
        var isRemoteCameraOn = false
            private set
        private var isRemoteMicOn = true
        /**
         * Filled by pc.addTrack in the add-track methods and replaceable through setAudioSender
         * and setVideoSender.
         */
        private var audioSender: RtpSender? = null
        private var videoSender: RtpSender? = null
        /**
         * Filled from incoming signals and parsed by isScreenShareSupported. It stays empty until
         * then.
         */
        private var appVersion: String = ""
        /**
         * Written by the timeZoneOffset setter, and read by getLocalTime as a time zone id.
         */
        var timeZone: String = ""
        /**
         * The renamed setter avoids a JVM signature clash with the explicit setPhoneNumber below.
         */
        @set:JvmName("phoneNumberValue")
        var phoneNumber: String = ""

        fun setPhoneNumber(phoneNumber: String) {
            this.phoneNumber = phoneNumber
        }
        /**
         * An offset in seconds. The setter builds timeZone from it. Example: 19800 gives hours 5
         * and minutes abs(1800 / 60) = 30, so "GMT+5:30". -12600 gives hours -3 and minutes
         * abs(-1800 / 60) = 30, so "GMT-3:30".
         */
        private var timeZoneOffset = 0
            set(value) {
                field = value
                // Get hour and minute from the offset
                val hours = value / 3600
                val minutes = abs(value % 3600 / 60)
                val symbol = if (value < 0) '-' else '+'
                timeZone = "GMT$symbol${abs(hours)}:${String.format("%02d", minutes)}"
            }
        private var isMuted = false
        private var isShowTimeToOtherUserEnabled = false
        /**
         * Guards RtcClient.createAnswer against creating a second answer for the same peer.
         */
        private var isCallAnswerCreating = false
        private var isNewVideoTrackAdded = false
        private var isRemoteCameraMuted = false
        private var isRemoteScreenShareOn = false
        /**
         * Guarded by the outer remoteIceCandidateLock. addIceCandidate fills it before a remote
         * description exists, and replayQueuedIceCandidates empties it.
         */
        internal val queuedRemoteIceCandidates = ArrayList<IceCandidate>()

        /**
         * Adds the shared audio track to this connection with no stream id, and also puts it in
         * the shared local stream, creating that stream with id "102" on first use. Errors are
         * only logged.
         */
        private fun addAudioTrack() {
            if (localAudioTrack != null) {
                try {
                    // audio track
                    audioSender = pc.addTrack(localAudioTrack)

                    if (localMediaStream != null) {
                        localMediaStream?.addTrack(localAudioTrack)
                    } else {
                        val mediaStream =
                            peerConnectionFactory.createLocalMediaStream("102")
                        mediaStream?.let {
                            localMediaStream = it
                            it.addTrack(localAudioTrack)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error(classTag(), "MediaStream " + e.message)
                }
            }
        }

        /**
         * Works like addAudioTrack for the video track, but passes videoStreamId to addTrack.
         */
        private fun addVideoTrack() {
            if (localVideoTrack != null) {
                try {
                    videoSender = pc.addTrack(localVideoTrack, videoStreamId)
                    if (localMediaStream != null) {
                        localMediaStream?.addTrack(localVideoTrack)
                    } else {
                        localMediaStream = peerConnectionFactory.createLocalMediaStream("102")
                        localMediaStream!!.addTrack(localVideoTrack)
                    }
                } catch (e: Exception) {
                    Logger2.error(classTag(), "MediaStream " + e.message)
                }
            }
        }

        /**
         * Attaches both tracks when both exist. An audio-only result (no camera found) attaches
         * just the audio track.
         */
        private fun addTracks() {
            // When a video track exists but no audio track does, nothing is attached. When both
            // exist, the stream built here is separate from localMediaStream, which stays
            // unchanged.
            if (localVideoTrack == null) {
                addAudioTrack()
                return
            }
            if (localVideoTrack != null && localAudioTrack != null) {
                try {
                    audioSender = pc.addTrack(localAudioTrack)
                    videoSender = pc.addTrack(localVideoTrack, videoStreamId)

                    val mediaStream = peerConnectionFactory.createLocalMediaStream("102")
                    mediaStream?.let {
                        it.addTrack(localAudioTrack)
                        it.addTrack(localVideoTrack)
                    }
                } catch (e: Exception) {
                    Logger2.error(classTag(), "MediaStream " + e.message)
                }
            }
        }

        /**
         * Waits for the track job, so the answer covers the local tracks. The result arrives in
         * this Peer's onCreateSuccess. It uses the sdpMediaConstraints set by getPeerConnection.
         */
        fun createAnswer() {
            Logger2.debug(classTag(), "createAnswer")
            CoroutineScope(Dispatchers.IO).launch {
                suspendForMediaTracks()
                pc.createAnswer(this@Peer, sdpMediaConstraints)
            }
        }

        /**
         * Has three modes. A restart offer carries an IceRestart constraint and sets isIceStarted
         * when it is created. A renegotiation offer uses fresh audio and video constraints.
         * Neither of those two waits for the track job. The default offer waits on IO for the
         * local tracks. All three modes pass their results to this Peer's callbacks.
         */
        fun createOffer(isRestart: Boolean = false, renegotiate: Boolean = false) {
            Logger2.debug(classTag(), "createOffer")
            if (isRestart) {
                val sdpMediaConstraints = MediaConstraints().apply {
                    mandatory.add(KeyValuePair("IceRestart", "true"))
                }

                pc.createOffer(object : SdpObserver {
                    override fun onCreateSuccess(sdp: SessionDescription) {
                        isIceStarted = true
                        this@Peer.onCreateSuccess(sdp)
                    }

                    override fun onSetSuccess() {
                        this@Peer.onSetSuccess()
                    }

                    override fun onCreateFailure(error: String) {
                        this@Peer.onCreateFailure(error)
                    }

                    override fun onSetFailure(error: String) {
                        this@Peer.onSetFailure(error)
                    }
                }, sdpMediaConstraints)
            } else if (renegotiate) {
                pc.createOffer(object : SdpObserver {
                    override fun onCreateSuccess(sdp: SessionDescription) {
                        this@Peer.onCreateSuccess(sdp)
                    }

                    override fun onSetSuccess() {
                        this@Peer.onSetSuccess()
                    }

                    override fun onCreateFailure(error: String) {
                        this@Peer.onCreateFailure(error)
                    }

                    override fun onSetFailure(error: String) {
                        this@Peer.onSetFailure(error)
                    }
                }, createAudioVideoConstraints())
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    suspendForMediaTracks()
                    pc.createOffer(this@Peer, createAudioVideoConstraints())
                }
            }
        }

        fun getAppVersion(): String = appVersion
        fun getAudioSender(): RtpSender? = audioSender
        fun getCallState(): Int = callState
        /**
         * Parses the peer id as a JID to find the contact. It returns an empty string when the
         * service or the contact is missing.
         */
        fun getDisplayName(): String {
            return XmppConnectionService.xmppConnectionServiceRef
                ?.getContactByJid(JidUtils.parse(id))?.displayName ?: ""
        }

        fun getLastCallStateText(): String{
            return lastCallStateText
        }
        /**
         * The label depends on the current session's direction: incoming calls use the "their
         * time" string, and any other direction, including no session, uses "your time".
         */
        fun getLocalTimeForUI(): String {
            return if (CallService.getInstance().getCurrentCallSession()?.callDirection == CallSession.Direction.INCOMING) {
                VelvilixApp.getInstance().getString(R.string.their_time) + " " + getLocalTime()
            } else {
                VelvilixApp.getInstance().getString(R.string.your_time) + " " + getLocalTime()
            }
        }

        fun getMediaStream(): MediaStream? {
            return mediaStream
        }
        fun getPc(): PeerConnection = pc

        fun getSessionDescription(): SessionDescription? {
            return sessionDescription
        }

        fun getVideoSender(): RtpSender? = videoSender

        /**
         * The signal's timeZone is a seconds offset given as text. Example: "-18000" sets timeZone
         * to "GMT-5:00". A value that is not a number is logged and the previous offset is kept,
         * but the show-time flag is already true by then.
         */
        fun handlePeerValuesFromIncomingSignal(signalMessage: SignalMessage) {
            appVersion = signalMessage.appVersion
            try {
                isShowTimeToOtherUserEnabled = !signalMessage.timeZone.isNullOrEmpty()
                if (isShowTimeToOtherUserEnabled) {
                    timeZoneOffset = signalMessage.timeZone.toInt()
                }
            } catch (e: Exception) {
                Logger2.error(classTag(), "Failed to parse timezone")
            }
        }

        /**
         * Reads the current hour and minute in timeZone and builds a string such as "9:05". It
         * parses that with "HH:mm" and formats it for display through UIHelper, returning null
         * when parsing gives no date. For an id it cannot parse, java.util.TimeZone falls back to
         * GMT.
         */
        private fun getLocalTime(): String? {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            val date = "${
                calendar.get(Calendar.HOUR_OF_DAY)
            }:${
                String.format(
                    "%02d",
                    calendar.get(Calendar.MINUTE)
                )
            }"
            val localDate = UIHelper.getDateFromString(date, "HH:mm")
            return localDate?.let { UIHelper.returnIs24HourFormat(VelvilixApp.getInstance().applicationContext, it) }
        }
        fun isCallAnswerCreating(): Boolean {
            return isCallAnswerCreating
        }
        fun isMuted(): Boolean {
            return isMuted
        }

        fun isNewVideoTrackAdded(): Boolean = isNewVideoTrackAdded

        fun isRemoteCameraMuted(): Boolean {
            return isRemoteCameraMuted
        }

        fun isRemoteCameraOn(): Boolean {
            return isRemoteCameraOn
        }

        fun isRemoteMicOn(): Boolean {
            return isRemoteMicOn
        }

        fun isRemoteScreenShareOn(): Boolean {
            return isRemoteScreenShareOn
        }

        /**
         * Example: "5" gives 5,000,000, which is true, while "4" gives 4,000,000, which is false.
         * An empty appVersion, its initial value, fails to parse.
         */
        fun isScreenShareSupported(): Any {
            return try {
                // Compares the version by its dotted parts. Example: "4.0.6" becomes 4000006 >
                // 4000005 ("4.0.5"), which is true, and so does "4.1". A parse failure returns the
                // logger's result rather than a Boolean, which is why the return type is Any.
                appVersion.split(".").map { it.toInt() }
                    .let { it[0] * 1_000_000 + it.getOrElse(1) { 0 } * 1_000 + it.getOrElse(2) { 0 } } > 4_000_005
            } catch (e: NumberFormatException) {
                Logger2.error(
                    classTag(),
                    "Invalid version number " + e.localizedMessage
                )
            }
        }

        fun isShowTimeToOtherUserEnabled(): Boolean =
            isShowTimeToOtherUserEnabled

        fun setAppVersion(appVersion: String) {
            this.appVersion = appVersion
        }

        fun setAudioSender(audioSender: RtpSender?) {
            this.audioSender = audioSender
        }

        /**
         * HD calls go through per-encoding limits instead. Otherwise it reads max, min and current
         * values from preferences, with defaults of 900,000, 50,000 and 650,000. It may halve them
         * for less-data mode, may replace them from the audio config, and then applies them all at
         * once.
         */
        fun setBitRateForCallType() {
            if (isHDCallEnabled) {
                updateBitrateForHDCall()
                return
            }
            var maxBitrateBps: Int =
                preferenceManager!!.getLongOr(
                    900000L,
                    "call_max_bitrate_bytes"
                )
                    .toInt()
            var minBitrateBps: Int =
                preferenceManager!!.getLongOr(
                    50000L,
                    "call_min_bitrate_bytes"
                )
                    .toInt()
            var currentBitrateBps: Int =
                preferenceManager!!.getLongOr(
                    650000L,
                    "call_current_bitrate_bytes"
                )
                    .toInt()
            // The factor is 50 / 100. Example: a max of 900,000 becomes 450,000. Integer division
            // rounds down.
            if (isLessDataEnabled) {
                // More data savings
                maxBitrateBps = maxBitrateBps * LESS_BITRATE_PERCENTAGE / FULL_BITRATE_PERCENTAGE
                minBitrateBps = minBitrateBps * LESS_BITRATE_PERCENTAGE / FULL_BITRATE_PERCENTAGE
                currentBitrateBps =
                    currentBitrateBps * LESS_BITRATE_PERCENTAGE / FULL_BITRATE_PERCENTAGE
            }
            val call = CallService.getInstance().getCurrentCallSession()
            // A missing session counts as call type 1 through the elvis operator. While the screen
            // is being shared, this override is skipped.
            if ((call?.callType ?: 1) == 1 && !isUserSharingScreen) {
                // Audio calls take their bitrates from the audio bitrate configuration
                val audioBitrate = preferenceManager!!.getString("audio_bitrate", true)
                // Gson returns null for a null string, and then the preference values stay as they
                // are. Config fields that are present override the values above, including any
                // less-data halving.
                val audioBitrateConfig = VelvilixApp.getInstance().gson
                    .fromJson(audioBitrate, AudioBitrateConfig::class.java)
                if (audioBitrateConfig != null) {
                    audioBitrateConfig.maxBitrate?.let {
                        maxBitrateBps = it.toInt()
                    }
                    audioBitrateConfig.minBitrate?.let {
                        minBitrateBps = it.toInt()
                    }
                    audioBitrateConfig.currentBitrate?.let {
                        currentBitrateBps = it.toInt()
                    }
                }
            }
            // The order is min, current, max, and pc.setBitrate takes them in that same order.
            pc.setBitrate(minBitrateBps, currentBitrateBps, maxBitrateBps)
        }

        fun setCallAnswerCreating(callAnswerCreating: Boolean) {
            isCallAnswerCreating = callAnswerCreating
        }

        fun setCallState(callState: Int) {
            this.callState = callState
        }

        fun setLastCallStateText(lastCallStateText: String){
            this.lastCallStateText = lastCallStateText
        }

        fun setMediaStream(mediaStream: MediaStream?) {
            this.mediaStream = mediaStream
        }

        fun setMuted(muted: Boolean) {
            isMuted = muted
        }

        fun setNewVideoTrackAdded(newVideoTrackAdded: Boolean) {
            isNewVideoTrackAdded = newVideoTrackAdded
        }

        fun setRemoteCameraMuted(isRemoteCameraMuted: Boolean) {
            this.isRemoteCameraMuted = isRemoteCameraMuted
        }

        fun setRemoteCameraOn(remoteCameraOn: Boolean) {
            isRemoteCameraOn = remoteCameraOn
        }

        /**
         * The outcome goes to this Peer's onSetSuccess or onSetFailure. On success that replays
         * the queued remote candidates.
         */
        fun setRemoteDescription(sdp: SessionDescription) {
            Logger2.debug(classTag(), "[PC][SDP][REMOTE] setRemoteDescription $sdp")
            pc.setRemoteDescription(this, sdp)
        }

        /**
         * Calls the Peer's own handlers before the callback, so queued candidates are replayed
         * before the caller continues. The create callbacks stay empty because setting a
         * description never calls them.
         */
        fun setRemoteDescription(sdp: SessionDescription, onSetResult: (Boolean) -> Unit) {
            Logger2.debug(classTag(), "[PC][SDP][REMOTE] setRemoteDescription(sdp, () -> {}): $sdp")
            pc.setRemoteDescription(object : SdpObserver {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                }

                override fun onSetSuccess() {
                    this@Peer.onSetSuccess()
                    onSetResult.invoke(true)
                }

                override fun onCreateFailure(error: String) {
                }

                override fun onSetFailure(error: String) {
                    this@Peer.onSetFailure(error)
                    onSetResult.invoke(false)
                }
            }, sdp)
        }

        fun setRemoteMicOn(remoteMicOn: Boolean) {
            isRemoteMicOn = remoteMicOn
        }

        fun setRemoteScreenShareOn(remoteScreenShareOn: Boolean) {
            isRemoteScreenShareOn = remoteScreenShareOn
        }

        fun setSessionDescription(sessionDescription: SessionDescription?) {
            this.sessionDescription = sessionDescription
        }

        fun setShowTimeToOtherUserEnabled(showTimeToOtherUserEnabled: Boolean) {
            isShowTimeToOtherUserEnabled = showTimeToOtherUserEnabled
        }

        fun setVideoSender(videoSender: RtpSender?) {
            this.videoSender = videoSender
        }

        /**
         * Returns at once when there is no job or it has finished. Otherwise it joins the job and
         * clears it. A CancellationException during the wait is logged and the caller goes on.
         */
        internal suspend fun suspendForMediaTracks(){
            //If a job is already running, suspend for it
            try {
                if (addAudioVideoTracksJob?.isActive != true) return
                addAudioVideoTracksJob?.join()
                addAudioVideoTracksJob = null
            }catch(ignored: CancellationException){
                Logger2.error(classTag(), ignored.message.toString())
            }
        }

        /**
         * A camera track is created and added to this connection only when there is no video
         * source yet. Otherwise the method returns early once the existing track is enabled.
         */
        fun tryCreateAndAddLocalVideoIfNeeds() {
            if (videoSource == null && createLocalVideoTrack()) {
                addVideoTrack()
            } else if (localVideoTrack?.enabled() == true) {
                return
            }

            if (isVideoEnabled) {
                CallUtils.getCallType()
            }
        }

        /**
         * Applies to every sender, audio included. Each encoding gets mMaxHDBitrateBps as its
         * maximum together with fixed priorities, and setParameters puts the changes into effect.
         */
        private fun updateBitrateForHDCall() {
            pc.senders.forEach { mediaSender ->
                val parameters = mediaSender.parameters
                parameters.encodings.forEach { encoding ->
                    // Here we can set the bitrate and also the priority for the encoding
                    encoding.maxBitrateBps = mMaxHDBitrateBps
                    encoding.bitratePriority = 4.0
                    encoding.networkPriority = 3
                }
                mediaSender.setParameters(parameters)
            }
        }

        /**
         * Gives every video transceiver the full list of video sender codecs in String order by
         * name, which sets their preference order in negotiation. String order is case-sensitive,
         * so uppercase names sort first. Init calls it again after the tracks are added, because
         * addTrack creates the transceivers.
         */
        private fun updateCodecPreference() {
            val sortedCodecs = peerConnectionFactory
                .getRtpSenderCapabilities(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)
                .codecs
                .sortedBy { it.name }
            // Update codec preferences for video transceivers
            pc.transceivers.forEach { transceiver ->
                if (transceiver.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO) {
                    transceiver.setCodecPreferences(sortedCodecs)
                }
            }
        }

        /**
         * The event is forwarded even when the stream has no video and was not stored.
         */
        override fun onAddStream(mediaStream: MediaStream) {
            Logger2.debug(classTag(), "VideoCallFragment onAddStream: $id")
            if (!mediaStream.videoTracks.isNullOrEmpty()) {
                this.mediaStream = mediaStream
            }
            peerConnectionEvents.onAddStream(mediaStream, id)
        }

        override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
            Logger2.debug(classTag(), "onAddTrack: ")
        }

        /**
         * Every state is added to the call log with a timestamp. CONNECTED and DISCONNECTED are
         * also added to the call stats.
         */
        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
            CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                callLogsRequest?.peerConnectionState?.add(newState.name + " " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
            }
            CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                if (newState == PeerConnection.PeerConnectionState.CONNECTED || newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    callLogsRequest?.callStats?.add(newState.toString() + ": " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
                }
            }
            Logger2.debug(classTag(), "$id, onPeerConnectionChange PeerConnectionState : $newState")
        }

        /**
         * The failure is recorded and logged, and nothing retries.
         */
        override fun onCreateFailure(s: String) {
            CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                callLogsRequest?.onCreateFailure?.add(s + " " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
            }

            Logger2.error(classTag(), "signal onCreateFailure error : $s")
        }

        /**
         * Offers are rewritten by CodecManager.preferCodec before use, and answers pass through
         * unchanged. The same SDP is set locally and handed to peerConnectionEvents right away,
         * without waiting for the set to succeed.
         */
        override fun onCreateSuccess(description: SessionDescription) {
            Logger2.debug(classTag(), "handle 2 send onCreateSuccess $id")
            var finalSdp = description
            if (description.type == SessionDescription.Type.OFFER) {
                finalSdp = SessionDescription(
                    SessionDescription.Type.OFFER,
                    CodecManager.preferCodec(finalSdp.description, "red", true)
                )
            }
            Logger2.debug(classTag(), "[PC][SDP][LOCAL] preferredSdp $finalSdp")
            pc.setLocalDescription(this, finalSdp)
            peerConnectionEvents.onLocalDescription(finalSdp, id)
        }

        override fun onDataChannel(dataChannel: DataChannel) {
            Logger2.debug(classTag(), "onDataChannel: ")
        }

        /**
         * Each candidate is kept in the shared local list and forwarded for signalling. Its
         * transport is appended to candidateProtocol after a space.
         */
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            if (localIceCandidateList == null) {
                localIceCandidateList = CopyOnWriteArrayList<IceCandidate>()
            }
            val protocol = getIceCandidateSdpProtocol(iceCandidate)
            Logger2.debug(classTag(), "[PC][ICE][LOCAL] onIceCandidate : $iceCandidate")
            localIceCandidateList!!.add(iceCandidate)
            peerConnectionEvents.onIceCandidate(iceCandidate, id)
            if (protocol.isNotEmpty()) {
                CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                    callLogsRequest?.let {
                        it.candidateProtocol = "${it.candidateProtocol} $protocol"
                    }
                }
            }

        }

        /**
         * Details are added to the call log only when the "enable_ice_error_log" flag is on. The
         * error is always logged.
         */
        override fun onIceCandidateError(event: IceCandidateErrorEvent?) {
            super.onIceCandidateError(event)
            if(preferenceManager?.isFlagEnabled("enable_ice_error_log") == true){
                CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                    callLogsRequest?.iceCandidateErrorEvent?.add("address: ${event?.address ?: ""} port: ${event?.port} url: ${event?.url ?: ""} errorCode: ${event?.errorCode} errorText: ${event?.errorText ?: ""} time: ${UIHelper.getDateTimeFromMillis(System.currentTimeMillis())}")
                }
            }
            Logger2.error(classTag(), "onIceCandidateError ${event?.url}")
        }

        /**
         * Prunes both shared lists. Candidates still waiting in a peer's own queue are left alone.
         */
        override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
            Logger2.debug(classTag(), "[PC][ICE] onIceCandidatesRemoved $iceCandidates")
            localIceCandidateList?.removeAll(listOf(*iceCandidates))
            remoteIceCandidateList?.removeAll(listOf(*iceCandidates))
        }

        /**
         * On CONNECTED it marks the connection active, stops all timers and the call sound, and
         * posts the connected notification if the session was CONNECTING. A held call is passed to
         * handleOnHold and returns early, leaving isIceStarted as it was and skipping
         * onIceConnected. DISCONNECTED starts the reconnect timer. CLOSED stops it.
         */
        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
            Logger2.error(classTag(), "$id, onIceConnectionChange: $newState")
            CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                callLogsRequest?.iceConnectionState?.add(newState.name + " " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
            }

            when (newState) {
                PeerConnection.IceConnectionState.CONNECTED -> {
                    VOIPConnectionService.connection?.setActive()
                    stopReconnectingTimer()
                    stopCancelTimer()
                    CallService.getInstance().stopConnectingTimer()
                    CallSoundPlayer.stopCallSound(null)
                    CallService.getInstance().getCurrentCallSession()?.let { session ->
                        if (session.callState == CallSession.CallState.CONNECTING) {
                            startCallNotificationTimer()
                        }
                        if (session.isCallOnHold) {
                            session.handleOnHold(id)
                            // Since let is inline, this return leaves onIceConnectionChange
                            // itself.
                            return
                        }
                    }

                    isIceStarted = false
                    peerConnectionEvents.onIceConnected(id)
                }
                PeerConnection.IceConnectionState.DISCONNECTED -> {
                    handleReconnectingState(id)
                }

                PeerConnection.IceConnectionState.CLOSED -> {
                    stopReconnectingTimer()
                }

                else -> {}
            }
        }

        override fun onIceConnectionReceivingChange(b: Boolean) {
            Logger2.debug(classTag(), "onIceConnectionReceivingChange: $b")
        }

        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
            Logger2.debug(classTag(), "onIceGatheringChange: $newState")
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            Logger2.debug(classTag(), "onRemoveStream: ")
            this.mediaStream = null
        }

        /**
         * Only logged. Renegotiation happens only when createOffer(renegotiate = true) is called.
         */
        override fun onRenegotiationNeeded() {
            Logger2.error(classTag(), "onRenegotiationNeeded: ")
        }

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent) {
            Logger2.error(classTag(), "onSelectedCandidatePairChanged local ${event.local}")
            Logger2.error(classTag(), "onSelectedCandidatePairChanged remote ${event.remote}")
            Logger2.error(classTag(), "onSelectedCandidatePairChanged reason ${event.reason}")

        }

        override fun onSetFailure(error: String) {
            CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                callLogsRequest?.onSetFailure?.add(error + " " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
            }

            Logger2.error(classTag(), "signal onSetFailure error : $error")
        }

        /**
         * Replays the queued remote candidates once a description has been set. Only the
         * candidates queued for this Peer are replayed into its connection.
         */
        override fun onSetSuccess() {
            Logger2.debug(classTag(), "signal onSetSuccess $id")
            replayQueuedIceCandidates(this)
        }

        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()?.apply {
                callLogsRequest?.signalingState?.add(signalingState.name + " " + UIHelper.getDateTimeFromMillis(System.currentTimeMillis()))
            }

            Logger2.debug(classTag(), "onSignalingChange: $signalingState")
        }

        override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
            super.onStandardizedIceConnectionChange(newState)
            Logger2.debug(classTag(), "signal onStandardizedIceConnectionChange newState : $newState")
        }

        /**
         * The connection is created with this Peer as its observer, and !! throws if the factory
         * returns null. The first peer starts building the tracks asynchronously and attaches them
         * in the callback on an IO thread. Later peers attach the existing tracks at once.
         */
        init {
            pc = peerConnectionFactory.createPeerConnection(
                rtcConfig,
                this
            )!!
            callState = -1
            lastCallStateText = VelvilixApp.getInstance().getString(R.string.ringing)
            isRemoteMicOn = true
            appVersion = ""
            timeZone = ""
            phoneNumber = ""
            if (localAudioTrack == null) {
                createLocalAudioTrack { audioTrack ->
                    localAudioTrack = audioTrack

                    createLocalVideoTrack()
                    addTracks()
                    updateCodecPreference()
                }
            } else {

                addAudioTrack()
                addVideoTrack()
            }

            updateCodecPreference()
        }
    }

    /**
     * Initializes WebRTC for the app, then builds a factory with the network monitor off, software
     * video codecs, and the hardware-assisted audio module. Encryption is set explicitly only in
     * DTLS mode.
     */
    private fun getNewPeerConnectionFactory(): PeerConnectionFactory {
        val builder = PeerConnectionFactory.InitializationOptions
            .builder(VelvilixApp.getInstance())
        preferenceManager?.getLogSeverity("settings_application_logger")
        PeerConnectionFactory.initialize(builder.createInitializationOptions())

        val factoryOptions = PeerConnectionFactory.Options()
        factoryOptions.networkIgnoreMask = 1 shl 4
        factoryOptions.disableNetworkMonitor = true

        if (preferenceManager?.isDtlsEnabled == true) {
            factoryOptions.disableEncryption = false
        }

        val audioDeviceModule = createJavaAudioDevice()

        peerConnectionFactory =
            PeerConnectionFactory.builder()
                .setOptions(factoryOptions)
                .setVideoEncoderFactory(SoftwareVideoEncoderFactory())
                .setVideoDecoderFactory(SoftwareVideoDecoderFactory())
                .setAudioDeviceModule(audioDeviceModule)
                .createPeerConnectionFactory()

        return peerConnectionFactory
    }

    /**
     * Restarts the call foreground service in connected state for the first peer.
     */
    private fun startCallNotificationTimer() {
        // The peer id passed is the first key of peerConnectionList in its iteration order, or ""
        // when there is no WebRTC session or no peer.
        val call = CallService.getInstance().getCurrentCallSession()?.webrtcCallSession()
        CallService.getInstance().getCurrentCallSession()?.let {
            IncomingSignalHandler.startCallForeGroundService(
                it, it.callType, it.callDirection,
                "ACTION_CALL_CONNECTED", call?.peerConnectionList
                    ?.keys?.toList()?.getOrNull(0) ?: ""
            )
        }
    }

    private fun handleReconnectingState(id: String) {
        stopCancelTimer()
        // The timer is created on Main because CountDownTimer needs a thread with a Looper. A
        // timer that is still running is replaced without being cancelled first. It reports the
        // call reconnecting, restarts ICE while the connection stays down, and ends the call when
        // it does not come back.
        CoroutineScope(Dispatchers.Main).launch {
            // The coroutine assigns the timer on Main, so reconnectingCountdownTimer may still
            // hold the old value just after this method returns.
            reconnectingCountdownTimer = ReconnectingCountdownTimer(this@RtcClient, id).start()
        }
    }

    /**
     * Does nothing when no timer is set. An IllegalStateException from cancel is swallowed.
     */
    fun stopReconnectingTimer() {
        try {
            reconnectingCountdownTimer?.cancel()
            reconnectingCountdownTimer = null
        } catch (e: IllegalStateException) {
            // Do it quietly
        }
    }

    companion object {


        /**
         * Camera starts pass these as (1280, 720) and screen capture as (720, 1280), both at 25
         * fps.
         */
        const val VIDEO_CALL_WIDTH_RESOLUTION = 720
        const val VIDEO_CALL_HEIGHT_RESOLUTION = 1280
        const val FRAME_RATE = 25


        /**
         * Keys for the mandatory audio constraints built in createLocalAudioTrack. Every one of
         * them is set to "true" except mirroring, which is set to "false".
         */
        private const val AUDIO_DAE_CANCELLATION_CONSTRAINT = "googDAEchoCancellation"
        private const val AUDIO_TYPING_CANCELLATION_CONSTRAINT = "googTypingNoiseDetection"
        private const val AUDIO_AUDIO_MIRROR_CONSTRAINT = "googAudioMirroring"
        private const val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
        private const val AUDIO_ECHO_CANCELLATION2_CONSTRAINT = "googEchoCancellation2"
        private const val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
        private const val AUDIO_NOISE_SUPPRESSION2_CONSTRAINT = "googNoiseSuppression2"
        private const val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
        private const val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
        private const val AUDIO_AUTO_GAIN_CONTROL2_CONSTRAINT = "googAutoGainControl2"

        /**
         * Passed to getMediaProjection as the result code in shareScreen.
         */
        const val SCREEN_SHARE_RESULT_CODE = 101

        const val DEFAULT_NORMAL_BITRATE = 400_000
        const val DEFAULT_LESS_DATA_BITRATE = 200_000
        /**
         * The starting HD maximum, used until init loads the configured value.
         */
        const val DEFAULT_MAX_HD_BITRATE = 350_000_000
        /**
         * setBitRateForCallType scales bitrates by LESS / FULL, which is 50 / 100.
         */
        const val FULL_BITRATE_PERCENTAGE = 100
        const val LESS_BITRATE_PERCENTAGE = 50
        /**
         * The delay in milliseconds before the cancel timer's task runs.
         */
        private const val TIMER_TIMEOUT: Long = 2000L

    }

    /**
     * An IllegalStateException from cancel is swallowed, and the field is cleared either way.
     */
    private fun stopCancelTimer() {
        try {
            cancelTimer?.cancel()
        }catch (e: IllegalStateException){

        }
        cancelTimer = null
    }
    /**
     * Replaces any pending timer. After 2,000 ms on the Timer's own thread, it clears the session
     * data through peerConnectionEvents, broadcasts action 273 and stops itself. ICE CONNECTED or
     * DISCONNECTED cancels it before then.
     */
    fun startCancelTimer(){
        stopCancelTimer()
        cancelTimer = Timer()
        cancelTimer?.schedule(object : TimerTask() {
            override fun run() {
                peerConnectionEvents.clearCallSessionData()
                CallUtils.broadcastCallAction(273)
                stopCancelTimer()
            }
        }, TIMER_TIMEOUT)
    }
}
