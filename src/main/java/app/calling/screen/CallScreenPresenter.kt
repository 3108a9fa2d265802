/*
 * Presenter behind the call screen: it reads the current call from the CallService singleton's
 * session and drives it, covering ending and declining, camera and video toggling, audio output
 * routing and start or end reports to the server API. Results reach the UI through navigator
 * callbacks and EventBus events, and UI refreshes are posted to the main dispatcher on
 * viewModelScope. Thumbnail and full-screen sizes are fixed at construction, and video layout
 * state is kept here so it survives the fragment's views. preferenceManager, deviceInfoUtilClass
 * and socketManager are lateinit and must be assigned before logCallStart, declineCall or endCall
 * read them.
 */
package app.calling.screen

import android.app.PictureInPictureParams
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseConferenceHandler
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.conversation.main.calling.event.CallDeclineEvent
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.interfaces.CameraListener
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.ui.fragments.cache.isHidden
import app.log.Logger2
import app.call.DeviceInfoUtil
import app.call.SecureSettings
import app.call.bridge.CallUtils
import app.call.bridge.ChatUtils2
import app.call.bridge.DisplayUtils
import app.call.bridge.EndedCallTracker
import app.call.bridge.SocketManager
import app.call.push.FcmCallPushApiRequest
import app.call.push.FcmEndCallApiRequest
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent
import logging.LoggingUseCase
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale

/**
 * loggingUseCase receives the CALL_DECLINED event built in declineCall, run on the background
 * executor.
 */
class CallScreenPresenter(
    val loggingUseCase: LoggingUseCase,
    val callEndedCacheDirectory: EndedCallTracker
) : BaseConferenceHandler<CallNavigator>() {
    /**
     * Read by logCallStart for the socket and websocket flags; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SecureSettings
    /**
     * Supplies the Android id placed in the decline log's DeviceContext.
     */
    lateinit var deviceInfoUtilClass: DeviceInfoUtil
    /**
     * endCall reads its preferenceManager.isNativeWebsocketEnabled flag; when that is true the
     * end-call API request is not sent.
     */
    lateinit var socketManager: SocketManager
    var isPipActive = false
    var pipParamsBuilder: PictureInPictureParams.Builder? = null

    companion object {
        /**
         * Gives the peer key that endCall and declineCall use. Jitsi sessions use the room id, or
         * the empty string when it is null. WebRTC sessions use the first peer key.
         */
        fun getRemotePeerId(): String {
            val currentCallSession = CallService.instance.currentCallSession
            return if (currentCallSession != null) {
                if (currentCallSession.isJitsiCall) {
                    currentCallSession.roomId ?: ""
                } else {
                    // For a WebRTC call the first key of the peer map is taken, so with several
                    // peers only the first in map order is returned; an empty map yields the
                    // empty string.
                    currentCallSession.webrtcCallSession()?.peerConnectionList?.keys?.firstOrNull() ?: ""
                }
            } else {
                String.ignoreStringCompanion()
            }
        }

        fun getFirstPeer(): RtcClient.Peer? {
            val currentCallSession = CallService.instance.currentCallSession
            // A missing session or an empty peer map (a call that has ended) returns null.
            return currentCallSession?.webrtcCallSession()?.peerConnectionList?.values?.firstOrNull()
        }
    }

    val screenWidth: Int

    val smallVideoWidth: Int

    val localVideoWidth: Int
    val localVideoHeight: Int
    /**
     * Defaults to OUTGOING; the label in declineCall's log reads this field, not the session's own
     * direction.
     */
    var callDirection: Int = CallSession.Direction.OUTGOING
    var conversation: Conversation? = null
    var isSpeakerRequested: Boolean = false
    var isFirstLaunch = true

    var callTypeCache = 0
    var timerState = 0

    /**
     * Layout state of the video call screen (which view is full size, where the thumbnail sits),
     * held here so it outlives the fragment's view.
     */
    var isViewsSwapped = false
    /**
     * Offsets of the thumbnail inside the full view, starting at 0 until the screen sets them.
     */
    var thumbMarginStart = 0
    var thumbMarginTop = 0
    /**
     * Thumbnail size equals the local video size fixed in init. fullWidth is also fixed there, but
     * fullHeight asks DisplayUtils again on every read.
     */
    val thumbWidth: Int
        get() = localVideoWidth
    val thumbHeight: Int
        get() = localVideoHeight
    val fullWidth: Int
        get() = screenWidth
    val fullHeight: Int
        get() = DisplayUtils.getScreenHeight()

    /** Blurred avatars by participant jid; a null entry marks one that could not be made. */
    private val blurredAvatars = HashMap<String, Bitmap?>()

    /**
     * Returns the presenter's own map rather than a copy, so entries written by callers are kept
     * for later reads.
     */
    fun bitmapCache(): HashMap<String, Bitmap?> = blurredAvatars

    /**
     * Screen measures are read once into vals here, so later display changes do not alter
     * screenWidth or the local video size.
     */
    init {
        AudioOutputTypes.EARPIECE.ordinal
        lazy(DpSizeFunction())
        lazy(IndexedSupplier(0))
        lazy(Dp50Function())
        lazy(Dp20Function())
        smallVideoWidth = DisplayUtils.getScreenHeight()
        screenWidth = DisplayUtils.getScreenWidth()
        // Tablets take sizes from dimension resources; phones derive them from the screen, e.g. a
        // 2400 px tall screen gives a width of 528 (22%) and a 1080 px wide one gives a height of
        // 324 (30%).
        localVideoWidth = if (VelvilixApp.getInstance().resources.getBoolean(R.bool.isTablet)) {
            VelvilixApp.getInstance().resources.getDimension(R.dimen._350sdp).toInt()
        } else {
            (DisplayUtils.getScreenHeight() * 0.22).toInt()
        }
        localVideoHeight = if (VelvilixApp.getInstance().resources.getBoolean(R.bool.isTablet)) {
            VelvilixApp.getInstance().resources.getDimension(R.dimen._230sdp).toInt()
        } else {
            (DisplayUtils.getScreenWidth() * 0.3).toInt()
        }
    }

    /**
     * Caches CallService.instance on the first call and returns that cached reference afterwards;
     * code that reads the callService field directly sees null until this has run once.
     */
    fun getCallService(): CallService? {
        if (this.callService == null) {
            this.callService = CallService.instance
        }
        return this.callService
    }

    private var callService: CallService? = null

    val currentCallSession: CallSession?
        get() = getCallService()?.currentCallSession

    /**
     * Returns null when there is no session or the session is a Jitsi call, otherwise the session
     * cast to WebrtcCallSession.
     */
    fun getWebrtcCallSession(): WebrtcCallSession? {
        return (if (getCallService()?.currentCallSession?.isJitsiCall
                ?: false
        ) null else getCallService()?.currentCallSession) as WebrtcCallSession?
    }

    /**
     * callType 1 is treated as video and 2 as audio; getCallType falls back to 1 when there is no
     * session.
     */
    val isVideoCall: Boolean
        get() = currentCallSession?.callType == 1

    val isJitsiCall: Boolean
        get() = getCallService()?.currentCallSession?.isJitsiCall ?: false

    val isAudioCall: Boolean
        get() = currentCallSession?.callType == 2

    /** True while the current call is in the CONNECTED state. */
    val isConnected: Boolean
        get() = currentCallSession?.callState == CallSession.CallState.CONNECTED

    fun isOutgoingCall(): Boolean {
        return currentCallSession?.callDirection == CallSession.Direction.OUTGOING
    }

    fun getCallType(): Int {
        return currentCallSession?.callType ?: 1
    }

    /**
     * Sends the share-screen signal to the last key of the peer map; nothing is sent if the
     * service, session, WebRTC session or peers are missing.
     */
    fun shareScreen() {
        val callService = getCallService()
        if (callService != null) {
            val currentCallSession = callService.currentCallSession
            if (currentCallSession != null) {
                val webrtcCallSession = currentCallSession.webrtcCallSession()
                if (webrtcCallSession != null) {
                    val peerConnectionList = webrtcCallSession.peerConnectionList
                    if (peerConnectionList != null && !peerConnectionList.isEmpty()) {
                        callService.sendShareScreenSignal(peerConnectionList.keys.last())
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a WebRTC session or while the call is ON_HOLD.
     */
    fun switchVideoMode(disablePeer: Boolean, localVideoEnable: Boolean) {
        val webrtcCallSession = CallService.instance.currentCallSession?.webrtcCallSession()
        if (webrtcCallSession == null || webrtcCallSession.currentCallSessionCallState == CallSession.CallState.ON_HOLD) {
            return
        }
        // Acts as a toggle: with disablePeer false and the camera off, switchOn is true; with the
        // camera already on, it is false and video is turned off.
        val switchOn = (!disablePeer && !webrtcCallSession.isCameraOn)
        webrtcCallSession.rtcClient?.enableVideoSending(switchOn)
        webrtcCallSession.rtcClient?.changeVideoMode(switchOn, object : CameraListener {
            // Runs once the camera change is done and re-reads the session. If the session is gone
            // by then, no messages go out but the navigator is still told.
            override fun switchVideoOnOffDone() {
                val webrtcCallSession2 = CallService.instance.currentCallSession?.webrtcCallSession()
                if (webrtcCallSession2 != null) {
                    webrtcCallSession2.peerConnectionList?.let { peerConnectionList ->
                        val keys = peerConnectionList.keys.toList()
                        keys.forEach { key ->
                            webrtcCallSession.sendCameraOnOffMessage(
                                key,
                                switchOn,
                                disablePeer,
                                localVideoEnable
                            )
                        }
                    }
                }
                if (!disablePeer) {
                    navigator?.onCameraSwitched()
                }
            }
        })
    }

    /**
     * Tears down the call. With more than one connected user it only leaves with the given reason.
     * Otherwise an outgoing call also reports END to the server and then leaves with the call
     * type.
     */
    fun endCall(reason: Int) {
        val webrtcCallSession = CallService.instance.currentCallSession?.webrtcCallSession()
        if (webrtcCallSession != null) {
            val peerConnectionList = webrtcCallSession.peerConnectionList
            // Marks the remote peer's status text as waiting before teardown, while the peer is
            // still in the map.
            if (peerConnectionList != null && peerConnectionList.containsKey(getRemotePeerId())) {
                val peer = peerConnectionList[getRemotePeerId()]
                peer?.setLastCallStateText(VelvilixApp.getInstance().getString(R.string.waiting_for_user))
            }
        }
        // Posted before leaveCall so the session id is still available to put in the event.
        EventBus.getDefault().post(
            CallScreenUpdateEvent(
                8,
                getRemotePeerId(),
                this.getCallService()?.currentCallSession?.currentCallSessionId
            )
        )
        if ((currentCallSession?.connectedUsers?.size ?: 0) > 1) {
            val ids = mutableListOf<String>()
            val peers = webrtcCallSession?.peerConnectionList?.values?.toList()
            if (peers != null) {
                for (peer in peers) {
                    if (peer.getCallState() == CallSession.CallState.NO_CALL_STATE || peer.getCallState() == CallSession.CallState.NEW_CALL) {
                        ids.add(peer.id)
                    }
                }
            }
            callService?.leaveCall(reason)
        } else {
            Logger2.debug(this.simpleTagName(), "end call api initiated")
            if (currentCallSession?.callDirection == CallSession.Direction.OUTGOING) {
                val session = currentCallSession
                val peerId = if (session != null) {
                    if (session.isJitsiCall) {
                        session.peerId
                    } else {
                        CallScreenPresenter.getRemotePeerId()
                    }
                } else {
                    null
                }

                // peerId is null only without a session; the API is also skipped when native
                // websocket signaling is on.
                if (peerId != null && !socketManager.preferenceManager.isNativeWebsocketEnabled) {
                    CallUtils.sendEndCallApi(
                        FcmEndCallApiRequest(
                            StringUtils.removeDomain(peerId),
                            currentCallSession?.currentCallSessionId ?: "",
                            if (isVideoCall) {
                                "audio".uppercase(Locale.ROOT)
                            } else {
                                "video".uppercase(Locale.ROOT)
                            },
                            "END",
                            null
                        )
                    )
                }
            }
            callService?.leaveCall(getCallType())
        }
        // The navigator hears of the end before finishCallScreen closes the screen.
        navigator?.onCallEnded()
        finishCallScreen()
    }

    /**
     * Sets the app's lifecycleState to true and schedules a refresh. When called on the main
     * thread, Dispatchers.Main posts the refresh, so it runs after closeCallScreen returns.
     */
    fun finishCallScreen() {
        VelvilixApp.getInstance().lifecycleState.value = true
        notifyCallUiUpdated()
        navigator?.closeCallScreen()
    }

    /**
     * With declineOnly true it only closes the screen. Otherwise it also posts CallDeclineEvent,
     * notifies onCallEnded and runs finishCallScreen.
     */
    fun declineCall(declineOnly: Boolean) {
        val session = currentCallSession
        val peerId = if (session != null) {
            if (session.isJitsiCall) {
                session.peerId
            } else {
                CallScreenPresenter.getRemotePeerId()
            }
        } else {
            null
        }

        // With no session there is no peer id, so neither the conversation UI nor the call service
        // is updated, but the decline is still logged.
        if (peerId != null) {
            val service = XmppConnectionService.xmppConnectionServiceRef
            if (service != null) {
                service.updateConversationUI(
                    peerId,
                    currentCallSession?.currentCallSessionId ?: "",
                    System.currentTimeMillis(),
                    -1L,
                    getCallType(),
                    70
                )
            }
            callService?.declineCallAndShowOngoingNotificationIfJitsi(peerId)
        }
        notifyCallUiUpdated()
        val currentCallSessionId = currentCallSession?.currentCallSessionId ?: ""
        val callDirLabel = if (callDirection == CallSession.Direction.INCOMING) "INCOMING" else "OUTGOING"
        val message = "DECLINE".uppercase(Locale.ROOT) + " " + callDirLabel + " CurrentTime = " + System.currentTimeMillis()
        val deviceContext = DeviceContext("DECLINE", deviceInfoUtilClass.getAndroidId(), currentCallSessionId)
        val logEvent = LogEvent("CALL_DECLINED", "INFO", deviceContext, ErrorDetail(message))
        // The logging request runs on the background executor so the caller does not wait on it.
        BackgroundExecutor.getInstance().execute {
            loggingUseCase.execute(null, LoggingUseCase.LoggingRequest(logEvent))
        }
        if (declineOnly == true) {
            navigator?.closeCallScreen()
        } else {
            EventBus.getDefault().post(CallDeclineEvent())
            navigator?.onCallEnded()
            finishCallScreen()
        }
    }

    /**
     * Callable from any thread; the refresh runs on the main dispatcher inside viewModelScope,
     * which is cancelled when the view model is cleared.
     */
    fun notifyCallUiUpdated() {
        viewModelScope.launch(Dispatchers.Main) {
            navigator?.refreshCallUi()
        }
    }

    /**
     * Without a WebRTC session a new empty map is returned each time, so anything written into it
     * is lost.
     */
    val videoStopLastFrameBitmap: HashMap<String, Bitmap>
        get() = getWebrtcCallSession()?.videoStopLastFrameBitmap ?: HashMap()

    fun hasConversation(): Boolean {
        val conversation = this.conversation ?: return false
        return isHidden(conversation)
    }

    /**
     * Starts from the earpiece, then lets switchAudioOutput move to Bluetooth when present. The
     * Bluetooth flag is passed as disable, so with Bluetooth the proximity sensor is not started.
     */
    fun initAudioOutput() {
        setAudioOutput(AudioOutputTypes.EARPIECE)
        val checkForBluetooth =
            VelvilixAudioManager.getInstance(VelvilixApp.getInstance()).checkForBluetooth()
        switchAudioOutput(checkForBluetooth, false)
        enableProximitySensor(checkForBluetooth)
    }

    /**
     * Fills the session's camera ids once; the lookup is skipped when back, front and current ids
     * are all non-empty.
     */
    fun findCameraIds() {
        try {
            val session = currentCallSession
            if (session != null) {
                if (session.backCameraID?.length ?: 0 > 0 && session.frontCameraID?.length ?: 0 > 0 && session.currentCameraCallID?.length ?: 0 > 0) {
                    return
                }
                // "camera" is the Context.CAMERA_SERVICE name; an empty id list leaves the session
                // unchanged.
                val cameraIdList = (VelvilixApp.getInstance().getSystemService("camera") as CameraManager).cameraIdList
                if (cameraIdList.isEmpty()) return
                for (each in cameraIdList) {
                    val cameraManager =
                        VelvilixApp.getInstance().getSystemService("camera") as CameraManager
                    val cameraCharacteristics = cameraManager.getCameraCharacteristics(each)
                    if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) != null) {
                        // LENS_FACING 0 is LENS_FACING_FRONT and 1 is LENS_FACING_BACK. Only the
                        // first camera of each kind is kept, and the front one also becomes the
                        // current camera, e.g. ids ["0" back, "1" front] give back "0", front "1",
                        // current "1".
                        if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == 0 && session.frontCameraID?.length ?: 0 == 0) {
                            session.frontCameraID = each
                            session.currentCameraCallID = each
                        } else if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == 1 && session.backCameraID?.length ?: 0 == 0) {
                            session.backCameraID = each
                        }
                        // Stops scanning once both front and back ids are set.
                        if (session.backCameraID?.length ?: 0 > 0 && session.frontCameraID?.length ?: 0 > 0) {
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Camera ids stay unset when the camera lookup fails
        }
    }

    fun switchToSpeaker() {
        setAudioOutput(AudioOutputTypes.SPEAKER)
        getCallService()?.enableSpeaker(true)
        navigator?.onSpeakerSwitched()
        // The UI refresh after switching to speaker happens only for video calls.
        if (isVideoCall) {
            notifyCallUiUpdated()
        }
    }

    /**
     * Priority is Bluetooth, then wired headset, then earpiece; each branch records the choice in
     * the session before routing audio through CallService.
     */
    fun switchAudioOutput(isBluetoothEnabled: Boolean, isWiredHeadsetOn: Boolean) {
        if (isBluetoothEnabled) {
            setAudioOutput(AudioOutputTypes.BLUETOOTH)
            getCallService()?.enableBluetooth()
            navigator?.onBluetoothSelected()
            notifyCallUiUpdated()
        } else if (isWiredHeadsetOn) {
            setAudioOutput(AudioOutputTypes.HEADSET)
            getCallService()?.enableHeadset()
            navigator?.showHeadsetOutput()
        } else {
            setAudioOutput(AudioOutputTypes.EARPIECE)
            getCallService()?.enableEarpiece()
            navigator?.showEarpieceOutput()
            // Passing false means the sensor may be started, subject to the checks in
            // enableProximitySensor.
            viewModelScope.launch(Dispatchers.Main) {
                enableProximitySensor(false)
            }
        }
    }

    /**
     * The sensor starts only for a video call when disable is false, an audio manager exists, no
     * wired headset is plugged in and the session's state check passes; start runs on the main
     * dispatcher.
     */
    fun enableProximitySensor(disable: Boolean) {
        if (isVideoCall && !disable) {
            val velvilixAudioManager = callService?.velvilixAudioManager
            if (velvilixAudioManager == null || velvilixAudioManager.hasWiredHeadset()) {
                return
            }
            val currentCallSession = this.currentCallSession
            if (currentCallSession != null && currentCallSession.checkCallStateForProximitySensor()) {
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        val proximitySensor = VelvilixApp.getInstance().proximitySensor
                        proximitySensor?.start()
                    }
                }
            }
        }
    }

    /**
     * Stores the enum's ordinal, so reordering AudioOutputTypes changes the values sessions hold.
     */
    fun setAudioOutput(audioOutput: AudioOutputTypes) {
        currentCallSession?.audioOption = audioOutput.ordinal
    }

    fun setCallTimerTime(timeInMillis: Long) {
        currentCallSession?.callTimerTime = timeInMillis
    }

    /**
     * Sends START with the call time passed through ChatUtils2.adjustTimeWithDelta. Both signaling
     * flags are sent as the strings "true" or "false", and without a session the session id is
     * empty.
     */
    fun logCallStart(receiver: String, callId: String, callType: String) {
        val callSessionId = currentCallSession?.currentCallSessionId ?: ""
        val callTime = ChatUtils2.adjustTimeWithDelta(
            System.currentTimeMillis(),
            false
        ).toString()
        val signalThroughSocket = preferenceManager.isCallSocketEnabled.toString()
        val enableWSSignaling = preferenceManager.isNativeWebsocketEnabled.toString()
        CallUtils.sendStartCallApi(
            FcmCallPushApiRequest(
                callId,
                callSessionId,
                receiver,
                callTime,
                "START",
                callType,
                signalThroughSocket,
                enableWSSignaling,
                "Example User",
                null
            )
        )
    }
}
