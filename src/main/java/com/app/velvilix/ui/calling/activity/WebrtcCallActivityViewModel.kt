package com.app.velvilix.ui.calling.activity

import android.app.PictureInPictureParams
import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.lifecycle.viewModelScope
import calllog.CallDescription
import calllog.CallLogEntry
import calllog.CallParticipant
import callscreen.CallDeclineTask
import app.calling.screen.CallNavigator
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseViewModel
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
import app.device2.DeviceInfoUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import helpers.Analytics
import helpers.CountFormatter
import helpers.ScreenUtils
import app.call.bridge.SocketManager
import jid.JidUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LoggingUseCase
import analytics.CallEvent
import analytics.EndCallEvent
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * WebrtcCallActivityViewModel
 *
 * Handles state and business logic for Webrtc calls.
 */
class WebrtcCallActivityViewModel(val loggingUseCase: LoggingUseCase) : BaseViewModel<CallNavigator>() {

    // --- Call Service References ---
    private var callService: CallService? = null

    lateinit var preferenceManager: PreferenceManager

    lateinit var deviceInfoUtilClass: DeviceInfoUtil

    lateinit var socketManager: SocketManager

    // --- UI State Flags ---
    var conversation: Conversation? = null
    var callDirectionState: Int = 0

    // Flags for UI and audio state tracking
    var lastCallState = 0
    var lastCallType = 0
    var proximityStarted = false
    var pictureInPictureBuilder: PictureInPictureParams.Builder? = null

    var isActive = true
    var isInitialized = false
    var isScreenLocked = false

    private val dp80 by lazy { ScreenUtils.dpToPx(80f) }
    private val dp70 by lazy { ScreenUtils.dpToPx(70f) }
    private val dp50 by lazy { ScreenUtils.dpToPx(50f) }
    private val dp20 by lazy { ScreenUtils.dpToPx(20f) }

    // --- Constants ---
    val screenWidth = ScreenUtils.screenWidth()
    val screenHeight = ScreenUtils.screenHeight()
    val pipWidth = if (VelvilixApp.instance.resources.getBoolean(R.bool.isTablet))
        VelvilixApp.instance.resources.getDimension(R.dimen._100sdp).toInt()
    else (ScreenUtils.screenWidth() * 0.22).toInt()

    val pipHeight = if (VelvilixApp.instance.resources.getBoolean(R.bool.isTablet))
        VelvilixApp.instance.resources.getDimension(R.dimen._60sdp).toInt()
    else (ScreenUtils.screenHeight() * 0.3).toInt()

    init {
        // Default to earpiece on init
        AudioOutputTypes.EARPIECE.ordinal
    }


    fun getVideoStopLastFrameBitmaps(): HashMap<String, Bitmap> {
        return getWebrtcSession()?.videoStopLastFrameBitmap ?: hashMapOf()
    }

    fun trackCallEvent(peerId: String, action: String, screen: String, currentScreen: String) {
        val currentCallSessionId = getCurrentCallSession()?.currentCallSessionId ?: ""
        val currentTime = CountFormatter.formatTimestamp(
            System.currentTimeMillis(),
            false
        ).toString()
        val fromId: String = preferenceManager.userId.toString()
        val channel_name: String = preferenceManager.userName.toString()
        val calleeId: String = peerId

        Analytics.trackEvent(
            CallEvent(
                action,
                currentCallSessionId,
                calleeId,
                currentTime,
                screen,
                currentScreen,
                fromId,
                channel_name
            )
        )
    }

    fun shareScreen() {
        getCallService()?.currentCallSession?.webrtcCallSession()
            ?.let { webrtcCallSession ->
                webrtcCallSession.peerConnectionList?.takeIf { it.isNotEmpty() }?.let { map ->
                    getCallService()?.sendShareScreenSignal(map.keys.first())
                }
            }
    }

    fun setCallTimer(time: Long) {
        getCurrentCallSession()?.callTimerTime = time
    }

    fun detectCameraIds() {
        try {
            getCurrentCallSession()?.let {
                if (it.backCameraID.isNotEmpty() && it.frontCameraID.isNotEmpty() && it.currentCameraCallID.isNotEmpty()) return

                val cm = VelvilixApp.instance.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cameraIds = cm.cameraIdList
                if (cameraIds.isEmpty()) return@let
                for (id in cameraIds) {
                    val characteristics =
                        (VelvilixApp.instance.getSystemService(Context.CAMERA_SERVICE) as CameraManager).getCameraCharacteristics(
                            id
                        )
                    if (characteristics.get(CameraCharacteristics.LENS_FACING) != null) {
                        if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT && it.frontCameraID.isEmpty()) {
                            it.frontCameraID = id
                            it.currentCameraCallID = id
                        } else if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK && it.backCameraID.isEmpty()) {
                            it.backCameraID = id
                        }
                        if (it.backCameraID.isNotEmpty() && it.frontCameraID.isNotEmpty()) {
                            break
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    fun switchToEarpiece() {
        setAudioOutputType(AudioOutputTypes.EARPIECE)
        val isBluetoothConnected =
            VelvilixAudioManager.getInstance(VelvilixApp.instance).checkForBluetooth()
        onBluetoothOrHeadPhoneSelected(isBluetoothConnected, false)
        startProximityForAudioCall(isBluetoothConnected)
    }

    fun switchToSpeaker() {
        setAudioOutputType(AudioOutputTypes.SPEAKER)
        getCallService()?.enableSpeaker(true)
        getNavigator()?.onSpeakerSelected()
        if (isAudioCall()) {
            releaseScreenWeakLock()
        }
    }

    fun changeVideoMode(videoOff: Boolean, needSendMessage: Boolean) {
        CallService.getInstance()?.currentCallSession?.webrtcCallSession()
            ?.takeIf { it.currentCallSessionCallState != 12 }
            ?.let { session ->
                val enableVideo = !videoOff && !session.isCameraOn
                session.rtcClient?.enableVideoSending(enableVideo)
                session.rtcClient?.changeVideoMode(
                    enableVideo,
                    object : CameraListener {
                        override fun switchVideoOnOffDone() {
                            CallService.getInstance()?.currentCallSession?.webrtcCallSession()
                                ?.getPeerConnectionList()?.keys?.toMutableList()
                                ?.forEach { peerId ->
                                    session.sendCameraOnOffMessage(
                                        peerId,
                                        enableVideo,
                                        videoOff,
                                        needSendMessage
                                    )
                                }
                            if (!videoOff) {
                                getNavigator()?.onVideoOff()
                            }
                        }
                    }
                )
            }
    }

    fun isVideoCall(): Boolean {
        return getCurrentCallSession()?.callType == 2
    }

    fun declineCall(isPlaceCall: Boolean) {
        val peerId = getCurrentCallSession()?.let {
            if (it.isJitsiCall) it.peerId else getCurrentPeerId()
        }

        peerId?.let {
            XmppConnectionService.xmppConnectionServiceRef?.updateConversationUI(
                it,
                getCurrentCallSession()?.currentCallSessionId.orEmpty(),
                System.currentTimeMillis(),
                -1L,
                getCallType(),
                70
            )
            callService?.declineCallAndShowOngoingNotificationIfJitsi(it)
        }

        releaseScreenWeakLock()

        val nullabledSessionId = getCurrentCallSession()?.currentCallSessionId

        val direction =
            if (callDirectionState == 1) "INCOMING" else "OUTGOING"
        val decline = "DECLINE"
        val decline_time = "DECLINE".uppercase(Locale.ROOT) + " " + direction + " CurrentTime = " + System.currentTimeMillis()

        BackgroundExecutor.getInstance().execute(
            CallDeclineTask(
                this,
                CallLogEntry(
                    eventName = "CALL_DECLINED",
                    eventType = "INFO",
                    participant = CallParticipant(
                        decline,
                        deviceInfoUtilClass.getDeviceId(),
                        nullabledSessionId ?: "",
                        8
                    ),
                    eventData = CallDescription(decline_time)
                ),
                callSessionId = nullabledSessionId ?: ""
            )
        )

        if (isPlaceCall) {
            getNavigator()?.finishCall()
        } else {
            EventBus.getDefault().post(CallDeclineEvent())
            getNavigator()?.onCallEnded()
            finishCallScreen()
        }

    }

    fun finishCallScreen() {
        VelvilixApp.instance.callScreenFinished.value = true
        releaseScreenWeakLock()
        getNavigator()?.finishCall()
    }

    fun isOutgoingCall(): Boolean {
        return getCurrentCallSession()?.callDirection == 0
    }

    fun getCallType(): Int {
        return getCurrentCallSession()?.callType ?: 1
    }

    fun setAudioOutputType(audioOutputType: AudioOutputTypes) {
        getCurrentCallSession()?.audioOption = audioOutputType.ordinal
    }

    fun getCallService(): CallService? {
        if (callService == null) callService = CallService.getInstance()
        return callService
    }

    fun getCurrentCallSession(): CallSession? {
        return getCallService()?.currentCallSession
    }

    fun getWebrtcSession(): WebrtcCallSession? {
        getCallService()?.takeIf { it.currentCallSession?.isJitsiCall != true }?.currentCallSession?.let {
            return it as WebrtcCallSession
        }
        return null
    }

    fun isAudioCall(): Boolean {
        return getCurrentCallSession()?.callType == 1
    }

    fun isJitsiCall(): Boolean {
        return getCallService()?.currentCallSession?.isJitsiCall == true
    }

    fun endCall(leaveType: Int) {
        val session = CallService.getInstance()?.currentCallSession?.webrtcCallSession()
        session?.getPeerConnectionList()?.takeIf { it.containsKey(getCurrentPeerId()) }
            ?.get(getCurrentPeerId())?.let {
                it.setLastCallStateText(VelvilixApp.instance.getString(R.string.disconnected))
            }

        EventBus.getDefault().post(
            CallScreenUpdateEvent(
                8,
                getCurrentPeerId(),
                getCallService()?.currentCallSession?.currentCallSessionId
            )
        )
        val count = getCurrentCallSession()?.connectedUsers?.size ?: 0
        if (count > 1) {
            session?.getPeerConnectionList()?.values?.toList()
                ?.filter { it.callState == -1 || it.callState == 0 }
                ?.map { it.id }
            callService?.leaveCall(leaveType)
        } else {
            Logger.log(
                this@WebrtcCallActivityViewModel::class.java.simpleName,
                "end call api initiated"
            )
            if (getCurrentCallSession()?.callDirection == 0) {
                val peerId = getCurrentCallSession()?.let {
                    if (it.isJitsiCall) it.peerId else getCurrentPeerId()
                }
                peerId?.let {
                    if (!socketManager.isConnected()) {
                        val peerId: String = StringUtils.removeDomain(it)
                        val callType: String
                        callType = if (isAudioCall()) {
                            "audio".uppercase(Locale.ROOT)
                        } else {
                            "video".uppercase(Locale.ROOT)
                        }
                        Analytics.trackEndCall(
                            EndCallEvent(
                                peerId,
                                getCurrentCallSession()?.currentCallSessionId ?: "",
                                callType,
                                "END"
                            )
                        )
                    }
                }
            }
            callService?.leaveCall(leaveType)
        }
        getNavigator()?.onCallEnded()
        finishCallScreen()
    }

    fun startProximityForAudioCall(isBluetoothConnected: Boolean) {
        if (isAudioCall()
            && !isBluetoothConnected
            && callService?.velvilixAudioManager?.hasWiredHeadset() == false
            && getCurrentCallSession()?.checkCallStateForProximitySensor() == true
        ) {
            viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    VelvilixApp.instance.proximitySensor?.start()
                }
            }
        }
    }

    fun isContactHidden(): Boolean {
        return conversation?.contact?.hidden() == true
    }

    fun releaseScreenWeakLock() {
        viewModelScope.launch(Dispatchers.Main) {
            getNavigator()?.onScreenWeakLockReleased()
        }
    }

    fun onBluetoothOrHeadPhoneSelected(isBluetooth: Boolean, isHeadset: Boolean) {
        if (isBluetooth) {
            getCurrentCallSession()?.audioOption = AudioOutputTypes.BLUETOOTH.ordinal
            getCallService()?.enableBluetooth()
            getNavigator()?.onBluetoothSelected()
            releaseScreenWeakLock()
        } else if (isHeadset) {
            getCurrentCallSession()?.audioOption = AudioOutputTypes.HEADSET.ordinal
            getCallService()?.enableHeadset()
            getNavigator()?.onHeadsetSelected()
        } else {
            getCurrentCallSession()?.audioOption = AudioOutputTypes.EARPIECE.ordinal
            getCallService()?.enableEarpiece()
            getNavigator()?.onEarpieceSelected()
            viewModelScope.launch(Dispatchers.Main) {
                startProximityForAudioCall(false)
            }
        }
    }

    companion object {
        fun getFirstPeer(): RtcClient.Peer? {
            return CallService.getInstance()?.currentCallSession?.webrtcCallSession()?.peerConnectionList?.values?.firstOrNull()
        }

        fun getCurrentPeerId(): String {
            return if (CallService.getInstance()?.currentCallSession?.isJitsiCall == true) CallService.getInstance()?.currentCallSession?.roomId
                ?: "" else CallService.getInstance()?.currentCallSession?.webrtcCallSession()?.peerConnectionList?.keys?.firstOrNull()
                ?: ""
        }

        fun getConversationName(id: String): String {
            return XmppConnectionService.xmppConnectionServiceRef?.getConversation(JidUtils.toBareJid(id))?.getConversationName().orEmpty()
        }
    }
}
