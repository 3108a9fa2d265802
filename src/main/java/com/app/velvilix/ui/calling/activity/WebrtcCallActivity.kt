package com.app.velvilix.ui.calling.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import app.calling.ui.AudioOutputCallbacks
import callevents.CallEventHandler
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import app.calling.screen.CallNavigator
import app.calling.screen.CallScreenPresenter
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

        external override fun onNewCall(session: CallSession, peerId: String)
        external override fun onCallConnecting(session: CallSession, peerId: String)

        external override fun onCallRinging(session: CallSession, peerId: String)

        external override fun onCallConnected(session: CallSession, peerId: String)

        external override fun onCallClosed(session: CallSession, peerId: String)

        external override fun onWebAlreadyCall(session: CallSession, peerId: String)

        external override fun onCallResume(session: CallSession, peerId: String)

        external override fun onCallAcceptedByWeb(session: CallSession, peerId: String)

        external override fun onCallDeclinedByWeb(session: CallSession, peerId: String)

        external override fun onCallReConnecting(session: CallSession, peerId: String)

        external override fun onCallHold(session: CallSession, peerId: String)

        external override fun onCallTimedOut(session: CallSession, peerId: String)

        external override fun onCallCanceled(session: CallSession, peerId: String)

        external override fun onCallDeclined(session: CallSession, peerId: String)
        external override fun onCallBusy(session: CallSession, peerId: String)
        external override fun onCallDisconnected(session: CallSession, peerId: String)

    }
    /**
     * This anonymous receiver is created per activity instance and holds an implicit reference to
     * it.
     */
    private val eventReceiver = object : BroadcastReceiver() {

        init {
            Loader.l(520444697)
        }

        external override fun onReceive(context: Context?, intent: Intent?)
    }

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onStart()
    external override fun onResume()
    external override fun onPause()

    external override fun onStop()
    external fun checkPermissions(permissions: ArrayList<String>) : Boolean
    external override fun onDestroy()

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external override fun onXmppSessionExpired()

    external override fun onBackendSessionExpired()

    external override fun onConfigurationChanged(newConfig: Configuration)

    external override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)

    external override fun handleEdgeToEdgePadding()

    external override fun initUserInterface()

    external override fun setProgressVisibility(visibility: Int)

    external override fun prepareAlert(alertType: Int, requestCode: Int, message: String)

    external fun onSpeakerClicked()

    external fun onMuteClicked()

    external fun onVideoToggleClicked()

    external fun onSwitchCameraClicked()

    external fun onEndCallClicked()

    external fun onAcceptClicked()

    external fun onDeclineClicked()

    external fun onMinimizeClicked()

    external fun onAddParticipantClicked()

    external fun onHoldClicked()

    external fun onChatClicked()

    external fun onBluetoothClicked()

    /**
     * This is a nested class, not an inner one, so it holds no reference to an activity instance.
     * Its companion init runs on first use of the class, not when the activity is created.
     */
    class CallBroadcastReceiver : BroadcastReceiver() {

        external override fun onReceive(context: Context?, intent: Intent?)

        companion object {
            init {
                Loader.l(-1345347015)
            }
        }
    }

    external override fun acceptCall()

    external fun declineCall()

    external fun hangUp()

    external fun toggleAudio()

    external fun toggleVideo()

    external fun setVideoEnabled(enabled: Boolean)

    external override fun switchCamera()

    external override fun onNewIntent(intent: Intent)

    external fun updateVideoSize(remoteWidth: Int, remoteHeight: Int)

    external fun setSpeakerphone(enabled: Boolean)

    external fun startCallTimer()

    external fun stopCallTimer()

    external override fun onUserLeaveHint()

    external fun updateCallState(state: Int)

    external fun updateCallQuality(state: Int, level: Int)

    external fun updateProgress(progress: Int)

    external fun startRingtone()

    external fun stopRingtone()

    external fun updateConnectionState(state: Int)

    external fun registerCallReceivers()

    external fun unregisterCallReceivers()

    external fun setupObservers()

    external fun setupClickListeners()

    external fun bindCallSession(session: CallSession)

    external fun showPermissionDialog(requestCode: Int, messageRes: Int)

    external fun handleCallEnded(session: CallSession, peerId: String)

    external fun showCallStatus(status: String)

    external fun enterPictureInPicture()

    external fun getCurrentFragment(): Fragment?

    external override fun onAllowClicked()

    external override fun onNotNowClicked()

    external override fun onBackPressed()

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

    external override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean

    @Throws(IllegalStateException::class)
    external fun setPipAspectRatio(ratio: Rational)

    external override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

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


        external override fun onPermissionsChecked(report: MultiplePermissionsReport)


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
