/*
 * Drives the audio-call screen. It shows the peer's name, avatar, call status, call timer, option
 * panel and calling menu, and it reacts to call-event codes, EventBus messages and taps.
 * initUserInterface builds the first state from the current call session and wires each control to
 * a listener object, and most of those objects are given this fragment. State is read from
 * CallScreenPresenter, CallService and CallUtils, and most view changes are launched on
 * lifecycleScope so they wait for a suitable lifecycle state. Screen sharing, audio output,
 * video-switch requests and speaker-switch requests keep their progress in flags on the session or
 * service, which these methods read and reset.
 */
package com.app.velvilix.ui.calling.audio

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.calling.ui.AudioOutputCallbacks
import app.calling.ui.BackClickListener
import app.calling.ui.CallStateObserver
import app.calling.ui.MenuClickListener
import app.calling.ui.PerformClickListener
import app.calling.ui.SwitchToVideoClickListener
import app.calling.ui.GroupShareRunnable
import app.calling.ui.CloseClickListener
import app.calling.ui.AudioMuteClickListener
import app.calling.ui.ToggleControlsClickListener
import app.calling.ui.ResumeCallClickListener
import app.calling.ui.SubscriberButtonClickListener
import app.calling.ui.AudioCallEndClickListener
import app.calling.ui.CallIntentResultListener
import app.calling.ui.FragmentActionClickListener
import app.avatar.ui.bindAvatar
import com.app.velvilix.CallStateMonitor
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.EglBaseContext
import com.app.velvilix.conversation.main.calling.classes.RtcClient
import com.app.velvilix.conversation.main.calling.event.AudioOutPutDeviceListUpdated
import com.app.velvilix.conversation.main.calling.event.CallDeclineEvent
import com.app.velvilix.conversation.main.calling.event.CallScreenUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.calling.event.StartScreenShareEvent
import com.app.velvilix.conversation.main.calling.event.StopScreenShareEvent
import com.app.velvilix.conversation.main.calling.event.UpdateAudioOutputIcon
import com.app.velvilix.conversation.main.calling.event.UpdateCallQuality
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentAudioCallBinding
import app.util4.hideView as gone
import app.util4.simpleTagName
import app.util4.showView as visible
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallUtils
import app.call.bridge.DisplayUtils
import app.call.bridge.ViewAnimations
import javax.inject.Inject
import com.app.velvilix.conversation.main.utils.JidHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pin.PinVerificationListener
import app.pin.DialogHelper
import app.call.quality.CallQualityMonitor
import ui.listeners2.ClickHandler
import app.calling.ui.CallButtonClickListener
import speaker.SpeakerActions
import app.calling.ui.PeerTimeRunnable
import app.calling.ui.AudioOutputClickListener
import app.calling.ui.OptionsClickListener
import app.calling.ui.AcceptCallClickListener
import app.log.Logger2 as AppLogger
import app.call.SecureSettings as PreferenceManager
import app.calling.screen.CallScreenPresenter
import com.app.velvilix.R

/**
 * The override methods below are the hooks the base class and the two interfaces call to push call
 * state into this screen.
 */
@AndroidEntryPoint
class AudioCallFragment : Hilt_AudioCallFragment<FragmentAudioCallBinding>(BindingInflater),
    AlertPresenter, AudioOutputCallbacks {

    /**
     * Dismissed when an AudioOutPutDeviceListUpdated event arrives, but only once the fragment is
     * resumed.
     */
    var outgoingDialog: AlertDialog? = null
    var alertDialog: AlertDialog? = null

    @Inject
    lateinit var bottomSheetManager: BottomSheetManager

    /**
     * The setter gets a different JVM name because the explicit setSpeakerEnabled(Boolean) below
     * has the same signature. Assigning the property directly only stores the flag and skips the
     * service calls that method makes.
     */
    @set:JvmName("speakerEnabledValue")
    var speakerEnabled = false
    var videoRequestShown = false
    /**
     * Pulse animation on the accept-button background. It is created in initUserInterface and
     * started for an unanswered incoming call or a received video-switch request. hideAcceptButton
     * cancels it.
     */
    var acceptAnimator: ObjectAnimator? = null
    /**
     * Screen-capture intent held for startScreenShareEvent, which does nothing while this is null.
     * stopScreenShare sets it back to null.
     */
    var pendingScreenShareIntent: Intent? = null

    /**
     * Assigned part-way through initUserInterface. collapseMenuIfOpen and updateScreenShareState
     * read it, so calling either before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callingMenuBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var speakerManager: SpeakerActions

    /**
     * Resolved on first get(). showPeerStatus hands it a held call, and onPause cancels and clears
     * its job.
     */
    @Inject
    lateinit var callStateMonitor: dagger.Lazy<CallStateMonitor>

    /**
     * Scoped to the host activity, so the presenter and the session it exposes outlive this
     * fragment's view and are shared with the activity's other fragments.
     */
    val callViewModel: CallScreenPresenter by activityViewModels<CallScreenPresenter>()

    /**
     * Started for audio when the call is connected and stopped in onDestroyView. Its quality
     * LiveData is observed in initUserInterface.
     */
    val callQualityMonitor = CallQualityMonitor()

    /**
     * Vibration length used by showSpeakerReminder.
     */
    val vibrationDurationMs = 2000L

    // Hides the option panel again five seconds after it was shown.
    val optionsAutoHideTimer = object : CountDownTimer(5000L, 5000L) {
        // Acts only if the panel is still visible, so a panel that was already closed is not slid
        // out again.
        override fun onFinish() {
            if (viewDataBinding.optionContainer.visibility == View.VISIBLE) {
                hideOptions()
            }
        }

        // The interval equals the whole duration, so only onFinish does any work.
        override fun onTick(remaining: Long) {}
    }

    /**
     * Main-thread handler that updateCallTimerVisibility posts hideOptionsRunnable to.
     * onDestroyView removes any pending post so it cannot run after the view is gone.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    val hideOptionsRunnable = PeerTimeRunnable(this)

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires. toggleScreenShare launches it with the capture intent, and the result goes to
     * CallIntentResultListener.
     */
    val screenShareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallIntentResultListener(this)
    )

    companion object {
        const val NO_SPEAKER_FLAG = 0
    }

    /**
     * Answers a pending speaker-switch request. It clears the request flags on both the
     * CallService singleton and the presenter's service before passing the choice to
     * speakerManager. Because of this, initUserInterface no longer sees the request as received
     * and does not show the reminder again.
     */
    fun setSpeakerEnabled(enabled: Boolean) {
        CallService.getInstance().speakerRequestSender = false
        speakerEnabled = enabled
        callViewModel.getCallService()?.isSwitchToAudioSpeakerRequestReceived = false
        speakerManager.respondToSpeakerSwitch(enabled)
    }

    /**
     * Toggles the option panel and the end-incoming button in opposite directions. true slides the
     * panel in and hides the button; false shows the button and slides the panel out.
     * updateCallControls chooses the value.
     */
    fun setCallControlsVisible(visible: Boolean) {
        val binding = viewDataBinding
        if (visible) {
            binding.endIncomingCall.gone()
            ViewAnimations.slideIn(binding.optionContainer)
        } else {
            binding.endIncomingCall.visible()
            ViewAnimations.slideOut2(binding.optionContainer)
        }
    }

    /**
     * Known call-event codes are 118 (set up the remote video), 119 (back to the avatar) and
     * 257/265 (status text plus avatar). 258/264 show the incoming-call layout, 263 restores the
     * last status text and 278 refreshes the peer status; 66, the other side's request to switch to video, shows
     * the request with its accept button. Any other code is ignored.
     */
    override fun onCallEvent(event: Int) {
        when (event) {
            66 -> showVideoSwitchRequest()
            118 -> setupVideoView()
            119 -> {
                updateScreenShareButton()
                showRemoteAvatar()
            }
            257, 265 -> {
                val status = getString(R.string.call_state_connecting)
                showCallStatus(status, false)
                // The connecting text is saved and set first. The avatar swap is then launched
                // separately on mainDispatcher.
                lifecycleScope.launch(mainDispatcher) { showRemoteAvatar() }
            }
            258, 264 -> {
                lifecycleScope.launch(mainDispatcher) { showIncomingCallLayout() }
            }
            263 -> {
                val session = callViewModel.currentCallSession
                // Re-shows the saved text only when one exists; an empty saved text leaves the
                // label unchanged.
                if (session != null && session.lastCallStateText.isNotEmpty()) {
                    showCallStatus(session.lastCallStateText, false)
                }
            }
            278 -> {
                // Nothing happens when no peer is active.
                CallUtils.getActivePeer()?.let { showPeerStatus(it) }
            }
        }
    }

    /**
     * Sets the resume-call layout and the state label from the peer. When the remote side has the
     * call on hold, callStateMonitor handles the call in lifecycleScope and the resume layout is
     * shown; otherwise that layout is hidden. An empty status label hides the state text.
     */
    fun showPeerStatus(peer: RtcClient.Peer) {
        val resumeText = viewDataBinding.resumeCallLayout.rootView
        if (CallUtils.isRemoteCallOnHold()) {
            callStateMonitor.get().handleCall(CallService.getInstance(), lifecycleScope)
            lifecycleScope.launch { resumeText.visible() }
        } else {
            resumeText.gone()
        }
        val status = CallUtils.getCallStatusLabel(peer)
        val stateView = viewDataBinding.textViewCallState
        if (status.isNotEmpty()) {
            stateView.text = status
            val context = stateView.context
            // Busy, reconnecting and on-hold are matched by substring, so any label that merely
            // contains one of those strings gets the alert colour. Every other label uses the
            // normal colour.
            val colorRes = if (status.isNotEmpty()) {
                // The strings are looked up through the application's resources, not the
                // fragment's.
                val resources = VelvilixApp.getInstance().resources
                if (status.contains(resources.getString(R.string.call_state_busy)) ||
                    status.contains(resources.getString(R.string.call_state_reconnecting)) ||
                    status.contains(resources.getString(R.string.call_state_on_hold))
                ) {
                    R.color.call_state_alert
                } else {
                    R.color.call_state_normal
                }
            } else {
                R.color.call_state_normal
            }
            stateView.setTextColor(ContextCompat.getColor(context, colorRes))
            stateView.visible()
        } else {
            stateView.gone()
        }
    }

    override fun refreshCallScreen() {
        lifecycleScope.launch(mainDispatcher) {
            updateVideoButton()
        }
    }

    /**
     * Sets the share-screen menu entry from the first peer; with no peer nothing changes. A peer
     * whose support flag is exactly false gets GroupShareRunnable posted to the menu root, and a
     * null flag takes the other branch. In that branch the entry is enabled (alpha 1) only for a
     * CONNECTED call whose active peer is not sharing its own screen. Otherwise it is dimmed to
     * 0.5 and disabled.
     */
    fun updateScreenShareButton() {
        val peer = CallScreenPresenter.getFirstPeer()
        if (peer != null) {
            val menu = viewDataBinding.callingMenu
            if (peer.isScreenShareSupported() == false) {
                menu.root.post(GroupShareRunnable(menu))
            } else {
                val shareView = menu.subtitleText
                if (peer.callState == CallSession.CallState.CONNECTED) {
                    val activePeer = CallUtils.getActivePeer()
                    if (activePeer != null && !activePeer.isRemoteScreenShareOn()) {
                        shareView.alpha = 1.0f
                        shareView.isEnabled = true
                        // Returning here skips the dimming below.
                        return
                    }
                }
                shareView.alpha = 0.5f
                shareView.isEnabled = false
            }
        }
    }

    /**
     * Enables the video button only when the first peer is CONNECTED; any other state dims it to
     * 0.6 and disables it. With no peer the button is left as it is.
     */
    fun updateVideoButton() {
        CallScreenPresenter.getFirstPeer()?.let {
            val binding = viewDataBinding
            if (it.callState == CallSession.CallState.CONNECTED) {
                binding.videoCallButton.alpha = 1f
                binding.videoCallButton.isEnabled = true
            } else {
                binding.videoCallButton.alpha = 0.6f
                binding.videoCallButton.isEnabled = false
            }
        }
    }

    fun toggleScreenShare() {
        // Without a WebRTC session or client there is nothing to start or stop, so the tap is
        // ignored.
        val session = callViewModel.getWebrtcCallSession() ?: return
        val rtcClient = session.rtcClient ?: return

        // The same entry point stops an active share. Otherwise it asks the system for capture
        // permission, and the result comes back through CallIntentResultListener.
        if (rtcClient.isUserSharingScreen) {
            // false makes this a full local stop: capture ends and the peer is sent a stop signal.
            stopScreenShare(false)
            return
        }
        val shareIntent = rtcClient.provideShareScreenIntent()
        screenShareLauncher.launch(shareIntent)
    }

    /**
     * launch without a dispatcher uses lifecycleScope's default, the main dispatcher.
     */
    override fun refreshCallInfo() {
        lifecycleScope.launch {
            updateCallInfo()
        }
    }

    /**
     * needTimer true hides the chronometer and false shows it. This is set before the early
     * return, so when the panel is already open it is the only change made. When the panel is
     * closed, the method shows the header views, slides the panel in, re-evaluates the peer-time
     * label and restarts the five-second auto-hide timer.
     */
    fun showOptionContainer(needTimer: Boolean) {
        val binding = viewDataBinding
        val timer = binding.chronometerCallTimer
        if (!needTimer) {
            timer.visible()
        } else {
            timer.gone()
        }
        val container = binding.optionContainer
        if (container.visibility == View.VISIBLE) return

        binding.toolbar.visible()
        binding.chronometerCallTimer.visible()
        binding.textViewEncryptionMessage.visible()
        binding.textViewCallState.visible()
        ViewAnimations.slideIn(container)
        updateCallTimerVisibility()
        optionsAutoHideTimer.start()
    }

    /**
     * Works out panel visibility from the session; with no session nothing changes. Jitsi and
     * CONNECTING calls hide the panel, and every other state except NEW_CALL shows it. In NEW_CALL
     * the panel shows only when the first peer's label differs from the voice-call text. For
     * example, an incoming call labelled with that text passes false, which shows the end-incoming
     * button instead.
     */
    fun updateCallControls() {
        val session = callViewModel.currentCallSession
        if (session != null) {
            if (session.isJitsiCall) {
                setCallControlsVisible(false)
                return
            }
            when (session.callState) {
                CallSession.CallState.NEW_CALL -> setCallControlsVisible(
                    CallUtils.getCallStatusLabel(CallScreenPresenter.getFirstPeer()) != getString(R.string.voice_call)
                )
                CallSession.CallState.CONNECTING -> setCallControlsVisible(false)
                else -> setCallControlsVisible(true)
            }
        }
    }

    /**
     * Reads the canned replies from resources and passes the same list to both the manager and the
     * item listener. Skipped while the fragment has no activity.
     */
    fun showBusyCallOptions() {
        val activity = activity
        if (activity != null) {
            val items = resources.getStringArray(R.array.busy_call_replies).toList() as ArrayList<String>
            bottomSheetManager.setListItems(items)
            bottomSheetManager.showBusyCallBottomSheet(
                requireContext(),
                BottomSheetItemListener(activity, items)
            )
        }
    }

    /**
     * The peer-time label is shown only when all of these hold: the active peer enables showing
     * its time, the session allows it, the peer has a non-empty time zone, its callState is 1 or
     * at least 7, and the option panel is visible. For example, a peer with callState 3 stays
     * hidden even with every flag set. A missing peer's state counts as 0, which also hides the
     * label.
     */
    fun updateCallTimerVisibility() {
        val peer = CallUtils.getActivePeer()
        val shouldShowTimer = if (peer != null && peer.isShowTimeToOtherUserEnabled() &&
            callViewModel.getWebrtcCallSession()?.isShowTimeToOtherPartyAllowed == true
        ) {
            val timeZone = CallUtils.getActivePeer()?.timeZone
            if (!timeZone.isNullOrEmpty()) {
                (CallUtils.getActivePeer()?.callState ?: 0) == 1 ||
                    (CallUtils.getActivePeer()?.callState ?: 0) >= 7
            } else {
                false
            }
        } else {
            false
        }

        val binding = viewDataBinding
        if (shouldShowTimer && binding.optionContainer.visibility == View.VISIBLE) {
            binding.peerTimeTextView.visible()
        } else {
            binding.peerTimeTextView.gone()
        }
        // Posted on every call, whichever branch set the label.
        uiHandler.post(hideOptionsRunnable)
    }

    /**
     * Switches to the outgoing video-request view. The request text and its cancel button are
     * shown and brought to the front. The state text, timer, option panel, quality icon and
     * encryption text are hidden. refreshOptionsVisibility runs first, and the panel is then
     * hidden anyway.
     */
    fun showVideoRequest() {
        refreshOptionsVisibility()
        val binding = viewDataBinding
        binding.requestForVideoCallTextView.text = getString(R.string.requesting_video_call)
        val requestView = binding.relativeRequestForVideoCallView
        requestView.visible()
        binding.textViewCallState.gone()
        binding.chronometerCallTimer.gone()
        binding.optionContainer.gone()
        requestView.bringToFront()
        binding.cancelRequestTextView.visible()
        binding.imageViewCallQuality.gone()
        binding.textViewEncryptionMessage.gone()
    }

    /**
     * Resumes counting from the saved timer base when it is non-zero, so a recreated view keeps
     * the call's elapsed time; otherwise counting starts now. For example, a base saved at
     * elapsedRealtime 100000 and shown at 160000 reads 01:00. saveCallTimerBase is what stores
     * that base.
     */
    fun startCallTimer() {
        val timer = viewDataBinding.chronometerCallTimer
        timer.visible()
        val session: CallSession? = callViewModel.getWebrtcCallSession()
        timer.base = if (session != null && session.callTimerTime != 0L) {
            session.callTimerTime
        } else {
            SystemClock.elapsedRealtime()
        }
        timer.start()
        val service = callViewModel.getCallService()
        if (service != null) {
            // The timer is hidden again when a video-switch request has been received or a switch
            // is already going on. It stays shown only when neither holds.
            if (!service.isSwitchToVideoRequestReceived) {
                val currentCallSession = service.currentCallSession
                if (currentCallSession == null || !currentCallSession.switchToVideoCallIsGoingOn) {
                    return
                }
            }
            viewDataBinding.chronometerCallTimer.gone()
        }
    }

    /**
     * Hands the capture intent to the RTC client. The screen is updated only if that produced a
     * local video track; without one nothing else changes. An IllegalStateException from any of
     * the UI steps is logged, and the steps after it are skipped.
     */
    fun startScreenShare(intent: Intent) {
        val session = callViewModel.getWebrtcCallSession() ?: return
        val rtcClient = session.rtcClient ?: return

        rtcClient.shareScreen(intent)
        if (rtcClient.localVideoTrack != null) {
            try {
                viewDataBinding.screenShareIndicator.visible()
                val context = context
                if (context != null) {
                    updateScreenShareState(context, true)
                }
                updateScreenShareButton()
                callViewModel.shareScreen()
                updateVideoButton()
                showRemoteAvatar()
            } catch (e: IllegalStateException) {
                AppLogger.error(simpleTagName(), "Exception " + e.localizedMessage)
            }
        }
    }

    /**
     * true only resets this screen's share UI. false also stops capture in the RTC client and
     * sends a stop signal keyed by the first peer connection, if any exist. Both paths refresh the
     * video button and clear pendingScreenShareIntent. A later StartScreenShareEvent therefore
     * does nothing until a new intent is stored.
     */
    fun stopScreenShare(isPrivacyEnabled: Boolean) {
        val context = context
        if (context != null) {
            updateScreenShareState(context, false)
        }
        viewDataBinding.screenShareIndicator.gone()
        if (!isPrivacyEnabled) {
            callViewModel.getWebrtcCallSession()?.rtcClient?.stopShareScreen()
            val callService = callViewModel.getCallService()
            callService?.let { ref ->
                val peerConnectionList = ref.currentCallSession?.webrtcCallSession()?.peerConnectionList
                if (!peerConnectionList.isNullOrEmpty()) {
                    ref.sendStopShareScreenSignal(peerConnectionList.keys.first())
                }
            }
        }
        updateVideoButton()
        pendingScreenShareIntent = null
    }

    /**
     * Acts only on a CONNECTED session. With the reminder preference on and a speaker switch going
     * on, the phone vibrates and the speaker icon is shown, but the switch itself is left for the
     * user to answer. With the preference off, it switches to the speaker at once and clears the
     * switch flag. With the preference on but no switch going on, nothing happens.
     */
    fun showSpeakerReminder() {
        val session = callViewModel.currentCallSession
        if (session?.callState != CallSession.CallState.CONNECTED) return

        if (preferenceManager.getBoolean("enable_audio_speaker_reminder", false)) {
            val currentCallSession = CallService.getInstance().currentCallSession
            if (currentCallSession != null && currentCallSession.switchToAudioSpeakerIsGoingOn) {
                val context = requireContext()
                // VibratorManager exists from API 31 (S); older versions read the Vibrator service
                // directly. A device without a vibrator yields null, so the vibrate call is
                // skipped.
                val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (context.getSystemService("vibrator_manager") as? VibratorManager)
                        ?.defaultVibrator
                        ?.takeIf { it.hasVibrator() }
                } else {
                    (context.getSystemService("vibrator") as? Vibrator)
                        ?.takeIf { it.hasVibrator() }
                }
                vibrator?.vibrate(vibrationDurationMs)
                lifecycleScope.launch(mainDispatcher) {
                    setSpeakerIcon()
                }
                return
            }
        }
        if (!preferenceManager.getBoolean("enable_audio_speaker_reminder", false)) {
            speakerManager.respondToSpeakerSwitch(true)
            CallService.getInstance().currentCallSession?.switchToAudioSpeakerIsGoingOn = false
        }
    }

    /**
     * Shows a received video-switch request and marks the switch as going on in the session. The
     * accept button, its pulsing background and the decline button are then shown on the main
     * dispatcher. refreshOptionsVisibility runs before the flag is set, so it still sees the
     * earlier state.
     */
    fun showVideoSwitchRequest() {
        refreshOptionsVisibility()
        callViewModel.currentCallSession?.switchToVideoCallIsGoingOn = true
        lifecycleScope.launch(mainDispatcher) {
            val binding = viewDataBinding
            binding.imgViewCallAccept.visible()
            binding.imageViewCallAcceptBg.visible()
            binding.endIncomingCall.visible()
            acceptAnimator?.start()
        }
    }

    /**
     * option is an AudioOutputTypes ordinal. Earpiece calls switchAudioOutput(false, false) and
     * turns the proximity sensor off, headset calls (false, true) and bluetooth calls (true,
     * false). Speaker sets the output, its icon and the service's speaker. Any other value,
     * including NONE, switches audio output off and shows the speaker-off icon. All branches
     * except earpiece and off also notify the presenter that the UI changed.
     */
    fun selectAudioOutput(option: Int) {
        val viewModel = callViewModel
        when (option) {
            AudioOutputTypes.EARPIECE.ordinal -> {
                viewModel.switchAudioOutput(false, false)
                viewModel.enableProximitySensor(false)
            }
            AudioOutputTypes.SPEAKER.ordinal -> {
                viewModel.setAudioOutput(AudioOutputTypes.SPEAKER)
                viewDataBinding.audioOutputButton.setImageResource(R.drawable.ic_call_speaker_on)
                viewModel.getCallService()?.enableSpeaker(true)
                viewModel.notifyCallUiUpdated()
            }
            AudioOutputTypes.HEADSET.ordinal -> {
                viewModel.switchAudioOutput(false, true)
                viewModel.notifyCallUiUpdated()
            }
            AudioOutputTypes.BLUETOOTH.ordinal -> {
                viewModel.switchAudioOutput(true, false)
                viewModel.notifyCallUiUpdated()
            }
            else -> {
                viewModel.setAudioOutput(AudioOutputTypes.NONE)
                viewDataBinding.audioOutputButton.setImageResource(R.drawable.ic_call_speaker_off)
                viewModel.getCallService()?.switchOffAudio()
            }
        }
    }

    /**
     * Picks the mic on or off image from the session's isAudioOn, then refreshes the video button.
     * With no session nothing changes.
     */
    fun refreshAudioButton() {
        lifecycleScope.launch(mainDispatcher) {
            callViewModel.currentCallSession?.let { ref ->
                viewDataBinding.muteButton
                    .setImageResource(if (ref.isAudioOn) R.drawable.ic_call_mic_on else R.drawable.ic_call_mic_off)
                refreshCallScreen()
            }
        }
    }

    /**
     * Switches the menu's share entry between the stop-sharing and share-screen text and colours.
     * The icon is tinted with SRC_IN so only its shape takes the colour. The calling menu is also
     * hidden, so every share start or stop closes the sheet.
     */
    fun updateScreenShareState(context: Context, isSharingScreen: Boolean) {
        val menu = viewDataBinding.callingMenu
        val imageView = menu.rightIcon
        val textView = menu.subtitleText

        if (isSharingScreen) {
            textView.text = getString(R.string.call_stop_sharing_screen)
            textView.setTextColor(ContextCompat.getColor(context, R.color.call_screen_share_active))
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.call_screen_share_active), PorterDuff.Mode.SRC_IN)
        } else {
            textView.text = getString(R.string.call_share_screen)
            textView.setTextColor(ContextCompat.getColor(context, R.color.call_screen_share_inactive))
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.call_screen_share_inactive), PorterDuff.Mode.SRC_IN)
        }
        callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Puts the screen into its ongoing-call layout. It hides the state text, request view, cancel
     * text and the accept and decline controls. It shows the timer, panel, quality icon and
     * encryption text, resets the accept and end images and re-enables the video button.
     * declineVideoCall uses it to leave the request screen.
     */
    fun showIncomingCallLayout() {
        lifecycleScope.launch(mainDispatcher) {
            val binding = viewDataBinding
            binding.textViewCallState.gone()
            binding.chronometerCallTimer.visible()
            binding.optionContainer.visible()
            binding.relativeRequestForVideoCallView.gone()
            binding.cancelRequestTextView.gone()
            binding.videoCallButton.isEnabled = true

            val acceptView = binding.imgViewCallAccept
            acceptView.setImageResource(R.drawable.ic_call_accept)
            acceptView.gone()
            binding.imageViewCallAcceptBg.gone()
            val endIncoming = binding.endIncomingCall
            endIncoming.gone()
            endIncoming.setImageResource(R.drawable.ic_call_end)
            // Also cancels the pulse animator, so the hidden background stops animating.
            hideAcceptButton()
            binding.imageViewCallQuality.visible()
            binding.textViewEncryptionMessage.visible()
            binding.endCallButton.setImageResource(R.drawable.ic_call_end)
            refreshAudioButton()
        }
    }

    /**
     * Runs only when a state text was saved. An ON_HOLD session shows the on-hold string instead
     * of that text, and any other state re-shows the saved text. Either way showCallStatus saves
     * the shown text again.
     */
    override fun restoreCallStateText() {
        val session = callViewModel.currentCallSession
        if (session != null && session.lastCallStateText.isNotEmpty()) {
            if (session.callState == CallSession.CallState.ON_HOLD) {
                showCallStatus(getString(R.string.call_state_on_hold), false)
            } else {
                showCallStatus(session.lastCallStateText, false)
            }
        }
    }

    /**
     * Returns at once when the fragment is not visible. Otherwise it waits for RESUMED, then
     * disables the main controls, stops the chronometer and dims them (0.5, and 0.6 for the video
     * button).
     */
    override fun lockCallControls() {
        if (!isVisible) return
        lifecycleScope.launch(mainDispatcher) {
            lifecycle.withResumed {
                val binding = viewDataBinding
                binding.endCallButton.isEnabled = false
                binding.audioOutputButton.isEnabled = false
                binding.optionsButton.isEnabled = false
                binding.videoCallButton.isEnabled = false
                binding.muteButton.isEnabled = false
                binding.imgViewCallAccept.isEnabled = false
                binding.chronometerCallTimer.stop()
                binding.endCallButton.alpha = 0.5f
                binding.audioOutputButton.alpha = 0.5f
                binding.optionsButton.alpha = 0.5f
                binding.videoCallButton.alpha = 0.6f
                binding.muteButton.alpha = 0.5f
                binding.imgViewCallAccept.alpha = 0.5f
            }
        }
    }

    override fun onVideoRequestResult(result: Int, name: String?) {}

    /**
     * Returns true only when the menu was open and has just been hidden; false means it was
     * already hidden.
     */
    override fun collapseMenuIfOpen(): Boolean {
        if (callingMenuBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return true
        }
        return false
    }

    /**
     * The text is saved on the session straight away, where restoreCallStateText and event 263 can
     * read it back. The label itself is set once the fragment is STARTED. duration true also makes
     * the label visible; false leaves its visibility as it is.
     */
    override fun showCallStatus(text: String, duration: Boolean) {
        callViewModel.currentCallSession?.lastCallStateText = text
        lifecycleScope.launchWhenStarted {
            val stateView = viewDataBinding.textViewCallState
            stateView.text = text
            if (duration) {
                stateView.visible()
            }
        }
    }

    /**
     * The callState argument is not used; the controls are recomputed from the session. Skipped
     * when not added, and deferred until CREATED.
     */
    override fun onCallStateChanged(callState: Int) {
        if (!isAdded) return
        lifecycleScope.launchWhenCreated {
            withContext(mainDispatcher) {
                updateCallControls()
            }
        }
    }

    /**
     * Builds the screen from the current session in this order: animator and call info, panel by
     * direction and state, listeners, call sound, button states, calling menu, pending video and
     * speaker requests, timer and quality, output icon, then screen-share state.
     * callingMenuBottomSheetBehavior is assigned part-way, so the code run before that assignment
     * must not read it.
     */
    override fun initUserInterface(root: View) {
        val binding = viewDataBinding

        acceptAnimator = ViewAnimations.createPulseAnimator(binding.imageViewCallAcceptBg)
        updateCallInfo()
        val session = callViewModel.currentCallSession
        if (session != null) {
            // Outgoing call: the panel is shown, and in NEW_CALL with an output other than speaker
            // or bluetooth the proximity sensor starts. Incoming NEW_CALL: the panel is shown
            // without the output, video and mute buttons, and the options button appears only when
            // a WebRTC session exists.
            if (callViewModel.isOutgoingCall()) {
                binding.optionContainer.visible()
                if (session.callState == CallSession.CallState.NEW_CALL &&
                    session.audioOption != AudioOutputTypes.SPEAKER.ordinal &&
                    session.audioOption != AudioOutputTypes.BLUETOOTH.ordinal
                ) {
                    VelvilixApp.getInstance().proximitySensor?.start()
                }
            } else if (session.callState == CallSession.CallState.NEW_CALL) {
                binding.optionContainer.visible()
                binding.audioOutputButton.gone()
                binding.videoCallButton.gone()
                binding.muteButton.gone()
                if (callViewModel.getWebrtcCallSession() != null) {
                    binding.optionsButton.visible()
                }
            }
        }

        binding.backButton.setOnClickListener(BackClickListener(this, 0))
        binding.endCallButton.setOnClickListener(SwitchToVideoClickListener(this))
        binding.cancelRequestTextView.setOnClickListener(ClickHandler(this, 1))
        binding.audioOutputButton.setOnClickListener(AudioOutputClickListener(this))
        binding.optionsButton.setOnClickListener(OptionsClickListener(this))
        binding.callingMenu.titleText.setOnClickListener(CloseClickListener(this))
        binding.callingMenu.leftIcon.setOnClickListener(CallButtonClickListener(this, 0))
        binding.muteButton.setOnClickListener(AudioMuteClickListener(this))
        binding.imgViewCallAccept.setOnClickListener(AcceptCallClickListener(this))
        binding.videoCallButton.setOnClickListener(FragmentActionClickListener(this, 0))
        binding.endIncomingCall.setOnClickListener(PerformClickListener(this, 0))
        binding.resumeCallLayout.rootView.setOnClickListener(ResumeCallClickListener())
        binding.touchArea.setOnClickListener(ToggleControlsClickListener(this, false))
        binding.callingMenu.subtitleText.setOnClickListener(SubscriberButtonClickListener(this, 0))
        binding.callingMenu.rightIcon.setOnClickListener(AudioCallEndClickListener(this))

        // Stops the call sound if the call is already connected when the view is built.
        if (callViewModel.currentCallSession?.callState == CallSession.CallState.CONNECTED) {
            CallSoundPlayer.stopCallSound(CallSoundPlayer.player)
        }
        if (isAdded) {
            val session2 = callViewModel.currentCallSession
            // Only an incoming call still in NEW_CALL pulses the accept button and gets the
            // voice-call label.
            if (session2 != null && session2.callDirection == CallSession.Direction.INCOMING && session2.callState == CallSession.CallState.NEW_CALL) {
                acceptAnimator?.start()
                showCallStatus(getString(R.string.voice_call), false)
            }
        }
        updateVideoButton()
        updateScreenShareButton()
        updateCallTimerVisibility()
        updateCallControls()
        callingMenuBottomSheetBehavior = BottomSheetBehavior.from(binding.callingMenu.layout)
        callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.callingMenuButton.setOnClickListener(MenuClickListener(this, 0))

        val service = callViewModel.getCallService()
        if (service != null) {
            // A received video-switch request wins over an outgoing one in progress, so only one
            // request view is shown.
            if (service.isSwitchToVideoRequestReceived) {
                showVideoSwitchRequest()
            } else {
                val sessionVid = service.currentCallSession
                if (sessionVid != null && sessionVid.switchToVideoCallIsGoingOn) {
                    showVideoRequest()
                }
            }
            val speakerSession = service.currentCallSession
            if (speakerSession != null && speakerSession.switchToAudioSpeakerIsGoingOn &&
                service.isSwitchToAudioSpeakerRequestReceived
            ) {
                showSpeakerReminder()
            }
            // A declined speaker switch is handled here once. The flag is cleared before falling
            // back to the earpiece and the speaker-off icon.
            val declinedSession = service.currentCallSession
            if (declinedSession != null && declinedSession.isSwitchToAudioSpeakerRequestDeclined) {
                service.currentCallSession?.isSwitchToAudioSpeakerRequestDeclined = false
                selectAudioOutput(AudioOutputTypes.EARPIECE.ordinal)
                lifecycleScope.launch(mainDispatcher) {
                    setSpeakerOffIcon()
                }
            }
        }
        val currentCallSession = callViewModel.currentCallSession
        if (currentCallSession != null) {
            // CONNECTED resumes the timer and quality monitoring, CONNECTING and RECONNECTING
            // recompute the controls, and ON_HOLD dims the buttons. Other states need nothing
            // here.
            when (currentCallSession.callState) {
                CallSession.CallState.CONNECTED -> {
                    startCallTimer()
                    updateCallQualityVisibility(View.VISIBLE)
                }
                CallSession.CallState.CONNECTING, CallSession.CallState.RECONNECTING -> onCallStateChanged(currentCallSession.callState)
                CallSession.CallState.ON_HOLD -> disableCallButtons()
            }
            refreshAudioButton()
        }
        // Passing null reuses the event handler to set the output icon from the session's saved
        // audio option.
        onUpdateAudioOutputIcon(null)
        val qualityObserver = CallStateObserver(this)
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and is not added twice when the view is rebuilt.
        callQualityMonitor.quality.observe(getViewLifecycleOwner()) { qualityObserver(it) }

        // If the remote side is already sharing and this user is not, its shared video is set up
        // right away.
        val sharingClient = callViewModel.getWebrtcCallSession()?.rtcClient
        if (sharingClient != null && !sharingClient.isUserSharingScreen) {
            val peer = CallUtils.getActivePeer()
            if (peer != null && peer.isRemoteScreenShareOn()) {
                setupVideoView()
            }
        }
        // Brings the menu entry and the indicator in line with whether this user is sharing.
        // updateScreenShareState also keeps the menu hidden.
        val context = context
        if (context != null) {
            val rtcClient = callViewModel.getWebrtcCallSession()?.rtcClient
            if (rtcClient != null) {
                val isScreenSharingByUser = rtcClient.isUserSharingScreen
                updateScreenShareState(context, isScreenSharingByUser)
                val icon = binding.screenShareIndicator
                if (isScreenSharingByUser) {
                    icon.visible()
                } else {
                    icon.gone()
                }
            }
        }
    }

    /**
     * Each of the four icon setters launches the image change on mainDispatcher through
     * lifecycleScope instead of setting it inline.
     */
    override fun setBluetoothIcon() {
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.audioOutputButton.setImageResource(R.drawable.ic_call_bluetooth)
        }
    }

    override fun setSpeakerIcon() {
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.audioOutputButton.setImageResource(R.drawable.ic_call_speaker_on)
        }
    }

    /**
     * Stores the chronometer base through the presenter so the elapsed time can be restored.
     * startCallTimer starts from a saved non-zero callTimerTime.
     */
    override fun saveCallTimerBase() {
        callViewModel.setCallTimerTime(viewDataBinding.chronometerCallTimer.base)
    }

    override fun setHeadsetIcon() {
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.audioOutputButton.setImageResource(R.drawable.ic_call_headset)
        }
    }

    override fun setSpeakerOffIcon() {
        lifecycleScope.launch(mainDispatcher) {
            viewDataBinding.audioOutputButton.setImageResource(R.drawable.ic_call_speaker_off)
        }
    }

    /**
     * There are two outcomes. Branch one needs no active peer or a remotely shared screen, and no
     * video switch going on. Taps on the touch area then toggle the controls, auto-hide starts,
     * and the panel opens with the chronometer hidden if the remote share is on. Otherwise taps
     * are ignored, the panel opens with the chronometer shown, and auto-hide is cancelled. A plain
     * audio call, with a peer that is not sharing, takes the second branch, so its panel stays
     * open.
     */
    fun refreshOptionsVisibility() {
        val peer = CallUtils.getActivePeer()
        val timer = optionsAutoHideTimer
        var remoteShareOn = false
        if (peer == null || peer.isRemoteScreenShareOn()) {
            val session = callViewModel.currentCallSession
            if (session == null || !session.switchToVideoCallIsGoingOn) {
                val activePeer = CallUtils.getActivePeer()
                if (activePeer != null && activePeer.isRemoteScreenShareOn()) {
                    remoteShareOn = true
                }
                viewDataBinding.touchArea.setOnClickListener(ToggleControlsClickListener(this, remoteShareOn))
                timer.start()
                showOptionContainer(remoteShareOn)
                return
            }
        }
        viewDataBinding.touchArea.setOnClickListener(null)
        showOptionContainer(false)
        timer.cancel()
    }

    /**
     * Closes the output dialog after the device list changes, waiting for RESUMED so no dismissal
     * runs while paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioOutPutDeviceListUpdate(event: AudioOutPutDeviceListUpdated) {
        lifecycleScope.launchWhenResumed {
            outgoingDialog?.dismiss()
        }
    }

    /**
     * Ends the call with the presenter's current call type as soon as a decline event arrives,
     * whatever the screen is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallDeclineEvent(event: CallDeclineEvent) {
        callViewModel.endCall(callViewModel.getCallType())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallScreenUpdateEvent(event: CallScreenUpdateEvent) {
        if (isVisible) {
            // States 8 and 5 skip the video-button refresh; call info is refreshed for every state
            // while the fragment is visible.
            if (event.newState != 8 && event.newState != 5) updateVideoButton()
            updateCallInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view. EventBus throws if an object registers twice, and this pairing keeps
        // that from happening.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Releases everything tied to the view before super runs: event delivery, quality monitoring,
     * the auto-hide timer and the posted runnable. None of them can touch viewDataBinding
     * afterwards.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        callQualityMonitor.stopMonitoring()
        viewDataBinding
        optionsAutoHideTimer.cancel()
        uiHandler.removeCallbacks(hideOptionsRunnable)
        super.onDestroyView()
    }

    /**
     * Cancels and clears callStateMonitor's job on every pause.
     */
    override fun onPause() {
        super.onPause()
        val handler = callStateMonitor.get()
        handler.job?.cancel()
        handler.job = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        // Visibility is checked only when the event arrives. The 700 ms wait is then done in
        // lifecycleScope, which cancels it if the fragment is destroyed first.
        if (isVisible) {
            lifecycleScope.launch {
                delay(700L)
                updateCallInfo()
            }
        }
    }

    /**
     * Maps the session's audioOption ordinal to an icon. A missing service or session, or an
     * unknown value, falls back to the speaker-off icon, the same as earpiece. Runs once STARTED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAudioOutputIcon(event: UpdateAudioOutputIcon?) {
        lifecycleScope.launchWhenStarted {
            val type = callViewModel.getCallService()?.currentCallSession?.audioOption
            when (type) {
                AudioOutputTypes.EARPIECE.ordinal -> setSpeakerOffIcon()
                AudioOutputTypes.SPEAKER.ordinal -> setSpeakerIcon()
                AudioOutputTypes.HEADSET.ordinal -> setHeadsetIcon()
                AudioOutputTypes.BLUETOOTH.ordinal -> setBluetoothIcon()
                else -> setSpeakerOffIcon()
            }
        }
    }

    /**
     * Changes the audio sender of the first peer connection. A scaleResolutionDownBy of exactly
     * 1.0 removes every bitrate cap. Any other value caps uncapped encodings at 20000 bps and
     * keeps existing caps. For example, 2.0 on an uncapped encoding gives 20000, and a later 1.0
     * clears it. The changed parameters take effect only through setParameters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateVideoQuality(event: UpdateCallQuality) {
        val session = callViewModel.getWebrtcCallSession()
        session?.let { ref ->
            ref.peerConnectionList.values.firstOrNull()?.let { client ->
                client.getAudioSender()?.let { sender ->
                    val parameters = sender.parameters
                    for (encoding in parameters.encodings) {
                        if (event.scaleResolutionDownBy == 1.0) {
                            encoding.maxBitrateBps = null
                        } else if (encoding.maxBitrateBps == null) {
                            encoding.maxBitrateBps = 20000
                        }
                    }
                    sender.setParameters(parameters)
                }
            }
        }
    }

    /**
     * Clears the received-request flag, stops the ring-back tone, sets the session's callType to 1
     * and declines with the given reason. It then returns to the call layout and recomputes the
     * panel.
     */
    fun declineVideoCall(reason: String?) {
        val viewModel = callViewModel
        val service = viewModel.getCallService()
        service?.let {
            it.isSwitchToVideoRequestReceived = false
            it.velvilixAudioManager?.stopRingBackTone()
        }

        viewModel.currentCallSession?.let { ref ->
            ref.callType = 1
            ref.declineSwitchToVideoCall(reason)
        }
        showIncomingCallLayout()
        refreshOptionsVisibility()
    }

    /**
     * Used for ON_HOLD. Dims and disables the mute, output and video buttons and the share-screen
     * entry; the end-call and options buttons stay enabled.
     */
    fun disableCallButtons() {
        val binding = viewDataBinding
        binding.muteButton.alpha = 0.5f
        val outputButton = binding.audioOutputButton
        outputButton.alpha = 0.5f
        val videoButton = binding.videoCallButton
        videoButton.alpha = 0.6f
        videoButton.isEnabled = false
        outputButton.isEnabled = false
        binding.muteButton.isEnabled = false
        val menu = binding.callingMenu
        menu.subtitleText.isEnabled = false
        menu.subtitleText.alpha = 0.5f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startScreenShareEvent(event: StartScreenShareEvent) {
        // Starts sharing only when a capture intent is stored. The intent is not cleared here, so
        // it stays until stopScreenShare runs.
        val intent = pendingScreenShareIntent
        if (intent != null) {
            startScreenShare(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopScreenShareEvent(event: StopScreenShareEvent) {
        // true resets only this screen's share state, without stopping capture or signalling the
        // peer.
        stopScreenShare(true)
    }

    fun updateCallQualityVisibility(visibility: Int) {
        // Any value other than View.VISIBLE, INVISIBLE included, hides the icon and stops
        // monitoring.
        if (visibility == View.VISIBLE) {
            viewDataBinding.imageViewCallQuality.visible()
            callQualityMonitor.startMonitoring("audio")
        } else {
            viewDataBinding.imageViewCallQuality.gone()
            callQualityMonitor.stopMonitoring()
        }
    }

    /**
     * Reverses showOptionContainer: hides the header views, slides the panel out, then
     * re-evaluates the peer-time label.
     */
    fun hideOptions() {
        val binding = viewDataBinding
        binding.toolbar.gone()
        binding.chronometerCallTimer.gone()
        ViewAnimations.slideOut2(binding.optionContainer)
        binding.textViewEncryptionMessage.gone()
        binding.textViewCallState.gone()
        updateCallTimerVisibility()
    }

    /**
     * Skipped when not added. clearAnimation drops any view animation, and cancel stops the
     * ObjectAnimator pulse; both are needed.
     */
    fun hideAcceptButton() {
        if (isAdded) {
            viewDataBinding.imageViewCallAcceptBg.clearAnimation()
            acceptAnimator?.cancel()
            viewDataBinding.imageViewCallAcceptBg.gone()
        }
    }

    /**
     * Jitsi calls show the room name, or a default, and a fixed avatar image. Other calls use the
     * first peer: its display name for both labels, or its id when the name is empty; its status
     * through showPeerStatus; and its conversation avatar when the id is non-empty. Incoming calls
     * still in NEW_CALL also show the accept controls.
     */
    fun updateCallInfo() {
        val binding = viewDataBinding
        val session = callViewModel.currentCallSession

        if (session != null && session.isJitsiCall) {
            binding.userNameTextView.text = session.roomName ?: getString(R.string.conference_default_room_name)
            binding.imageViewUserAvatar.setImageResource(2131232453)
        } else {
            CallScreenPresenter.getFirstPeer()?.let { peer ->
                val displayName = peer.getDisplayName().takeIf { it.isNotEmpty() }
                if (displayName != null) {
                    binding.headerNameTextView.text = displayName
                    binding.userNameTextView.text = displayName
                } else {
                    // The id fallback waits for STARTED, while a display name is set at once.
                    lifecycleScope.launchWhenStarted {
                        binding.headerNameTextView.text = peer.id
                        binding.userNameTextView.text = peer.id
                    }
                }

                showPeerStatus(peer)
                if (peer.id.isNotEmpty()) {
                    val conversation = XmppConnectionService.xmppConnectionServiceRef
                        ?.getConversation(JidHelper.toJid(peer.id))
                    // Needs a non-null session, so with no session the avatar is skipped even for
                    // a peer with an id.
                    if (session != null && !session.isJitsiCall) {
                        binding.imageViewUserAvatar.bindAvatar(
                            conversation,
                            false
                        )
                    }
                }
            }
        }

        if (!callViewModel.isOutgoingCall()) {
            val currentSession = callViewModel.currentCallSession
            if (currentSession != null && currentSession.callState == CallSession.CallState.NEW_CALL) {
                binding.imgViewCallAccept.visible()
                binding.imageViewCallAcceptBg.visible()
            }
        }
    }

    /**
     * With a conversation, adding a participant waits for the privacy PIN dialog and runs only
     * from pinVerifiedSuccessfully. Dismissing the dialog or creating a PIN does nothing. Without
     * a conversation the activity is called directly. Both paths cast the host activity to
     * WebrtcCallActivity.
     */
    fun handlePinVerification() {
        if (callViewModel.hasConversation()) {
            val activity = activity
            if (activity != null) {
                DialogHelper.showExtendedPrivacyDialog(
                    activity,
                    childFragmentManager,
                    object : PinVerificationListener {
                        override fun onDismiss(wasCancelled: Boolean) {}

                        override fun pinCreatedSuccessfully() {}

                        override fun pinVerifiedSuccessfully() {
                            (getActivity() as WebrtcCallActivity).onAddParticipantClicked()
                        }
                    }
                )
            }
        } else {
            (getActivity() as WebrtcCallActivity).onAddParticipantClicked()
        }
    }

    /**
     * Shows the remote side's shared video. It moves the video view below the status bar,
     * acknowledges receipt to the first peer connection and stops this user's own share if one is
     * running. Then, if the active peer's stream has a video track, it attaches the first track to
     * the view on the main dispatcher.
     */
    fun setupVideoView() {
        updateScreenShareButton()
        val statusBarHeight = DisplayUtils.getStatusBarHeight(parentFragment?.context)
        val layoutParams = viewDataBinding.videoViewLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        viewDataBinding.videoViewLayout.layoutParams = layoutParams

        callViewModel.getCallService()?.let { ref ->
            val peerConnectionList = ref.currentCallSession?.webrtcCallSession()?.peerConnectionList
            if (!peerConnectionList.isNullOrEmpty()) {
                ref.sendScreenShareReceivedAcknowledgment(peerConnectionList.keys.first())
            }
        }

        val rtcClient = callViewModel.getWebrtcCallSession()?.rtcClient
        if (rtcClient != null && rtcClient.isUserSharingScreen) {
            stopScreenShare(false)
        }
        val activePeer = CallUtils.getActivePeer()
        if (activePeer != null) {
            val videoTracks = activePeer.getMediaStream()?.videoTracks
            if (videoTracks != null && videoTracks.isNotEmpty()) {
                lifecycleScope.launch(mainDispatcher) {
                    val binding = viewDataBinding
                    // The view is initialized with the shared EGL context before the track is
                    // added as a sink.
                    binding.videoViewLayout.init(EglBaseContext.instance.eglBase.eglBaseContext, null)
                    val peerView = binding.videoViewLayout
                    activePeer.getMediaStream()?.videoTracks?.firstOrNull()?.addSink(peerView)

                    peerView.visible()
                    binding.imageViewUserAvatarBoarder.gone()
                    binding.userNameTextView.gone()
                    binding.chronometerCallTimer.gone()
                    updateVideoButton()
                    refreshOptionsVisibility()
                }
            }
        }
    }

    /**
     * Hides the video view and shows the avatar border and the name again, after refreshing the
     * panel and the video button.
     */
    fun showRemoteAvatar() {
        refreshOptionsVisibility()
        updateVideoButton()

        val binding = viewDataBinding
        binding.videoViewLayout.gone()
        binding.imageViewUserAvatarBoarder.visible()
        binding.userNameTextView.visible()
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }
}
