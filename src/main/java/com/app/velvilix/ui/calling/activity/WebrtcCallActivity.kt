package com.app.velvilix.ui.calling.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import app.calling.ui.AudioOutputCallbacks
import callevents.CallEventHandler
import android.content.IntentFilter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import com.app.velvilix.ui.calling.video.VideoCallFragment
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import app.calling.screen.CallNavigator
import app.calling.screen.CallScreenPresenter
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.JidHelper
import app.calling.screen.WebrtcCallBaseActivity
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.CallStateCallback
import com.app.velvilix.conversation.main.calling.event.AddRemoteEvent
import com.app.velvilix.conversation.main.calling.event.AppLockVerifiedEvent
import com.app.velvilix.conversation.main.calling.interfaces.DialogListener
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import velvilix.Loader
import app.call.bridge.DialogManager
import app.call.bridge.SocketManager
import app.call.bridge.StringResolver
import app.ui.binding.ConstraintRootBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.navigation.NavController as BackStackNavController
import app.call.SecureSettings as ContactValuesUpdater
import org.greenrobot.eventbus.ThreadMode
import app.session2.XmppSessionHolder
import app.util4.empty
import kotlinx.coroutines.CoroutineDispatcher
import android.os.Build
import app.call.bridge.CallUtils
import app.call.bridge.PermissionSettings
import app.calling.screen.CallCallHelper
import app.calling.screen.CallSystemHelper
import app.calling.screen.NotificationDateMonthHelper
import app.calling.screen.PipAspectHelper
import app.calling.screen.PipBuilderAutoEnter
import app.calling.screen.PipDateHelper
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallForeGroundService
import com.app.velvilix.conversation.main.calling.IncomingSignalHandler
import com.app.velvilix.conversation.main.calling.constants.Constant
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.karumi.dexter.Dexter

/**
 * Nearly every behaviour here is declared external, so its body is bound through JNI at runtime,
 * and calling one before it is registered throws UnsatisfiedLinkError.
 */
class WebrtcCallActivity : WebrtcCallBaseActivity<ConstraintRootBinding>(ConstraintRootBinding::inflate), CallNavigator,
    DialogListener,
    XmppSessionHolder.SessionExpiryCallbacks {

    /**
     * These lateinit fields have no initializer, and reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: SocketManager
    lateinit var peerManager: ContactValuesUpdater
    lateinit var cameraManager: BackStackNavController
    lateinit var resourceHelper: StringResolver
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Both view models are created lazily on first access and scoped to this activity, so they
     * survive configuration changes. They can only be read once the activity is attached to its
     * application.
     */
    val mainViewModel : CallScreenPresenter by viewModels()
    val callViewModel : CallScreenPresenter by viewModels()

    private val eventBusInstance = EventBus.getDefault()
    var alertDialog: AlertDialog? = null
    /**
     * -1 marks that no call state has been recorded yet.
     */
    private var currentState = -1
    private var callActive = false

    /**
     * Kotlin runs initializers in textual order, so this block runs after the fields above are set
     * and before the receiver and callback below are created.
     */
    init {
        String.empty()
    }

    private val callReceiver = CallBroadcastReceiver()
    /**
     * Each activity instance builds its own callback object, and its init block runs while the
     * activity is being constructed.
     */
    private val stateCallback = object : CallStateCallback() {

        init {
            Loader.l(-1588795792)
        }

        // The session tells its listeners from the signalling and engine threads: the screen is
        // updated on the main thread.
        override fun onNewCall(session: CallSession, peerId: String) = runOnUiThread { updateCallState(0) }
        override fun onCallConnecting(session: CallSession, peerId: String) = runOnUiThread { updateCallState(6) }

        override fun onCallRinging(session: CallSession, peerId: String) = runOnUiThread { updateCallState(1) }

        override fun onCallConnected(session: CallSession, peerId: String) = runOnUiThread { updateCallState(7) }

        override fun onCallClosed(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

        override fun onWebAlreadyCall(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

        override fun onCallResume(session: CallSession, peerId: String) = runOnUiThread { updateCallState(7) }

        override fun onCallAcceptedByWeb(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

        override fun onCallDeclinedByWeb(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

        override fun onCallReConnecting(session: CallSession, peerId: String) = runOnUiThread { updateCallState(10) }

        override fun onCallHold(session: CallSession, peerId: String) = runOnUiThread { updateCallState(12) }

        override fun onCallTimedOut(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

        override fun onCallCanceled(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

        override fun onCallDeclined(session: CallSession, peerId: String) = handleCallEnded(session, peerId)
        override fun onCallBusy(session: CallSession, peerId: String) = runOnUiThread { updateCallState(2) }
        override fun onCallDisconnected(session: CallSession, peerId: String) = handleCallEnded(session, peerId)

    }
    /**
     * This anonymous receiver is created per activity instance and holds an implicit reference to
     * it.
     */
    private val eventReceiver = object : BroadcastReceiver() {

        init {
            Loader.l(520444697)
        }

        /** The call's actions (CallUtils.broadcastCallAction) go to the call screen on show. */
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getIntExtra("call_action_value", -1) ?: -1
            when (val screen = getCurrentFragment()) {
                is AudioOutputCallbacks -> screen.onCallEvent(action)
                is CallEventHandler -> screen.handleCallEvent(action)
            }
        }
    }

    /**
     * Shows the call of the intent: an outgoing call ("new_call", its session made by
     * CallUtils.createOutgoingCallIntent) is placed from here, an incoming one waits for the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeCount++
        VelvilixApp.getInstance().callActivity = this
        VelvilixApp.isCallActive = true
        mainViewModel.setNavigator(this)
        mainViewModel.callDirection = intent.getIntExtra("direction", CallSession.Direction.OUTGOING)
        // The call's signals go over the call socket.
        sessionManager.connect()
        registerCallReceivers()
        val session = CallService.getInstance().currentCallSession ?: return finish()
        session.addCallStateListener(stateCallback)
        if (intent.action == "new_call" && savedInstanceState == null) {
            val jid = intent.getStringExtra("jid").orEmpty()
            val callType = intent.getIntExtra("callType", 1)
            // The call's entry in the call log, outgoing, until its end is written.
            val service = XmppConnectionService.xmppConnectionServiceRef
            val conversation = service?.findOrCreateConversation(AccountUtils.getAccountOrNull(), Jid.of(jid), false)
            if (conversation != null) {
                val message = Message.getNewInstanceForCallStatusMessage(conversation, "", 2).apply {
                    sessionId = session.currentCallSessionId
                    this.callType = callType
                    callDirection = CallMessage.TYPE_OUTGOING
                    callStartTime = System.currentTimeMillis()
                }
                CallMessageDataBaseManager.createOrUpdateCallMessage(message, false, callType, CallMessage.TYPE_OUTGOING, session.currentCallSessionId, null, null, false)
            }
            CallService.getInstance().startCall(jid, callType)
        }
    }

    override fun onStart() {
        super.onStart()
        VelvilixApp.isCallActive = true
        // The incoming call notification's Accept opens this screen with its action: the call is answered (once,
        // with the call screen shown).
        if (intent.action == CallForeGroundService.ACTION_ANSWER_FROM_NOTIFICATION) {
            intent.action = null
            acceptCall()
        }
    }

    override fun onResume() {
        super.onResume()
        updateCallState(CallService.getInstance().currentCallSession?.callState ?: currentState)
    }

    override fun onPause() {
        super.onPause()
        (getCurrentFragment() as? AudioOutputCallbacks)?.saveCallTimerBase()
    }

    override fun onStop() {
        super.onStop()
    }
    /** Whether every one of [permissions] is granted. */
    fun checkPermissions(permissions: ArrayList<String>) : Boolean =
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    override fun onDestroy() {
        CallService.getInstance().currentCallSession?.removeCallStateListener(stateCallback)
        unregisterCallReceivers()
        activeCount--
        if (VelvilixApp.getInstance().callActivity === this) {
            VelvilixApp.getInstance().callActivity = null
            VelvilixApp.isCallActive = false
        }
        super.onDestroy()
    }

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun onXmppSessionExpired()

    external override fun onBackendSessionExpired()

    external override fun onConfigurationChanged(newConfig: Configuration)

    /** The system took the call screen into (or back out of) its picture-in-picture window. */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        mainViewModel.isPipActive = isInPictureInPictureMode
        if (!isInPictureInPictureMode) refreshCallUi()
    }

    override fun handleEdgeToEdgePadding() {
    }

    /** The call's screen: audio calls get the audio call screen, video calls the video one. */
    override fun initUserInterface() {
        if (getCurrentFragment() == null) {
            val screen = if (CallService.getInstance().currentCallSession?.callType == 2) VideoCallFragment() else AudioCallFragment()
            supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        }
    }

    external override fun setProgressVisibility(visibility: Int)

    external override fun prepareAlert(alertType: Int, requestCode: Int, message: String)

    external fun onSpeakerClicked()

    external fun onMuteClicked()

    external fun onVideoToggleClicked()

    external fun onSwitchCameraClicked()

    external fun onEndCallClicked()

    external fun onAcceptClicked()

    external fun onDeclineClicked()

    /** The video call screen's minimise button: the call goes on in a picture-in-picture window. */
    fun onMinimizeClicked() = enterPictureInPicture()

    /**
     * Add a participant (the call menu's item): the participants picker in its add-to-call mode, with the call's
     * peers already in the call.
     */
    fun onAddParticipantClicked() {
        val peers = CallService.getInstance().currentCallSession?.webrtcCallSession()?.peerConnectionList?.keys?.toTypedArray() ?: arrayOf()
        startActivity(Intent(this, IndependentActivity::class.java)
            .putExtra("default_nav_host_key", R.id.conference_call_graph)
            .putExtra("add_conf_participants_navigation", true)
            .putExtra(Constant.JITSI_IN_LIST_PARTICIPANTS, peers))
    }

    external fun onHoldClicked()

    external fun onChatClicked()

    external fun onBluetoothClicked()

    /**
     * This is a nested class, not an inner one, so it holds no reference to an activity instance.
     * Its companion init runs on first use of the class, not when the activity is created.
     */
    class CallBroadcastReceiver : BroadcastReceiver() {

        /** The other side took the switch to video (action 67): the call's screen becomes the video call screen. */
        override fun onReceive(context: Context?, intent: Intent?) {
            val screen = VelvilixApp.getInstance().callActivity ?: return
            if (intent?.getIntExtra("call_action_value", -1) == Constant.SWITCH_TO_VIDEO_ACCEPTED && screen.getCurrentFragment() is AudioCallFragment) {
                screen.supportFragmentManager.beginTransaction().replace(android.R.id.content, VideoCallFragment()).commit()
            }
        }

        companion object {
            init {
                Loader.l(-1345347015)
            }
        }
    }

    /**
     * The incoming call is answered (the accept buttons, the notification's Accept): the answer goes to the caller
     * and the call's notification becomes the ongoing call's.
     */
    override fun acceptCall() {
        val session = CallService.getInstance().currentCallSession ?: return
        val peerId = CallScreenPresenter.getRemotePeerId()
        CallService.getInstance().answerCall(peerId)
        IncomingSignalHandler.startCallForeGroundService(session, session.callType, session.callDirection,
            CallForeGroundService.ACTION_CALL_CONNECTED, peerId)
        refreshCallUi()
    }

    external fun declineCall()

    /** Ends the call from this side, as the call screen's end button does. */
    fun hangUp() {
        mainViewModel.endCall(mainViewModel.getCallType())
    }

    external fun toggleAudio()

    external fun toggleVideo()

    external fun setVideoEnabled(enabled: Boolean)

    external override fun switchCamera()

    external override fun onNewIntent(intent: Intent)

    external fun updateVideoSize(remoteWidth: Int, remoteHeight: Int)

    external fun setSpeakerphone(enabled: Boolean)

    fun startCallTimer() {
        when (val screen = getCurrentFragment()) {
            is AudioCallFragment -> {
                screen.startCallTimer()
                screen.updateCallQualityVisibility(View.VISIBLE)
            }
            is CallEventHandler -> screen.onCallStarted()
        }
    }

    external fun stopCallTimer()

    /** Home pressed during a connected call: the call goes on in a picture-in-picture window. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (mainViewModel.isConnected) enterPictureInPicture()
    }

    /** The call's state (CallSession.CallState) reaches the screen; connected starts its timer. */
    fun updateCallState(state: Int) {
        currentState = state
        callActive = state == CallSession.CallState.CONNECTED
        when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> {
                screen.onCallStateChanged(state)
                screen.refreshCallInfo()
            }
            is CallEventHandler -> screen.onCallStateChanged(state)
        }
        if (state == 7) startCallTimer()
    }

    /**
     * The permissions a call of type [level] needs are checked (Dexter); their result goes on with the request
     * code [state] (265: the audio call's switch to video).
     */
    fun updateCallQuality(state: Int, level: Int) {
        Dexter.withContext(this).withPermissions(PermissionSettings.getCallPermissions(level))
            .withListener(PermissionsResultListener(state, this)).check()
    }

    external fun updateProgress(progress: Int)

    external fun startRingtone()

    external fun stopRingtone()

    external fun updateConnectionState(state: Int)

    fun registerCallReceivers() {
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, IntentFilter("scrambleim.com.callActionBroadcast"))
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, IntentFilter("scrambleim.com.callActionBroadcast"))
    }

    fun unregisterCallReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver)
    }

    external fun setupObservers()

    external fun setupClickListeners()

    external fun bindCallSession(session: CallSession)

    external fun showPermissionDialog(requestCode: Int, messageRes: Int)

    /** A peer left the call: the screen closes once nobody is left on it. */
    fun handleCallEnded(session: CallSession, peerId: String) {
        if (!session.checkIfAnyPeerConnectedOrReconnecting()) {
            runOnUiThread { mainViewModel.finishCallScreen() }
        }
    }

    external fun showCallStatus(status: String)

    /** The call screen goes into a picture-in-picture window of the full-size view's shape. */
    fun enterPictureInPicture() {
        val builder = mainViewModel.pipParamsBuilder ?: PipDateHelper.createBuilder().also { mainViewModel.pipParamsBuilder = it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PipBuilderAutoEnter.enableAutoEnter(builder)
        try {
            setPipAspectRatio(Rational(mainViewModel.fullWidth, mainViewModel.fullHeight))
        } catch (e: IllegalStateException) {
            // the window's parameters are set with the entry below
        }
        CallSystemHelper.enterPictureInPicture(this, NotificationDateMonthHelper.buildParams(builder))
    }

    fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)

    external override fun onAllowClicked()

    external override fun onNotNowClicked()

    /** Back (the system's, the call screens' back buttons): an open call menu closes, else the call is minimised. */
    override fun onBackPressed() {
        val menuClosed = when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> screen.collapseMenuIfOpen()
            is CallEventHandler -> screen.collapseMenuIfOpen()
            else -> false
        }
        if (!menuClosed) moveToBackground()
    }

    /**
     * Delivered on the main thread, and only while this activity is registered with the
     * dispatcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onAddRemoteEvent(addRemoteEvent: AddRemoteEvent)

    external override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

     /**
      * The flag passed to OnBackPressedCallback means the handler is enabled as soon as it is
      * constructed. The activity is passed in explicitly because this is a nested class.
      */
     class BackPressCallback(val activity: WebrtcCallActivity) : OnBackPressedCallback(true) {

        external override fun handleOnBackPressed()

        companion object {
            init {
                Loader.l(-1580544434)
            }
        }
    }

    /** The volume keys are taken by the call (onKeyDown); other keys go on as usual. */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyUp(keyCode, event)

    /** The picture-in-picture window's shape. */
    @Throws(IllegalStateException::class)
    fun setPipAspectRatio(ratio: Rational) {
        val builder = mainViewModel.pipParamsBuilder ?: return
        PipAspectHelper.setAspectRatio(builder, ratio)
        CallCallHelper.setPipParams(this, NotificationDateMonthHelper.buildParams(builder))
    }

    /** A volume key silences a ringing incoming call, else sets the call's volume (CallUtils.adjustCallVolume). */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return super.onKeyDown(keyCode, event)
        CallUtils.adjustCallVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        return true
    }

    /**
     * The request code is carried with the listener so that one class can route button callbacks
     * for several different dialogs back to the activity.
     */
    class DialogButtonListener(val requestCode: Int, val activity: WebrtcCallActivity) : DialogManager.DialogButtonListener {

        external override fun onPositiveButtonClicked()

        external override fun onNegativeButtonClicked()

        external override fun onNeutralButtonClicked()

        external override fun onDialogDismissed()

        companion object {
            init {
                Loader.l(-1522657684)
            }
        }
    }

    companion object {
        @JvmField
        var activeCount : Int = 0

        init {
            // Loads the native library and registers this class's native methods.
            System.loadLibrary("velvilix")
            Loader.l(-1533223540)
        }
    }

    /**
     * The request code is kept so that permission results for different requests can be told apart
     * when they arrive through the same listener type.
     */
    class PermissionsResultListener(val requestCode: Int, val activity: WebrtcCallActivity) : MultiplePermissionsListener {


        /**
         * Granted: request 265 switches the audio call to video; the other side is asked, and the audio call
         * screen shows the request until it answers.
         */
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (!report.areAllPermissionsGranted() || requestCode != Constant.REQUEST_SWITCH_VIDEO_PERMISSION) return
            val session = CallService.getInstance().currentCallSession ?: return
            session.switchToVideoCallIsGoingOn = true
            CallService.getInstance().switchToVideoCall(CallScreenPresenter.getRemotePeerId())
            (activity.getCurrentFragment() as? AudioCallFragment)?.showVideoRequest()
        }


        external override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>, token: PermissionToken)

        companion object {
            init {
                Loader.l(-309827233)
            }
        }
    }

    /**
     * Delivered on the main thread while this activity is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    external fun onAppLockVerifiedEvent(appLockVerifiedEvent: AppLockVerifiedEvent)

    // CallNavigator: what the presenter and the call fragments ask of the screen, done through this
    // activity's own members and the call fragment on screen (AudioOutputCallbacks for audio,
    // CallEventHandler for video).
    override fun showCallUi() {
        getCurrentFragment()?.view?.visibility = View.VISIBLE
    }

    override fun hideCallUi() {
        getCurrentFragment()?.view?.visibility = View.GONE
    }

    override fun onCallEnded() = finish()

    override fun onCallRejected() = finish()

    override fun onCallFailed() = finish()

    override fun closeCallScreen() = finish()

    override fun showLoading() = setProgressVisibility(View.VISIBLE)

    override fun hideLoading() = setProgressVisibility(View.GONE)

    override fun enableVideo() = setVideoEnabled(true)

    override fun disableVideo() = setVideoEnabled(false)

    override fun finishCall() = hangUp()

    override fun onBothCamerasMuted() = hangUp()

    override fun moveToBackground() = enterPictureInPicture()

    override fun openMenu() = onMinimizeClicked()

    override fun onCallAccepted() = refreshCallUi()

    override fun onCameraSwitched() = refreshCallUi()

    override fun refreshCallUi() {
        when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> screen.refreshCallScreen()
            is CallEventHandler -> screen.updateMuteLabel()
        }
    }

    override fun onSpeakerSwitched() {
        when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> screen.setSpeakerIcon()
            is CallEventHandler -> screen.routeToSpeaker()
        }
    }

    override fun onBluetoothSelected() {
        when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> screen.setBluetoothIcon()
            is CallEventHandler -> screen.routeToBluetooth()
        }
    }

    override fun showHeadsetOutput() {
        when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> screen.setHeadsetIcon()
            is CallEventHandler -> screen.routeToHeadset()
        }
    }

    override fun showEarpieceOutput() {
        when (val screen = getCurrentFragment()) {
            is AudioOutputCallbacks -> screen.setSpeakerOffIcon()
            is CallEventHandler -> screen.routeToEarpiece()
        }
    }

    /**
     * A busy reply picked on the incoming call's sheet (ChatSheetItemListener,
     * BottomSheetItemListener): the caller gets [message] in their chat and the call is declined.
     */
    fun loadPeerAvatar(message: String) {
        val service = XmppConnectionService.xmppConnectionServiceRef
        val conversation = service?.getConversation(JidHelper.toJid(CallScreenPresenter.getRemotePeerId()))
        if (service != null && conversation != null) {
            service.sendMessage(
                Message.getNewInstanceForOutgoingMessage(conversation, message, conversation.nextEncryption)
            )
        }
        mainViewModel.declineCall(false)
    }
}
