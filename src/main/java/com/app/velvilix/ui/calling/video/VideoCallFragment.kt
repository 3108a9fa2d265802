/*
 * Drives the video-call screen by turning call-state changes, bus events and button clicks into
 * visibility, layout and rendering changes on the bound call views. Most state lives in the
 * activity-scoped CallScreenPresenter and its current CallSession, which nearly every method
 * reads. The fragment itself keeps the remote renderers keyed by peer id, the cached conversation
 * and the auto-hide timer. onCallStateChanged is the central dispatcher and calls the narrower
 * update helpers, while refreshVideoTracks rebuilds the remote video area when a stream arrives or
 * the call connects. Lifecycle order matters: onCreate, then initUserInterface (bus registration,
 * menu sheet), then onViewCreated (renderers, current state), and finally onDestroyView (release,
 * unregister); many updates are posted to lifecycleScope coroutines and land after the calling
 * method returns.
 */
package com.app.velvilix.ui.calling.video

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.avatar.ui.bindAvatar
import app.call.bridge.CallSoundPlayer
import app.call.bridge.CallUtils
import app.call.bridge.DisplayUtils
import app.call.bridge.PermissionSettings
import app.call.bridge.ViewAnimations
import callevents.CallEventHandler
import app.notification.JoinResponse
import app.calling.screen.CallScreenPresenter
import com.app.velvilix.CallStateMonitor
import com.app.velvilix.VelvilixApp
import com.app.velvilix.VOIPConnectionService
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.conversation.main.calling.classes.EglBaseContext
import com.app.velvilix.conversation.main.calling.classes.RtcClient.Peer
import com.app.velvilix.conversation.main.calling.event.AddRemoteEvent
import com.app.velvilix.conversation.main.calling.event.AudioOutPutDeviceListUpdated
import com.app.velvilix.conversation.main.calling.event.CallDeclineEvent
import com.app.velvilix.conversation.main.calling.event.PeerStateUpdateEvent
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent
import com.app.velvilix.conversation.main.calling.event.StartScreenShareEvent
import com.app.velvilix.conversation.main.calling.event.UpdateAudioOutputIcon
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.CallScreenBinding
import app.util4.empty
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import app.call.quality.CallQualityMonitor
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2 as Log2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.MediaStream
import org.webrtc.VideoTrack
import org.webrtc.SurfaceViewRenderer as SurfaceViewRendered
import app.pin.DialogHelper
import app.calling.video.AcceptButtonUpdater
import app.calling.video.ActivityResultHandler
import app.calling.video.AudioDeviceSetup
import app.calling.video.BitmapCaptureCallback
import app.calling.video.BitmapSaveCallback
import app.calling.video.CallControlsUpdater
import app.calling.video.CameraSwitchHandler
import app.calling.video.CameraSwitchHandler2
import app.calling.video.ChatSheetItemListener
import app.calling.video.HideAppBarAction
import app.calling.video.switchLayout
import app.calling.video.updateLocalMicStatus
import app.calling.video.MicIconUpdater
import app.calling.ui.ResumeStateCollector
import app.calling.video.PeerNameLoader
import app.calling.video.PeerNameUpdate
import app.calling.video.PinDialogListener
import app.calling.video.PixelCopyCallback
import app.calling.video.refreshVideoLayout
import app.calling.video.refreshRemoteCamera
import app.calling.video.updateScreenShareStatus
import app.calling.video.ShareScreenGroupShower
import app.calling.video.updateStatusText
import app.calling.video.VideoCallEventCallback
import app.calling.video.VideoCallStarter
import app.calling.video.VideoPinListener
import com.app.velvilix.R

/**
 * Serves as the click listener for every call control, the handler for call events and state
 * changes raised through the presenter, and a RecyclerView item-touch listener. Because
 * onInterceptTouchEvent returns true, every gesture seen by that listener is routed to
 * onTouchEvent.
 */
@SuppressLint("ClickableViewAccessibility")
class VideoCallFragment : Hilt_VideoCallFragment<CallScreenBinding>(
    VideoCallFragmentBindingInflater
), AlertPresenter, CallEventHandler, View.OnClickListener,
    RecyclerView.OnItemTouchListener {
    /**
     * Conversation for the remote peer, looked up on first need in updateAvatar and then reused
     * for as long as it stays non-null.
     */
    var conversation: Conversation? = null
    /**
     * Drag helper for the floating thumbnail card. It is created in onCreate, attached to a card
     * when it shrinks to a thumbnail, and given new vertical bounds whenever the controls are
     * shown or hidden.
     */
    var floatingViewHelper: VideoGestureHandler? = null

    /**
     * Own account as an escaped bare JID, set in onCreate and set to an empty string when no
     * account exists. It is the key for the local preview's entry in the presenter's
     * blurred-bitmap cache.
     */
    var ownJid: String? = null
    /**
     * Any dialog held here is dismissed in onAudioOutPutDeviceListUpdate, so it is closed whenever
     * the audio device list changes.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Pulse on the accept button background. It is started in onViewCreated for an incoming
     * NEW_CALL and cancelled by stopAcceptAnimation.
     */
    var acceptPulseAnimator: ObjectAnimator? = null
    /**
     * Assigned in initUserInterface. Reading it earlier, for example through collapseMenuIfOpen,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var callingMenuBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * dagger.Lazy defers creating the monitor until the first get() and returns the same instance
     * afterwards; observeCallResume and onPause both go through it.
     */
    @Inject
    lateinit var callStateMonitor: dagger.Lazy<CallStateMonitor>
    @Inject
    lateinit var bottomSheetManager: BottomSheetManager

    /**
     * Screen-share result waiting for a StartScreenShareEvent; startScreenShare sets it back to
     * null once the RTC client has taken the intent.
     */
    var pendingScreenShareIntent: Intent? = null

    /**
     * The presenter is scoped to the host activity's ViewModelStore, so it outlives this
     * fragment's view and is shared with anything else that uses the activity scope. It is created
     * on the first read of callViewModel.
     */
    val viewModelLazy =
        ViewModelLazy(
            CallScreenPresenter::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory },
            { requireActivity().defaultViewModelCreationExtras }
        )

    /**
     * Produces the quality LiveData observed in onViewCreated. Monitoring runs from
     * setVideoHintVisible(VISIBLE) until a hide or onDestroyView stops it.
     */
    val videoHintHelper = CallQualityMonitor()

    /**
     * Single 5 s countdown whose tick interval equals its length, so only onFinish does any work.
     * It is started whenever the controls are shown, so the toggle that follows five seconds later
     * slides them out again; hiding them by hand cancels it first.
     */
    val autoHideTimer = object : CountDownTimer(5000L, 5000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // During first launch the toggle is skipped and the controls keep their current state.
            if (!callViewModel.isFirstLaunch)
                toggleControlsVisibility()
        }
    }

    /**
     * Remote SurfaceViewRenderers keyed by peer id. createRemoteRenderer fills it, showRemoteFrame
     * reads it, and releaseRenderers releases every entry when the view is torn down.
     */
    val renderersByJid = HashMap<String, SurfaceViewRendered>()

    /**
     * Registered as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is created. The share icon launches the capture intent
     * through it, and ActivityResultHandler receives the result.
     */
    val shareScreenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    val callViewModel: CallScreenPresenter
        get() = viewModelLazy.value

    /**
     * Gives each of the first two children of a row half the screen in both directions, producing
     * one quarter cell per child. For example, on a 1080x2400 screen each child becomes 540x1200.
     * A null row or a missing child is skipped by the safe calls.
     */
    fun resizeFirstTwoChildren(linearLayout: LinearLayout?) {
        linearLayout?.getChildAt(0)?.apply {

            layoutParams.let {
                it.height = DisplayUtils.getScreenHeight() / 2
                it.width = DisplayUtils.getScreenWidth() / 2
                // Assigning layoutParams back through the setter requests a new layout; mutating
                // the object alone would not.
                layoutParams = it
            }
        }

        linearLayout?.getChildAt(1)?.apply {

            layoutParams.let {
                it.height = DisplayUtils.getScreenHeight() / 2
                it.width = DisplayUtils.getScreenWidth() / 2
                layoutParams = it
            }
        }
    }

    /**
     * Sets one child's exact size. It does nothing when the row is null or has no child at that
     * index.
     */
    fun setChildSize(linearLayout: LinearLayout?, index: Int, width: Int, height: Int) {
        linearLayout?.getChildAt(index)?.apply {

            layoutParams.let {
                it.height = height
                it.width = width
                layoutParams = it
            }
        }
    }

    override fun prepareAlert(titleRes: Int, iconRes: Int, htmlMessage: String) {
        super<AlertPresenter>.prepareAlert(titleRes, iconRes, htmlMessage)
    }

    /**
     * Hides the toolbar holder and returns at once when no call is active or during first launch.
     * Otherwise it suspends while collecting the monitor's callState. The collection does not end
     * on its own, so it lasts until the coroutine that called it is cancelled.
     */
    suspend fun observeCallResume() {
        val layout = viewDataBinding.toolbarHolder.rootView

        if (!CallUtils.isCallActive() || callViewModel.isFirstLaunch) {
            layout.hideView()
            return
        }
        callStateMonitor.get().handleCall(CallService.getInstance(), lifecycleScope)
        // Collects the resume state for the rest of the view's life
        callStateMonitor.get().callState.collect(
            ResumeStateCollector(this@VideoCallFragment, layout)
        )
    }

    /**
     * Turns the floating card into the full-size view. It applies the presenter's full dimensions
     * with no margins, animates the translation back to zero, and removes the touch listener so
     * the card can no longer be dragged. The renderer's z-order is then recomputed, because
     * SurfaceViews are layered by their surfaces rather than by view order.
     */
    fun expandToFullScreen(
        cardFloatingView: CardView,
        surfaceView: SurfaceViewRendered
    ) {
        val layoutParams = (cardFloatingView.layoutParams as FrameLayout.LayoutParams).apply {
            height = callViewModel.fullHeight
            width = callViewModel.fullWidth
            setMargins(0, 0, 0, 0)
        }
        cardFloatingView.layoutParams = layoutParams
        cardFloatingView.animate().translationX(0f).translationY(0f)
        cardFloatingView.setOnTouchListener(null)
        setRendererZOrder(surfaceView)
    }

    /**
     * Inverse of expandToFullScreen. It clears the z-translation, applies the thumbnail size and
     * margins from the presenter, re-attaches the drag helper, and moves the card to the front of
     * the touch frame. Only then is the renderer's z-order recomputed.
     */
    fun shrinkToThumbnail(
        cardFloatingView: CardView,
        surfaceView: SurfaceViewRendered
    ) {
        cardFloatingView.translationZ = 0f
        val layoutParams = (cardFloatingView.layoutParams as FrameLayout.LayoutParams).apply {
            height = callViewModel.thumbHeight
            width = callViewModel.thumbWidth
            setMargins(callViewModel.thumbMarginStart, callViewModel.thumbMarginTop, 0, 0)
        }
        cardFloatingView.layoutParams = layoutParams
        cardFloatingView.invalidate()
        floatingViewHelper?.attach(cardFloatingView, this@VideoCallFragment)
        viewDataBinding.touchFrame.bringChildToFront(cardFloatingView)
        setRendererZOrder(surfaceView)
    }


    /**
     * Maps an AudioOutputTypes ordinal to a route. Earpiece and headset go through
     * switchAudioOutput with different flags; speaker also records the type, updates the icon and
     * tells the call service; bluetooth passes checkForBluetooth's answer as the first flag. Any
     * other value, such as an ordinal not listed, records NONE, shows the speaker-off icon and
     * switches audio off.
     */
    fun applyAudioOutput(audioOption: Int) {
        callViewModel.apply {
            when (audioOption) {
                AudioOutputTypes.EARPIECE.ordinal -> {
                    switchAudioOutput(false, false)
                    enableProximitySensor(false)
                }

                AudioOutputTypes.SPEAKER.ordinal -> {
                    setAudioOutput(AudioOutputTypes.SPEAKER)
                    routeToSpeaker()
                    getCallService()?.enableSpeaker(true)
                    notifyCallUiUpdated()
                }

                AudioOutputTypes.HEADSET.ordinal -> {
                    switchAudioOutput(false, true)
                    notifyCallUiUpdated()
                }

                AudioOutputTypes.BLUETOOTH.ordinal -> {
                    switchAudioOutput(
                        VelvilixAudioManager.getInstance(VelvilixApp.instance())
                            .checkForBluetooth(), false
                    )
                    notifyCallUiUpdated()
                }

                else -> {
                    setAudioOutput(AudioOutputTypes.NONE)
                    viewDataBinding.speakerButton.setImageResource(R.drawable.ic_call_speaker_off)
                    getCallService()?.switchOffAudio()
                }
            }
        }
    }

    /**
     * Shows one peer's avatar, name and status over the video area; refreshVideoTracks uses it
     * when no remote renderer could be added. The contact is looked up by the peer's bare id,
     * falling back to activePeerJid when the peer has no id. The status text is coloured by
     * CallUtils.getCallErrorResource.
     */
    fun showPeerInfo(peer: Peer, activePeerJid: String) {
        viewDataBinding.apply {

            userAvatarImageView.showView()
            val nameText = textViewUserName
            nameText.showView()
            imageViewProfileFrame.showView()
            if (!callViewModel.isFirstLaunch) {
                showCallStatus()
            }

            // Each bringChildToFront moves the view to the top, so after these three calls the
            // avatar is topmost, with the profile frame below it and the name below that.
            touchFrame.apply {
                bringChildToFront(viewDataBinding.textViewUserName)
                bringChildToFront(viewDataBinding.imageViewProfileFrame)
                bringChildToFront(viewDataBinding.userAvatarImageView)
            }

            nameText.text = peer.getDisplayName()

            val avatarService = XmppConnectionService.xmppConnectionServiceRef
            val contact = avatarService?.getContactByJid(
                Jid.of(peer.id ?: activePeerJid).asBareJid()
            )
            activity?.takeIf { !it.isFinishing || !it.isDestroyed }?.let {
                viewDataBinding.userAvatarImageView.bindAvatar(contact, false)
            }

            val status = CallUtils.getCallStatusLabel(peer)

            timerText.apply timer@{
                text = status
                this@VideoCallFragment.context?.let {
                    this@timer.setTextColor(
                        ContextCompat.getColor(
                            it,
                            CallUtils.getCallErrorResource(status)
                        )
                    )
                }
            }
        }
    }

    /**
     * Reacts to numeric event codes from the call layer; codes not listed fall through without
     * effect. Several branches launch their work on the main dispatcher, so the layout refresh or
     * call start happens after this method returns.
     */
    override fun handleCallEvent(type: Int) {
        when (type) {
            90 -> {
                viewDataBinding.chronometer.hideView()
            }

            118 -> {
                callViewModel.navigator?.moveToBackground()
            }

            260 -> {
                showStatusText(
                    getString(R.string.call_state_connecting),
                    false
                )
                lifecycleScope.launch(Dispatchers.Main, block = { refreshRemoteCamera(this@VideoCallFragment, CallScreenPresenter.getRemotePeerId()) })
            }

            275 -> {
                showStatusText(
                    CallUtils.getUnavailableMessage(
                        getString(R.string.call_state_ringing)
                    ), false
                )
            }

            278 -> {
                CallUtils.getActivePeer()?.apply {
                    viewDataBinding.timerText.text = CallUtils.getCallStatusLabel(this)
                }
            }

            // Both codes start the video call and refresh the accept button, each in its own
            // main-dispatcher coroutine.
            257, 265 -> {
                lifecycleScope.launch(Dispatchers.Main, block = { VideoCallStarter(this@VideoCallFragment).run() })
                lifecycleScope.launch(Dispatchers.Main, block = { AcceptButtonUpdater(this@VideoCallFragment).run() })
            }

            // Only 258 also shows a status string; both codes rebuild the video layout.
            258, 264 -> {
                if (type == 258) {
                    showStatusText(
                        getString(2132083987),
                        false
                    )
                }
                lifecycleScope.launch(Dispatchers.Main, block = { refreshVideoLayout(this@VideoCallFragment) })
            }

            // Replays the session's stored status text. An empty text leaves the label unchanged.
            263 -> {
                val session: CallSession? = callViewModel.currentCallSession
                if (session != null && session.lastCallStateText.length > 0) {
                    showStatusText(
                        session.lastCallStateText, false
                    )
                }
            }
        }

    }

    /**
     * Stops the chronometer and resets per-call flags on the service and session before ending the
     * call. An incoming call still in NEW_CALL is declined, with its call log marked as declined
     * by the user; any other call is ended with its call type. When the presenter has no current
     * session, nothing is ended or declined.
     */
    fun endCall() {
        viewDataBinding.apply {
            chronometer.stop()
            chronometer.hideView()
            updateAddButton(false)

            val viewModel = callViewModel
            viewModel.getCallService()?.apply {
                adminCaller = false
                isSwitchToVideoRequestReceived = false
            }

            viewModel.currentCallSession?.apply {
                isAudioOn = true
                isMicMuted = false
                if (currentCallSessionCallState == CallSession.CallState.NEW_CALL && viewModel.callDirection == CallSession.Direction.INCOMING) {
                    webrtcCallSession()?.apply {
                        this.callLogsRequest?.callDeclineReason = JoinResponse.DeclineByUser.value
                    }
                    viewModel.declineCall(false)
                } else {
                    viewModel.endCall(callType)
                }
            }
        }
    }

    /**
     * Shows a muted notice for the first peer: the formatted string receives that peer's display
     * name. Returns at once when there is no first peer.
     */
    override fun updateMuteLabel() {
        var muteText = String.empty()
        val peer = CallScreenPresenter.getFirstPeer() ?: return
        val muted = peer.isMuted()
        val name = if (muted) peer.getDisplayName() else ""
        if (muted) {
            muteText = getString(2132086319, name)
        }

        viewDataBinding.timerText.apply {
            // The notice is shown only for a muted, connected peer outside first launch. A
            // connected peer that is not muted hides the label; in every other state the label is
            // left as it is.
            if (muteText.isNotEmpty() && !callViewModel.isFirstLaunch && peer.callState == CallSession.CallState.CONNECTED) {
                text = muteText
                setTextColor(ContextCompat.getColor(context, CallUtils.getCallErrorResource(muteText)))
                showView()
            } else if (peer.callState == CallSession.CallState.CONNECTED) {
                hideView()
            }
        }
    }

    /**
     * Switches the local tile between live video and a still frame; it does nothing while ownJid
     * is null. With cameraMuted true, the cached blur for ownJid is dropped and the live surface
     * is shown. With false, a blurred still is shown, taken from the cache or, on a miss, captured
     * from the live surface and delivered later through BitmapCaptureCallback.
     */
    fun updateLocalPreview(cameraMuted: Boolean) {

        ownJid?.let { jid ->
            if (cameraMuted) {
                callViewModel.bitmapCache().remove(jid)
                viewDataBinding.surfaceView.showView()
                viewDataBinding.localFrameImage.hideView()
            } else {
                val isCameraMuted = callViewModel.currentCallSession?.isCameraMuted

                val avatar = callViewModel.bitmapCache()[jid]

                if (avatar != null) {
                    showBlurredAvatar(
                        target = viewDataBinding.localFrameImage,
                        source = avatar,
                        peerJid = jid,
                        isCameraOff = isCameraMuted ?: false
                    )
                } else {
                    captureFrame(
                        surfaceView = viewDataBinding.surfaceView,
                        onBitmapReady = BitmapCaptureCallback(
                            this@VideoCallFragment, jid, isCameraMuted
                        )
                    )
                }
                // On API 33 and later the live surface is also hidden behind the still; on older
                // versions it stays visible.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    viewDataBinding.surfaceView.hideView()
                }
            }
        }
    }

    /**
     * Remote counterpart of updateLocalPreview, keyed by peer jid. cameraOff true drops the cached
     * blur, shows the live renderer and hides target. Otherwise target gets a blurred still from
     * the cache or from a capture of that peer's renderer. When no renderer is registered for jid,
     * target shows a black background with the video-off drawable instead.
     */
    fun showRemoteFrame(jid: String, cameraOff: Boolean, target: AppCompatImageView) {
        val renderers = renderersByJid
        if (cameraOff) {
            callViewModel.bitmapCache().remove(jid)
            renderers[jid]?.let { view ->
                view.showView()
            }
            target.hideView()
        } else {
            // The camera-off flag comes from the first peer in the session rather than from the
            // peer for jid, so the overlay icon reflects that first peer.
            val remoteCameraMuted =
                callViewModel.getWebrtcCallSession()?.peerConnectionList?.values?.firstOrNull()
                    ?.isRemoteCameraMuted()
            renderers[jid]?.let { live ->
                val avatar = callViewModel.bitmapCache()[jid]
                if (avatar != null) {
                    showBlurredAvatar(target, avatar, jid, remoteCameraMuted ?: false)
                } else {
                    captureFrame(
                        surfaceView = live,
                        onBitmapReady = BitmapSaveCallback(
                            this@VideoCallFragment, target, jid, remoteCameraMuted
                        )
                    )
                }
            } ?: run {
                target.setBackgroundColor(Color.BLACK)
                target.showView()
                target.setImageResource(R.drawable.ic_call_video_off_background)
            }
        }
    }

    fun hideRemoteProfile() {
        viewDataBinding.apply {
            imageViewProfileFrame.hideView()
            userAvatarImageView.hideView()
            textViewUserName.hideView()
        }
    }

    /**
     * Runs the name refresh in a lifecycleScope coroutine instead of inline.
     */
    override fun onSessionUpdated() {

        lifecycleScope.launch {
            updateCallerName()
        }
    }

    /**
     * Re-applies the controls after the video area is rebuilt. The small card is draggable only
     * while the views are not swapped, and the remote container is made visible in both cases.
     */
    fun updateControls() {
        if (!callViewModel.isFirstLaunch) {
            showCallStatus()
        }

        if (!callViewModel.isViewsSwapped) {
            floatingViewHelper?.attach(viewDataBinding.card2, this@VideoCallFragment)
        } else {
            viewDataBinding.card2.setOnTouchListener(null)
        }

        val controlsLayout = viewDataBinding.container
        controlsLayout.showView()
    }


    /**
     * Shows or hides the controls, but only while the call is connected, on hold or reconnecting;
     * in any other state it forces the app bar and end-call button visible. It runs in the view
     * lifecycle's scope, so pending work is dropped once the view is destroyed.
     */
    fun toggleControlsVisibility() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            if (callViewModel.getCallService()?.currentCallSession
                    ?.currentCallSessionCallState == CallSession.CallState.CONNECTED ||
                callViewModel.getCallService()?.currentCallSession
                    ?.currentCallSessionCallState == CallSession.CallState.ON_HOLD ||
                callViewModel.getCallService()?.currentCallSession
                    ?.currentCallSessionCallState == CallSession.CallState.RECONNECTING
            ) {
                viewDataBinding.apply {
                    val controlsVisibility =
                        controlsLayout.visibility
                    val container = appBar
                    val controls = controlsLayout
                    val timer = autoHideTimer

                    // Hiding path: the controls slide out and the app bar moves up by its own
                    // height over 300 ms. fillAfter keeps it at that end position even though its
                    // visibility stays VISIBLE. The auto-hide timer is cancelled because nothing
                    // is left to hide.
                    if (controlsVisibility == View.VISIBLE) {
                        ViewAnimations.slideOut2(controls)
                        val fadeTop = TranslateAnimation(
                            0f,
                            0f,
                            0f,
                            -container.height.toFloat()
                        )
                        fadeTop.apply {
                            duration = 300
                            fillAfter = true
                        }
                        container.startAnimation(fadeTop)
                        container.visibility = View.VISIBLE

                        timer.cancel()
                        viewDataBinding.controlsOverlay.hideView()
                        viewDataBinding.videoHintIcon.hideView()
                        // With a single peer, the floating card's drag range is limited to the
                        // attached view's current top and bottom.
                        callViewModel.getWebrtcCallSession()?.apply {
                            if (peerConnectionList.size == 1) {
                                callViewModel.apply {
                                    floatingViewHelper?.let { helper ->
                                        helper.attachedView?.let { view ->
                                            helper.setVerticalBounds(view.top, view.bottom)
                                        }
                                    }
                                }
                            }
                        }

                    } else {

                        // Showing path: the controls slide in and the timer starts, so they hide
                        // again after 5 s.
                        ViewAnimations.slideIn(controls)
                        ViewAnimations.slideOutAppBar(container, HideAppBarAction(viewDataBinding))

                        timer.start()
                        viewDataBinding.controlsOverlay.showView()
                        callViewModel.getWebrtcCallSession()?.apply {

                            if (callState == CallSession.CallState.CONNECTED) {
                                viewDataBinding.videoHintIcon.showView()
                            }
                            // Chronometer visibility depends on the controls, so it is refreshed
                            // here unless the call is on hold.
                            if (callState != CallSession.CallState.ON_HOLD) {
                                updateTimerVisibility()
                            }
                            // With a single peer, the card may be dragged between the bottom of
                            // the status bar and the top of the controls.
                            if (peerConnectionList.size == 1) {
                                callViewModel.apply {
                                    this@VideoCallFragment.activity?.let { activity ->
                                        floatingViewHelper?.setVerticalBounds(
                                            DisplayUtils.getStatusBarHeight(activity),
                                            viewDataBinding.controlsLayout.top
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                viewDataBinding.appBar.showView()
                viewDataBinding.endCallButton.showView()
            }
        }


    }

    /**
     * Does nothing unless the fragment is added. Otherwise it clears the view animation, cancels
     * the pulse animator and hides the accept background.
     */
    fun stopAcceptAnimation() {
        if (isAdded) {
            viewDataBinding.apply {
                callAcceptBg.clearAnimation()
                acceptPulseAnimator?.cancel()
                callAcceptBg.hideView()
            }
        }
    }

    /**
     * Sets the header name from the session. Jitsi sessions show the room name, or a default when
     * it is null, and return before the avatar update. Any other session is cast to
     * WebrtcCallSession, and that cast throws ClassCastException for any other type.
     */
    fun updateCallerName() {
        if (callViewModel.currentCallSession?.currentCallSessionCallState == CallSession.CallState.CONNECTED &&
            callViewModel.currentCallSession?.currentCallSessionCallState == CallSession.CallState.RECONNECTING
        ) {
            return
        }
        (callViewModel.currentCallSession)?.apply {
            if (isJitsiCall) {
                viewDataBinding.apply {
                    textViewUserName.visibility = View.VISIBLE
                    userAvatarImageView.setImageResource(2131232453)

                    textViewUserName.text = roomName ?: getString(R.string.conference_default_room_name)
                }

                return
            }

            val peerList = (this as WebrtcCallSession).peerConnectionList

            // With peers present, the first peer's non-empty display name is used at once;
            // otherwise PeerNameLoader resolves a name in a coroutine. The remote avatar is
            // refreshed afterwards, whether or not there are peers.
            if (!peerList.isNullOrEmpty()) {

                val name = peerList.values.elementAt(0)
                    .getDisplayName().takeIf { it.length > 0 }

                if (name != null) {
                    viewDataBinding.textViewUserName.text = name

                } else {

                    lifecycleScope.launchWhenCreated {
                        PeerNameLoader(this@VideoCallFragment, peerList)()
                    }
                }
            }
            updateAvatar(false)


        }
    }

    /**
     * Binds the local surface to the shared EGL context. A failure is only logged, so the surface
     * may stay uninitialised.
     */
    fun initVideoRenderers() {
        callViewModel.apply {
            viewDataBinding.apply {

                try {
                    surfaceView.init(
                        EglBaseContext.instance.eglBase.eglBaseContext, null
                    )
                } catch (e: Exception) {
                    Log2.log(simpleTagName(), "initVideos ${e.message}")
                }

                with(surfaceView) {
                    // The preview is mirrored unless the session reports the back camera, so a
                    // null session also gets a mirrored preview.
                    setMirror(
                        currentCallSession?.isBackCamera != true
                    )
                }
            }
        }
    }

    /**
     * Returns null when there is no WebRTC session or no peer under the remote id. Otherwise it
     * returns true only if that peer's camera is on and the peer is connected, on hold or
     * reconnecting.
     */
    fun isRemoteVideoOn(): Boolean? = callViewModel.run {
        getWebrtcCallSession()?.peerById(
            CallScreenPresenter.getRemotePeerId()
        )?.let {
            (it.isRemoteCameraOn && (it.callState == CallSession.CallState.CONNECTED
                    || it.callState == CallSession.CallState.ON_HOLD
                    || it.callState == CallSession.CallState.RECONNECTING))
        }
    }

    /**
     * myself true binds the signed-in account's avatar. false binds the remote contact's avatar,
     * taken from the conversation for CallScreenPresenter.getRemotePeerId(). Nothing happens when
     * that id is empty or the XMPP service reference is null.
     */
    fun updateAvatar(myself: Boolean) {
        callViewModel.apply {

            if (myself) {
                viewDataBinding.apply {

                    val avatarView = userAvatarImageView
                    val account =
                        AccountUtils.getAccountOrNull()
                    avatarView.bindAvatar(account, false)
                }
            } else {

                if (CallScreenPresenter.getRemotePeerId().length > 0) {

                    val service = XmppConnectionService.xmppConnectionServiceRef

                    if (service != null) {
                        if (conversation == null) {
                            conversation =
                                service.getConversation(
                                    Jid.of(
                                        CallScreenPresenter.getRemotePeerId()
                                    )
                                )
                        }
                        viewDataBinding.apply {
                            userAvatarImageView.bindAvatar(conversation?.contact,
                                false)


                        }
                    }
                }
            }
        }
    }


    /**
     * Clears the gesture listener first, then releases every remote renderer. The container and
     * the local surface are touched only while the fragment is not detached.
     */
    fun releaseRenderers() {
        floatingViewHelper?.listener = null
        renderersByJid.forEach { (_, view) ->
            view.release()
        }
        if (!isDetached) {
            viewDataBinding.container.removeAllViews()
            viewDataBinding.surfaceView.release()
        }
    }

    /**
     * Lays out the call screen from the current session in a fixed order: screen-share status,
     * thumbnail margins, the controls that are always shown, extra setup for a connected call, the
     * local preview mode, the profile frame by direction, and finally the remote grid sized by
     * peer count.
     */
    fun setupCallView() {
        val binding = viewDataBinding
        val statusBinding = viewDataBinding
        callViewModel.getWebrtcCallSession()?.rtcClient?.let {
            // Screen-share status is applied in a coroutine on the presenter's main dispatcher, so
            // it may land after the rest of this method.
            lifecycleScope.launch(
                mainDispatcher,
                block = { updateScreenShareStatus(statusBinding, this@VideoCallFragment, it) }
            )
        }
        updateScreenShareButton()
        callViewModel.thumbMarginStart = context?.resources?.getDimension(R.dimen.call_thumb_margin_start)?.toInt() ?: 0
        val statusBarHeight = context?.let { DisplayUtils.getStatusBarHeight(it as ContextWrapper) } ?: 0
        // The top margin is the action bar height plus the status bar height. For example, with a
        // 147 px action bar and a 63 px status bar the thumbnail sits 210 px down, below both
        // bars.
        callViewModel.thumbMarginTop = ((context as? ContextWrapper)?.let { with(DisplayUtils) { it.getActionBarSize() } } ?: 0) + statusBarHeight
        binding.card1.setOnClickListener(this@VideoCallFragment)
        val callState = callViewModel.currentCallSession?.currentCallSessionCallState
        ViewAnimations.slideOutAppBar(viewDataBinding.appBar, HideAppBarAction(viewDataBinding))
        binding.card1.showView()
        val headerIcon = binding.headerIcon
        headerIcon.showView()
        binding.speakerButton.showView()
        val controlsLayout = binding.controlsLayout
        controlsLayout.showView()
        // Only a connected call starts the timer, shows the overlay and hint, and slides the
        // controls in.
        if (callState == CallSession.CallState.CONNECTED) {
            val remoteContainer = binding.container
            remoteContainer.showView()
            headerIcon.showView()
            updateTimerVisibility()
            binding.controlsOverlay.showView()
            updateAddButton(active = true)
            remoteContainer.showView()
            setProfileFrameVisible(false)
            controlsLayout.showView()
            refreshCallState()
            ViewAnimations.slideIn(controlsLayout)
            autoHideTimer.start()
            setVideoHintVisible(View.VISIBLE)
            updateHdIcon()
        }
        // Only an on-hold call shows a still frame instead of the live local surface.
        if (callState == null || callState != CallSession.CallState.ON_HOLD) {
            viewDataBinding.surfaceView.showView()
        } else {
            updateLocalPreview(cameraMuted = false)
        }
        // Profile frame: shown for an incoming NEW_CALL and for an outgoing call not yet
        // connected, reconnecting or on hold; hidden when connected; otherwise left as it is.
        with(callViewModel.currentCallSession) {
            when {
                this == null -> {}

                currentCallSessionCallState == CallSession.CallState.NEW_CALL && callDirection == CallSession.Direction.INCOMING -> {
                    setProfileFrameVisible(true)
                }

                currentCallSessionCallState != CallSession.CallState.CONNECTED &&
                        currentCallSessionCallState != CallSession.CallState.RECONNECTING &&
                        currentCallSessionCallState != CallSession.CallState.ON_HOLD && callDirection == CallSession.Direction.OUTGOING -> {
                    controlsLayout.showView()
                    setProfileFrameVisible(true)
                }

                currentCallSessionCallState == CallSession.CallState.CONNECTED -> {
                    setProfileFrameVisible(false)
                }

                else -> {}
            }
        }
        val callLayout = viewDataBinding.container
        (callViewModel.getWebrtcCallSession())?.apply {
            // Grid by peer count. Three or more peers make two rows of quarter cells. Exactly two
            // make a top row of quarters and a bottom cell of full width and half height. One or
            // zero peers give the first row's first child the whole screen. Rows that are missing
            // or are not LinearLayouts are skipped.
            peerConnectionList?.apply {
                if (size > 2) {
                    resizeFirstTwoChildren(callLayout.getChildAt(0) as? LinearLayout)
                    resizeFirstTwoChildren(callLayout.getChildAt(1) as? LinearLayout)
                    callLayout.invalidate()
                } else if (size == 2) {
                    resizeFirstTwoChildren(callLayout.getChildAt(0) as? LinearLayout)
                    setChildSize(
                        callLayout.getChildAt(1) as? LinearLayout,
                        0,
                        DisplayUtils.getScreenWidth(),
                        DisplayUtils.getScreenHeight() / 2
                    )
                    callLayout.invalidate()
                } else {
                    (callLayout.getChildAt(0) as? LinearLayout)?.let {
                        setChildSize(
                            it,
                            0,
                            DisplayUtils.getScreenWidth(),
                            DisplayUtils.getScreenHeight()
                        )
                        callLayout.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Paints target black and then layers a blurred copy of source as its background. With a blur,
     * the video-off drawable is overlaid only when the camera is off and the image is cleared
     * otherwise. Without a blur, the drawable is shown on black.
     */
    fun showBlurredAvatar(target: AppCompatImageView, source: Bitmap, peerJid: String, isCameraOff: Boolean) {
        target.apply {
            setBackgroundColor(Color.BLACK)
            val blurredBitmap: Bitmap? = blurAvatar(
                peerJid,
                source
            )

            if (blurredBitmap != null) {
                background =
                    BitmapDrawable(this@VideoCallFragment.context?.resources, blurredBitmap)

                if (isCameraOff) {
                    setImageResource(R.drawable.ic_call_video_off_background)
                } else {
                    // Resource id 0 leaves the ImageView with no drawable, so only the blurred
                    // background shows.
                    setImageResource(0)
                }
            } else {
                setImageResource(R.drawable.ic_call_video_off_background)
            }

            showView()
        }
    }


    /**
     * visible true hides the blur overlay and slides the controls in; false shows the overlay and
     * slides the controls out.
     */
    fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            viewDataBinding.apply {
                globalBlurImageViewOverlay.hideView()
                ViewAnimations.slideIn(controlsLayout)
            }
        } else {
            viewDataBinding.apply {
                globalBlurImageViewOverlay.showView()
                ViewAnimations.slideOut2(controlsLayout)
            }
        }
    }


    /**
     * The HD badge is visible only when HD is enabled on the RTC client and it is not first
     * launch. Without an RTC client the badge keeps its current visibility.
     */
    fun updateHdIcon() {
        val rtcClient = callViewModel.getWebrtcCallSession()?.rtcClient
        if (rtcClient != null) {
            val icon = viewDataBinding.hdIcon
            if (rtcClient.isHDCallEnabled
                && callViewModel.isFirstLaunch
                    .not()
            ) {
                icon.showView()
            } else {
                icon.hideView()
            }
        }
    }

    /**
     * Sets the camera button's state. With exactly one peer, the button is enabled only when that
     * peer is connected, an RTC client exists and the user is not sharing the screen; otherwise it
     * is dimmed to 0.3 and disabled. With zero or several peers it is enabled.
     */
    fun updateAddParticipantButton() {
        val participantCount =
            callViewModel.getWebrtcCallSession()?.peerConnectionList?.size ?: 0
        if (participantCount == 1) {
            val session = callViewModel.getWebrtcCallSession()
            if (session != null) {
                if (session.peerConnectionList.values.elementAt(0).callState == CallSession.CallState.CONNECTED) {
                    val rtcClient = session.rtcClient
                    if (rtcClient != null && !rtcClient.isUserSharingScreen) {
                        viewDataBinding.cameraButton.apply {
                            alpha = 1.0f
                            isEnabled = true
                        }
                        return
                    }
                }
                viewDataBinding.cameraButton.apply {
                    alpha = 0.3f
                    isEnabled = false
                }
            }
        } else {
            viewDataBinding.cameraButton.apply {
                alpha = 1.0f
                isEnabled = true
            }
        }
    }

    /**
     * Needs non-empty stored text even when on hold. In that state the hold string is shown
     * instead of the stored text.
     */
    override fun showLastCallState() {
        val session = callViewModel.currentCallSession
        if (session != null && session.lastCallStateText.length > 0) {
            if (session.currentCallSessionCallState == CallSession.CallState.ON_HOLD) {
                showStatusText(
                    getString(R.string.call_state_on_hold),
                    false
                )
            } else {
                showStatusText(
                    session.lastCallStateText, false
                )
            }
        }
    }

    /**
     * Keyed on the first peer; nothing changes when there is none. When that peer reports no
     * screen-share support, the group update is posted to the view's queue instead of run inline.
     * A connected peer enables the share icon; any other state dims it to 0.5 and disables it.
     */
    fun updateScreenShareButton() {
        callViewModel.apply {
            CallScreenPresenter.getFirstPeer()?.run {
                val menu = viewDataBinding.toolbar
                if (isScreenShareSupported() == false) {
                    menu.group.post(
                        ShareScreenGroupShower(
                            menu
                        )
                    )
                } else if (callState == CallSession.CallState.CONNECTED) {
                    menu.rightIcon.apply {
                        alpha = 1.0f
                        isEnabled = true
                    }
                } else {
                    menu.rightIcon.apply {
                        alpha = 0.5f
                        isEnabled = false
                    }

                }
            }
        }
    }

    /**
     * Chooses toolbar visibility by state; it is skipped during first launch. Jitsi calls hide it.
     * A NEW_CALL shows it unless the first peer's status label equals the voice-call string.
     * CONNECTING hides it, and every other state shows it.
     */
    fun updateCallInfo() {
        if (callViewModel.isFirstLaunch) {
            return
        }

        callViewModel.currentCallSession?.let { currentSession ->
            if (currentSession.isJitsiCall) {
                setToolbarVisible(false)
            } else {
                when (currentSession.callState) {
                    CallSession.CallState.NEW_CALL -> {
                        callViewModel.run {
                            setToolbarVisible(
                                CallUtils.getCallStatusLabel(CallScreenPresenter.getFirstPeer())
                                    .equals(
                                        getString(R.string.voice_call)
                                    )
                                    .not()
                            )
                        }
                    }

                    CallSession.CallState.CONNECTING ->
                        setToolbarVisible(false)

                    else ->
                        setToolbarVisible(true)
                }
            }
        }
    }

    /**
     * The dimming work waits until the fragment is started and then runs on the presenter's main
     * dispatcher.
     */
    override fun onCallStarted() {
        lifecycleScope.launchWhenStarted {
            withContext(mainDispatcher) { ControlsDimmerCoroutine(this@VideoCallFragment) }
        }
    }


    /**
     * A connected call refreshes the mic status. Any other state only reveals the status label and
     * keeps its current text. Without a session it does nothing.
     */
    fun showCallStatus() {
        val webrtcCallSession = callViewModel.currentCallSession
        if (webrtcCallSession != null) {
            when (webrtcCallSession.currentCallSessionCallState) {
                CallSession.CallState.CONNECTED -> {
                    refreshCallState()
                }

                else -> {
                    viewDataBinding.timerText.apply {
                        showView()
                    }
                }
            }
        }
    }

    /**
     * The chronometer follows the controls: it is shown only when they are visible and it is not
     * first launch.
     */
    fun updateTimerVisibility() {
        if (!callViewModel.isFirstLaunch && viewDataBinding.controlsLayout.visibility == View.VISIBLE) {
            viewDataBinding.chronometer.apply { showView() }
        } else {
            viewDataBinding.chronometer.apply { hideView() }
        }
    }

    /**
     * Only error types 64, 65, 69 and 70 show the message, animated, on the main dispatcher; every
     * other type is ignored.
     */
    override fun onErrorCode(errorType: Int, message: String) {
        when (errorType) {
            64, 65, 69, 70 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    showStatusText(message, true)
                }
            }
        }
    }

    /**
     * Shows quick replies from a string array in the bottom sheet. It needs an attached activity,
     * which is also passed to the item listener.
     */
    fun showBusyCallOptions() {
        activity?.let {
            val listView = resources.getStringArray(R.array.busy_call_replies).toList() as ArrayList<String>

            with(bottomSheetManager) {
                setListItems(listView)
                showBusyCallBottomSheet(
                    requireContext(),
                    ChatSheetItemListener(it, listView)
                )
            }
        }
    }

    /**
     * Sets the minimize button's visibility. It is hidden when inactive or during first launch.
     * When active, a session with at least one peer hides it.
     */
    fun updateAddButton(active: Boolean) {
        val touchGroup = viewDataBinding.minimizeButton
        if (active && !callViewModel.isFirstLaunch) {
            val session = callViewModel.getWebrtcCallSession()
            session?.let {
                when {
                    it.peerConnectionList.size > 0 -> {
                        touchGroup.hideView()
                    }
                    it.checkIfAnyPeerConnectedOrReconnecting() -> {
                        touchGroup.showView()
                    }
                }
            }
        } else
            touchGroup.hideView()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden frame takes no layout space.
     */
    fun setProfileFrameVisible(visible: Boolean) {
        viewDataBinding.apply {
            imageViewProfileFrame.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Resumes video sending when the session's camera is on, attaches the local track to the local
     * surface and turns off hardware scaling. A false showPreview is upgraded to true when the
     * call is connected. If it is still false, the views are switched to their no-video state with
     * remote camera off and no track.
     */
    fun enableLocalVideo(showPreview: Boolean) {
        var enable = showPreview

        val session = callViewModel.currentCallSession
        if (session != null && session.isCameraOn) {
            callViewModel.getWebrtcCallSession()?.rtcClient?.let {
                try {
                    // A NullPointerException from the RTC client is only logged, so the rest of
                    // the setup still runs.
                    it.enableVideoSending(true)
                } catch (e: NullPointerException) {
                    Log2.log(
                        simpleTagName(),
                        "Exception ${e.localizedMessage}"
                    )
                }
            }
        }

        if (!enable) {
            val currentSession = callViewModel.currentCallSession
            enable = currentSession != null && currentSession.currentCallSessionCallState == CallSession.CallState.CONNECTED
        }

        callViewModel.getWebrtcCallSession()
            ?.rtcClient?.localVideoTrack?.apply {
                // A disposed track throws IllegalStateException on addSink, which is logged
                // instead of propagated.
                try {
                    addSink(
                        viewDataBinding.surfaceView
                    )

                } catch (
                    ex:
                    IllegalStateException
                ) {
                    Log2.log(
                        simpleTagName(), "MediaStreamTrack has been disposed.${ex.localizedMessage}"
                    )
                }
            }

        viewDataBinding.surfaceView
            .setEnableHardwareScaler(false)

        if (!enable) {
            updateLocalVideoState(
                isRemoteCameraOn = enable,
                hasVideoTrack = false
            )
        }
    }

    /**
     * Hands the permission intent to the RTC client, tells the presenter, clears the pending
     * intent and moves the screen to the background. Without an RTC client nothing happens, and
     * the pending intent is kept.
     */
    fun startScreenShare(intent: Intent) {
        callViewModel.apply {
            getWebrtcCallSession()?.rtcClient?.let {
                it.shareScreen(intent)
                shareScreen()
                pendingScreenShareIntent = null
                navigator?.moveToBackground()
            }
        }
    }


    /**
     * Stores fullscreen as the swapped flag and switches the layout on the main dispatcher. While
     * on hold the call is ignored and the flag stays unchanged.
     */
    fun setScreenShareMode(fullscreen: Boolean) {
        val session = callViewModel.currentCallSession
        if (session == null || session.currentCallSessionCallState != CallSession.CallState.ON_HOLD) {
            callViewModel.isViewsSwapped = fullscreen
            val shouldSwitch = callViewModel.isViewsSwapped
            lifecycleScope.launch(
                Dispatchers.Main,
                block = {
                    switchLayout(this@VideoCallFragment, shouldSwitch)
                }
            )
        }
    }

    /**
     * Returns true after hiding a sheet that was not already hidden, so callers can treat the back
     * action as consumed. Returns false when the sheet was already hidden.
     */
    override fun collapseMenuIfOpen(): Boolean {
        if (callingMenuBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return true
        }
        return false
    }

    /**
     * The video-request button is the inverse of the others: enabling shows the mic, camera and
     * switch-camera buttons and hides the request button. Skipped during first launch.
     */
    fun setControlsEnabled(enabled: Boolean) {
        if (callViewModel.isFirstLaunch) {
            return
        }
        val visibility = if (enabled) View.VISIBLE else View.GONE
        viewDataBinding.apply {
            switchCameraButton.visibility = visibility
            videoRequestButton.visibility = if (!enabled) View.VISIBLE else View.GONE
            micButton.visibility = visibility
            cameraButton.visibility = visibility
        }
    }

    /**
     * Without a session it does nothing; otherwise the mic status is applied in a main-dispatcher
     * coroutine.
     */
    fun refreshCallState() {
        callViewModel.currentCallSession?.let {
            lifecycleScope.launch(
                Dispatchers.Main,
                block = {
                    updateLocalMicStatus(this@VideoCallFragment, it)
                }
            )
        }
    }

    /**
     * A null peer id is passed on as an empty string.
     */
    fun updateRemoteCamera(peerJid: String?, cameraOff: Boolean) {
        lifecycleScope.launch(
            Dispatchers.Main,
            block = { CallStateUiLambda(this@VideoCallFragment, peerJid ?: "", cameraOff)(this) }
        )
    }

    /**
     * The text is stored on the session synchronously while the label update is posted, so
     * lastCallStateText already holds the new text when this returns, before the label changes.
     */
    override fun showStatusText(text: String, animate: Boolean) {
        lifecycleScope.launch(
            Dispatchers.Main,
            block = {
                updateStatusText(this@VideoCallFragment, text, animate)
            }
        )
        callViewModel.currentCallSession?.lastCallStateText =
            text
    }

    /**
     * Camera-off is read from the session at call time and captured into the lambda, so a change
     * made before the coroutine runs is not seen.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun updateLocalVideoState(isRemoteCameraOn: Boolean, hasVideoTrack: Boolean) {
        val session = callViewModel.currentCallSession
        val cameraOff = session != null && !session.isCameraOn
        lifecycleScope.launch(Dispatchers.Main) {
            UpdateCallViewsLambda(
                this@VideoCallFragment, hasVideoTrack, isRemoteCameraOn, cameraOff
            )(this)
        }
    }

    /**
     * Main state dispatcher; it does nothing when the fragment is not added. Before the per-state
     * branch it refreshes the share icon, the toolbar and the HD badge. It also hides the
     * video-request button for an incoming call that has left NEW_CALL. States without a branch
     * change nothing further.
     */
    override fun onCallStateChanged(callState: Int) {
        if (!isAdded) {
            return
        }

        updateScreenShareButton()
        updateCallInfo()
        updateHdIcon()

        if (callState != CallSession.CallState.NEW_CALL && CallUtils.getCallDirection() == CallSession.Direction.INCOMING) {
            viewDataBinding.videoRequestButton.hideView()
        }


        when (callState) {
            CallSession.CallState.NEW_CALL -> {

                // Outgoing calls show the first peer's status label; incoming calls show the
                // voice-call string.
                if (callViewModel.isOutgoingCall()) {
                    callViewModel.run {
                        showStatusText(
                            CallUtils.getCallStatusLabel(CallScreenPresenter.getFirstPeer()),
                            false
                        )
                    }
                } else {
                    getString(R.string.voice_call)
                        .run {
                            showStatusText(
                                this, false
                            )
                        }
                }
                updateAddParticipantButton()

                // isAudioOn is read before the launch, so the icon reflects the value at this
                // moment.
                callViewModel.currentCallSession?.apply {
                    val audioOn = isAudioOn
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewDataBinding.micButton.setImageResource(
                            if (audioOn) R.drawable.ic_call_mic_on else R.drawable.ic_call_mic_off
                        )
                    }
                }
            }

            CallSession.CallState.RINGING -> {
                val status = getString(R.string.call_state_ringing)
                showStatusText(CallUtils.getUnavailableMessage(status), false)
            }

            // With one peer, the busy label is shown and stored on the active peer unless that
            // peer's state is 7. With zero or several peers the label is cleared and hidden.
            CallSession.CallState.BUSY -> {
                val size = callViewModel.getWebrtcCallSession()?.peerConnectionList?.size ?: 0

                if (size == 1) {
                    val state = callViewModel.getWebrtcCallSession()?.peerConnectionList
                        ?.values
                        ?.elementAt(0)
                        ?.callState

                    if (state != 7) {
                        viewDataBinding.timerText.showView()
                        viewDataBinding.timerText.text = getString(R.string.call_state_busy)
                        CallUtils.getActivePeer()?.setLastCallStateText(getString(R.string.call_state_busy))
                    }
                } else {
                    val label = viewDataBinding.timerText
                    label.text = String.empty()
                    viewDataBinding.timerText.hideView()
                }
            }

            // On an incoming call the accept animation and button are removed once connecting
            // starts.
            CallSession.CallState.CONNECTING -> {
                if (!callViewModel.isOutgoingCall()) {
                    val binding = viewDataBinding
                    stopAcceptAnimation()
                    binding.acceptButton.hideView()
                }

                val status = getString(R.string.call_state_connecting)
                showStatusText(status, false)
            }

            // Video mode follows the session's camera flag. On first launch only the video tracks
            // are refreshed, and the rest of the connected setup is skipped.
            CallSession.CallState.CONNECTED -> {
                val session = callViewModel.getWebrtcCallSession()
                session?.rtcClient?.changeVideoMode(session.isCameraOn)
                if (callViewModel.isFirstLaunch) {
                    refreshVideoTracks()
                    return
                }
                val binding = viewDataBinding
                binding.timerText.hideView()
                binding.imageViewProfileFrame.hideView()
                binding.userAvatarImageView.hideView()
                updateTimerVisibility()
                binding.textViewUserName.hideView()
                binding.videoHintIcon.showView()
                updateAddButton(active = true)
                setControlsEnabled(true)

                // Restores every control to full opacity and re-enables it, undoing the 0.3
                // dimming applied on hold.
                viewDataBinding.apply {
                    micButton.alpha = 1.0f
                    speakerButton.alpha = 1.0f
                    switchCameraButton.alpha = 1.0f
                    cameraButton.alpha = 1.0f
                    cameraButton.isEnabled = true
                    switchCameraButton.isEnabled = true
                    speakerButton.isEnabled = true
                    micButton.isEnabled = true
                }

                CallSoundPlayer.stopCallSound(
                    CallSoundPlayer.player
                )

                if (callViewModel.isOutgoingCall() && !callViewModel.isFirstLaunch) {
                    ViewAnimations.slideIn(binding.controlsLayout)
                } else {
                    binding.acceptButton.hideView()
                    binding.callAcceptBg.hideView()
                }

                updateLocalVideoVisibility()

                // The start time is recorded only once; a value above zero from an earlier
                // connection is kept, so the timer keeps counting when the screen is re-entered.
                // For example, if the call connected at elapsedRealtime 100000 and the screen
                // reopens at 160000, the chronometer shows 1:00.
                if ((callViewModel.currentCallSession?.callTimerTime ?: 0L) <= 0L) {
                    callViewModel.currentCallSession?.callTimerTime = SystemClock.elapsedRealtime()
                }

                enableLocalVideo(true)

                val chronometer = viewDataBinding.chronometer
                chronometer.showView()
                val timerSession = callViewModel.getWebrtcCallSession()
                chronometer.base =
                    if (timerSession != null && timerSession.callTimerTime != 0L) timerSession.callTimerTime
                    else SystemClock.elapsedRealtime()
                chronometer.start()

                refreshCallState()
                autoHideTimer.start()
                updateAddParticipantButton()
                refreshVideoTracks()
                setVideoHintVisible(View.VISIBLE)
            }

            // While reconnecting, the hint is hidden, the profile frame keeps its space but is
            // invisible, and the only peer's blurred still is shown on the overlay. The
            // chronometer keeps counting from the stored start.
            CallSession.CallState.RECONNECTING -> {
                updateLocalVideoVisibility()
                setVideoHintVisible(View.GONE)
                viewDataBinding.imageViewProfileFrame.visibility = View.INVISIBLE

                callViewModel.getWebrtcCallSession()?.peerConnectionList?.let { peers ->
                    if (peers.size == 1) {
                        showRemoteFrame(peers.keys.first(), false, viewDataBinding.globalBlurImageViewOverlay)
                    }
                }

                val status = getString(R.string.call_state_reconnecting)
                showStatusText(status, false)

                val chronometer = viewDataBinding.chronometer
                chronometer.showView()
                val timerSession = callViewModel.getWebrtcCallSession()
                chronometer.base =
                    if (timerSession != null && timerSession.callTimerTime != 0L) timerSession.callTimerTime
                    else SystemClock.elapsedRealtime()
                chronometer.start()
                updateAddParticipantButton()
            }

            // On hold, video sending stops and the controls are dimmed to 0.3 and disabled. A
            // blurred still of the first peer is shown on the overlay and brought to the front
            // inside card2.
            CallSession.CallState.ON_HOLD -> {
                val binding = viewDataBinding
                binding.imageViewProfileFrame.hideView()
                binding.userAvatarImageView.hideView()
                binding.acceptButton.hideView()
                binding.callAcceptBg.hideView()
                binding.textViewUserName.hideView()
                binding.chronometer.hideView()

                callViewModel.getWebrtcCallSession()?.rtcClient?.changeVideoMode(false)

                setVideoHintVisible(View.GONE)
                updateAddParticipantButton()
                setControlsEnabled(true)
                refreshCallState()

                viewDataBinding.apply {
                    micButton.alpha = 0.3f
                    speakerButton.alpha = 0.3f
                    switchCameraButton.alpha = 0.3f
                    cameraButton.alpha = 0.3f
                    cameraButton.isEnabled = false
                    switchCameraButton.isEnabled = false
                    speakerButton.isEnabled = false
                    micButton.isEnabled = false
                }

                if (!callViewModel.isFirstLaunch) {
                    ViewAnimations.slideIn(binding.controlsLayout)
                    updateLocalPreview(cameraMuted = false)
                }

                val session = callViewModel.getWebrtcCallSession()
                val frameImage = binding.globalBlurImageViewOverlay
                if (session != null) {
                    val peers = session.peerConnectionList
                    if (peers != null && !peers.isEmpty()) {
                        showRemoteFrame(peers.keys.first(), false, frameImage)
                    }
                }
                binding.card2.bringChildToFront(frameImage)

                showStatusText(getString(R.string.call_state_on_hold), false)
            }
        }
    }

    /**
     * Applies only to a single-peer call. The switch-camera button follows the local camera. With
     * the camera on, the local track is attached and the preview is live unless the call is on
     * hold or reconnecting. With the camera off, remote-profile views are adjusted according to
     * both cameras, and the preview becomes a still.
     */
    fun updateLocalVideoVisibility() {
        val session = callViewModel.getWebrtcCallSession()
        if (session != null && session.peerConnectionList.size == 1) {
            val cameraOn = session.isCameraOn
            viewDataBinding.switchCameraButton.apply {
                isEnabled = cameraOn
                alpha = if (cameraOn) 1.0f else 0.3f
            }

            if (session.isCameraOn) {
                viewDataBinding.localFrameImage.hideView()
                // During first launch the local card stays hidden even with the camera on.
                if (!callViewModel.isFirstLaunch) {
                    viewDataBinding.card1.showView()
                } else {
                    viewDataBinding.card1.hideView()
                }

                callViewModel.getWebrtcCallSession()?.rtcClient?.localVideoTrack?.apply {
                    try {
                        addSink(
                            viewDataBinding.surfaceView
                        )
                    } catch (
                        ex:
                        IllegalStateException
                    ) {
                        Log2.log(
                            simpleTagName(),
                            "MediaStreamTrack has been disposed.${ex.localizedMessage}"
                        )
                    }
                }
                viewDataBinding.surfaceView.showView()
                val binding = viewDataBinding
                binding.cameraButton.setImageResource(R.drawable.ic_call_camera_on)
                if (!callViewModel.isViewsSwapped) {
                    binding.touchFrame.bringChildToFront(
                        binding.chronometer
                    )
                }
                if (!session.isCallOnHold && session.callState != CallSession.CallState.RECONNECTING) {
                    updateLocalPreview(cameraMuted = true)
                } else {
                    updateLocalPreview(cameraMuted = false)
                }
            } else {
                viewDataBinding.cameraButton.setImageResource(R.drawable.ic_call_camera_off)
                val peerMap = callViewModel.getWebrtcCallSession()?.peerConnectionList
                if (peerMap != null) {
                    val remoteCameraOff =
                        if (!peerMap.isEmpty()) !peerMap.values.first().isRemoteCameraOn else false

                    // Only continue while the single remote peer is connected, reconnecting or on hold
                    var peerActive = true
                    if (!peerMap.isEmpty()) {
                        val peer = peerMap.values.first()
                        if (peer.callState != CallSession.CallState.CONNECTED && peer.callState != CallSession.CallState.ON_HOLD && peer.callState != CallSession.CallState.RECONNECTING) {
                            peerActive = false
                        }
                    }

                    if (peerActive) {
                        val localSession = callViewModel.currentCallSession
                        val localCameraOff = localSession != null && !localSession.isCameraOn
                        val stateSession = callViewModel.currentCallSession
                        val currentState = stateSession?.currentCallSessionCallState

                        // && binds before ||, so the updater runs when the local camera is off, or
                        // when the remote camera is off and the views are not swapped.
                        if (localCameraOff || remoteCameraOff && !callViewModel.isViewsSwapped) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                CallControlsUpdater(
                                    localCameraOff, remoteCameraOff, this@VideoCallFragment, currentState
                                ).run()
                            }
                        }

                        // With both cameras on, the remote avatar, frame and name are hidden.
                        if (!localCameraOff && !remoteCameraOff) {
                            viewDataBinding.apply {
                                userAvatarImageView.hideView()
                                imageViewProfileFrame.hideView()
                                textViewUserName.hideView()
                            }
                        } else if (localCameraOff && remoteCameraOff) {
                            updateRemoteCamera(
                                String.empty(),
                                !remoteCameraOff
                            )
                        }
                    }
                }
                // The camera-off path always ends on the still preview.
                updateLocalPreview(cameraMuted = false)
            }
        }
    }

    /**
     * Registers with EventBus; EventBus throws if the subscriber is already registered, so this
     * must pair with the unregister in onDestroyView. It then wires the listeners, finishes any
     * pending switch to video, refreshes the speaker icon, share button and toolbar, and creates
     * the menu sheet behaviour hidden.
     */
    override fun initUserInterface(rootView: View) {
        EventBus.getDefault().register(this)
        updateCallerName()

        viewDataBinding.apply {

            fun setupListeners() {
                card1.setOnClickListener(this@VideoCallFragment)
                ViewAnimations.setupCallView(switchCameraButton, this@VideoCallFragment)
                acceptButton.setOnClickListener(this@VideoCallFragment)
                ViewAnimations.setupCallView(cameraButton, this@VideoCallFragment)
                ViewAnimations.setupCallView(micButton, this@VideoCallFragment)
                headerIcon.setOnClickListener(this@VideoCallFragment)
                ViewAnimations.setupCallView(speakerButton, this@VideoCallFragment)
                videoRequestButton.setOnClickListener(this@VideoCallFragment)
                ViewAnimations.setupCallView(endCallButton, this@VideoCallFragment)
                minimizeButton.setOnClickListener(this@VideoCallFragment)
                globalBlurImageViewOverlay.setOnClickListener(this@VideoCallFragment)
                // Every listed view shares onClick, which dispatches by view id.
                toolbarHolder.root.setOnClickListener(this@VideoCallFragment)
                viewDataBinding.toolbar.rightIcon.setOnClickListener(
                    this@VideoCallFragment
                )
                viewDataBinding.toolbar.subtitleText.setOnClickListener(
                    this@VideoCallFragment
                )
                viewDataBinding.toolbar.leftIcon.setOnClickListener(
                    this@VideoCallFragment
                )
                viewDataBinding.toolbar.titleText.setOnClickListener(
                    this@VideoCallFragment
                )
            }


            fun handleWebrtcSession(
                webrtcCallSession: CallSession
            ) {
                refreshCallState()
                val switchToVideoCallIsGoingOn = webrtcCallSession.switchToVideoCallIsGoingOn
                // The flag is reset before the mic icon update so that the update runs once per
                // switch to video.
                if (switchToVideoCallIsGoingOn) {
                    webrtcCallSession.switchToVideoCallIsGoingOn = false
                    lifecycleScope.launch(Dispatchers.Main) { MicIconUpdater(this@VideoCallFragment)() }
                }
            }

            setupListeners()

            val webrtcCallSession = callViewModel.currentCallSession
            if (webrtcCallSession != null) {
                handleWebrtcSession(
                    webrtcCallSession
                )
            }


            // A null event takes the same path the bus uses for UpdateAudioOutputIcon, so the icon
            // matches the current route from the start.
            onUpdateSpeakerIcon(null)
            updateScreenShareButton()

            updateCallInfo()
            val menuBinding = viewDataBinding
            callingMenuBottomSheetBehavior =
                BottomSheetBehavior.from(menuBinding.toolbar.layout)
            callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

            menuBinding.menuButton.setOnClickListener(
                // Opens the calling menu sheet, as the audio screen's menu button does.
                View.OnClickListener { callingMenuBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
            )
        }
    }

    /**
     * This route callback, like the speaker, headset and earpiece ones below, only changes the
     * speaker icon. Each waits until the fragment is started and then runs on the presenter's main
     * dispatcher.
     */
    override fun routeToBluetooth() {
        lifecycleScope.launchWhenStarted {
            withContext(mainDispatcher) { viewDataBinding.speakerButton.setImageResource(R.drawable.ic_call_bluetooth) }
        }
    }

    override fun routeToSpeaker() {
        lifecycleScope.launchWhenStarted {
            withContext(mainDispatcher) { viewDataBinding.speakerButton.setImageResource(R.drawable.ic_call_speaker_on) }
        }
    }

    /**
     * Saves the chronometer's base in the presenter so the elapsed time can be restored later.
     */
    override fun saveCallTimerBase() {
        callViewModel.setCallTimerTime(viewDataBinding.chronometer.base)
    }

    override fun routeToHeadset() {
        lifecycleScope.launchWhenStarted {
            withContext(mainDispatcher) { viewDataBinding.speakerButton.setImageResource(R.drawable.ic_call_headset) }
        }
    }

    override fun routeToEarpiece() {
        lifecycleScope.launchWhenStarted {
            withContext(mainDispatcher) { viewDataBinding.speakerButton.setImageResource(R.drawable.ic_call_speaker_off) }
        }
    }

    /**
     * Renderers are released before super.onDestroyView() because releaseRenderers reads
     * viewDataBinding. Unregistering stops bus delivery, cancelling the timer keeps onFinish from
     * toggling controls afterwards, and quality monitoring is stopped.
     */
    override fun onDestroyView() {
        releaseRenderers()
        EventBus.getDefault().unregister(this)
        autoHideTimer.cancel()
        videoHintHelper.stopMonitoring()
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; it forwards the remote stream to the same path onViewCreated
     * uses for an existing stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddRemoteEvent(event: AddRemoteEvent) {
        Log2.log(simpleTagName(), "onAddRemoteEvent")

        onRemoteStreamAdded(event.remoteMediaStream, event.peerId)
    }

    /**
     * Waits until the fragment is resumed. With a single device the speaker button is disabled;
     * only onUpdateSpeakerIcon enables it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioOutPutDeviceListUpdate(event: AudioOutPutDeviceListUpdated) {
        lifecycleScope.launchWhenResumed {
            val devices = VelvilixAudioManager.getInstance(VelvilixApp.instance()).getMapOfAudioDevice()
            if (devices.size == 1) {
                viewDataBinding.speakerButton.isEnabled = false
            }
            alertDialog?.dismiss()
        }
    }

    /**
     * A decline event ends the call with the presenter's call type, whatever the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallDeclineEvent(event: CallDeclineEvent) {
        callViewModel.endCall(callViewModel.getCallType())
    }

    /**
     * Dispatches by view id, one branch per click; ids written as raw numbers are matched by
     * value.
     */
    override fun onClick(v: View) {
        when (v.id) {
            2131430000 -> {
                toggleControlsVisibility()
                return
            }
            R.id.switch_camera_button -> {
                try {
                    val session = callViewModel.currentCallSession
                    if (session != null) {
                        val cameraManager = VelvilixApp.instance().getSystemService("camera") as CameraManager
                        val availableCamera = cameraManager.cameraIdList

                        // With more than two camera ids, it toggles explicitly between the
                        // session's front and back ids. For example, with ids 0, 1 and 2 and the
                        // front camera active, the back id is chosen. A null target id leaves an
                        // empty string to pass.
                        if (availableCamera.size > 2) {
                            var cameraId = ""
                            if (session.currentCameraCallID == session.frontCameraID) {
                                session.backCameraID?.let { cameraId = it }
                            } else {
                                session.frontCameraID?.let { cameraId = it }
                            }

                            val callback = CameraSwitchHandler2(session, cameraId, this)
                            session.switchCamera(
                                callback,
                                cameraId
                            )
                        } else {
                            // With two or fewer cameras, the handler is given an empty camera id.
                            val callback = CameraSwitchHandler(session, this)
                            session.switchCamera(
                                callback,
                                String.empty()
                            )
                        }
                    }
                } catch (e: Exception) {

                    Log2.log(
                        simpleTagName(),
                        "cameraSwitchErrorError ${e.localizedMessage}"
                    )
                }

                return
            }
            R.id.accept_button -> {

                // Pending notification peers are cleared before the call is accepted.
                callViewModel.getCallService()?.apply {
                    velvilixCallData?.apply {
                        callNotificationPeersList?.clear()
                    }
                }
                viewDataBinding.apply sub@{
                    // One peer shows the connecting text; a group call hides the label.
                    val peerCount = callViewModel.getWebrtcCallSession()?.peerConnectionList?.size ?: 0
                    if (peerCount == 1) {
                        showCallStatus()
                        timerText.text = VelvilixApp.instance().getString(R.string.call_state_connecting)
                    } else {

                        this@sub.timerText.hideView()
                    }
                    stopAcceptAnimation()
                    callViewModel.navigator?.acceptCall()
                }

                return
            }
            R.id.mute_button -> {
                callViewModel.currentCallSession?.let { session ->
                    if (session.isCallOnHold) {
                        Toast.makeText(requireContext(), R.string.call_on_cant_while_call_is_on_hold, Toast.LENGTH_SHORT).show()
                    } else {
                        // Worked case: with audio on, enableAudio(false) runs, isMicMuted becomes
                        // true and isAudioOn becomes false, so every peer is sent muted true. The
                        // keys are copied with toList before the sends.
                        session.enableAudio(!session.isAudioOn)
                        session.isMicMuted = session.isAudioOn

                        session.isAudioOn = !session.isAudioOn

                        refreshCallState()

                        val keys = callViewModel.getWebrtcCallSession()?.peerConnectionList?.keys

                        if (keys != null) {
                            for (it in keys.toList()) {
                                callViewModel.getCallService()?.sendCallMuteUnMuteMessage(
                                    !session.isAudioOn,
                                    session.callType,
                                    it
                                )

                            }
                        }
                    }
                }

                return
            }
            R.id.camera_button -> {

                callViewModel.apply {

                    // The camera mute flag is flipped before the presenter switches the video
                    // mode.
                    currentCallSession?.apply {
                        isCameraMuted = !isCameraMuted
                    }
                    switchVideoMode(false, true)
                }

                return
            }
            R.id.call_back_button -> {

                // For a single peer that is not connected, the current status text is stored so it
                // can be replayed. Group calls hide the label. Back navigation follows in every
                // case.
                callViewModel.getWebrtcCallSession()?.apply {
                    if (peerConnectionList.size == 1) {

                        if (peerConnectionList.values.elementAt(0).callState != CallSession.CallState.CONNECTED) {
                            viewDataBinding.timerText.text?.toString()?.let {
                                lastCallStateText = it
                            }
                        }

                    } else {
                        viewDataBinding.timerText.apply {
                            hideView()
                        }
                    }
                }

                callViewModel.navigator
                    ?.onBackPressed()
                return
            }
            R.id.speaker_button -> {
                // Audio device setup runs on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) { AudioDeviceSetup(this@VideoCallFragment)() }

                return
            }
            R.id.video_request_button -> {

                val session = callViewModel.currentCallSession
                // Acts only on an incoming call still in NEW_CALL.
                if (session != null && session.currentCallSessionCallState == CallSession.CallState.NEW_CALL && callViewModel.callDirection == CallSession.Direction.INCOMING) {
                    if (callViewModel.hasConversation()) {
                        activity?.let {
                            DialogHelper.showExtendedPrivacyDialog(
                                it, childFragmentManager, PinDialogListener(
                                    this@VideoCallFragment
                                )
                            )
                        }
                    } else {
                        showBusyCallOptions()
                    }
                }

                return
            }
            R.id.end_call_button -> {
                endCall()
                return
            }

            R.id.end_incoming_call -> {
                endCall()
                return
            }
            R.id.minimize_button -> {
                callViewModel.navigator?.openMenu()
                return
            }
            R.id.resume_call_layout -> {
                // Uses the CallService singleton's session rather than the presenter's, marks the
                // connection active, and releases the hold.
                CallService.getInstance().currentCallSession?.run {
                    VOIPConnectionService.connection?.setActive()
                    putCallOnHold(false)
                }

                return
            }
            // Launches the capture intent; ActivityResultHandler receives the result.
            2131430527, R.id.rightIcon -> {
                val currSession = callViewModel.getWebrtcCallSession()
                currSession?.apply {
                    rtcClient?.let {
                        val intent = it.provideShareScreenIntent()
                        shareScreenLauncher.launch(intent)
                    }
                }
            }

            // The menu is collapsed first. Without a conversation, the activity is cast to
            // WebrtcCallActivity, which throws ClassCastException under any other host.
            2131430523, R.id.leftIcon -> {
                collapseMenuIfOpen()
                if (callViewModel.hasConversation()) {
                    activity?.let {
                        DialogHelper.showExtendedPrivacyDialog(
                            it, childFragmentManager, VideoPinListener(
                                this@VideoCallFragment
                            )
                        )
                    }
                } else {
                    (activity as WebrtcCallActivity).onAddParticipantClicked()
                }
                return
            }
        }
    }

    /**
     * Creates the gesture helper with activePointerId -1 and computes the thumbnail margins the
     * same way setupCallView does. ownJid falls back to an empty string when there is no account.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        floatingViewHelper = VideoGestureHandler().apply {
            activePointerId = -1
        }
        callViewModel.thumbMarginStart =
            context?.resources?.getDimension(R.dimen.call_thumb_margin_start)?.toInt() ?: 0
        val statusBarHeight = context?.let { DisplayUtils.getStatusBarHeight(it as ContextWrapper) } ?: 0
        callViewModel.thumbMarginTop = ((context as? ContextWrapper)?.let { with(DisplayUtils) { it.getActionBarSize() } } ?: 0) + statusBarHeight
        ownJid =
            AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toEscapedString()
                ?: ""
    }

    /**
     * Returning true claims every gesture, so the RecyclerView sends the following events to
     * onTouchEvent instead of its children.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return true
    }

    /**
     * Cancels the monitor's job and sets it to null when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        callStateMonitor.get().apply {
            job?.cancel(null)
            job = null
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * Any peer change refreshes the peer name in a coroutine, then the minimize button and the
     * camera button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPeerStateUpdateEvent(event: PeerStateUpdateEvent) {
        val activePeerJid = event.jid
        lifecycleScope.launchWhenCreated { PeerNameUpdate(this@VideoCallFragment, activePeerJid)() }
        updateAddButton(true)
        updateAddParticipantButton()
    }

    /**
     * Waits 700 ms and then checks isAdded, since the fragment may be gone by then. The avatar is
     * refreshed only while it is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBookUpdateEvent(event: PhoneBookUpdateEvent) {
        lifecycleScope.launch {
            delay(700L)
            if (!isAdded) {
                return@launch
            }
            viewDataBinding.apply {
                val avatar = userAvatarImageView
                if (avatar.visibility == View.VISIBLE) {
                    updateAvatar(false)
                }
            }
        }
    }

    /**
     * Acts only while the views are swapped. Masking drops the pointer-index bits, and only
     * ACTION_UP toggles the controls.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (callViewModel.isViewsSwapped) {
            if ((e.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                toggleControlsVisibility()
            }
        }
    }

    /**
     * The button stays disabled until the device map is read, and is enabled again only with more
     * than one device. Icon mapping: the earpiece, speaker, headset and bluetooth ordinals pick
     * their own icon; a null or any other option falls back to the earpiece icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSpeakerIcon(event: UpdateAudioOutputIcon?) {
        viewDataBinding.speakerButton.isEnabled = false
        lifecycleScope.launchWhenCreated {
            VelvilixAudioManager.getInstance(VelvilixApp.instance()).getMapOfAudioDevice().let { mapOfDevices ->
                if (mapOfDevices.size > 1) {
                    viewDataBinding.speakerButton
                        .apply { isEnabled = true }
                }


                val currentCallSession = callViewModel.getCallService()?.currentCallSession
                val audioOut = currentCallSession?.audioOption
                if (((audioOut == null) || audioOut != AudioOutputTypes.EARPIECE.ordinal)) {
                    if (((audioOut == null) || audioOut != AudioOutputTypes.SPEAKER.ordinal)) {
                        if (((audioOut == null) || audioOut != AudioOutputTypes.HEADSET.ordinal)) {
                            if (((audioOut == null) || audioOut != AudioOutputTypes.BLUETOOTH.ordinal)) {
                                routeToEarpiece()
                            } else {
                                routeToBluetooth()
                            }
                        } else {
                            routeToHeadset()
                        }
                    } else {

                        routeToSpeaker()
                    }
                } else {
                    routeToEarpiece()
                }
            }
        }
    }

    /**
     * Initialises the local renderer and, for a NEW_CALL, sets up the incoming or outgoing layout
     * and the local preview. It then replays the current state, attaches any existing remote
     * stream, starts the auto-hide timer and begins observing quality updates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callMode = callViewModel.callDirection
        initVideoRenderers()
        val session = callViewModel.currentCallSession
        if (session != null && session.callState == CallSession.CallState.NEW_CALL) {
            refreshCallState()
            var showPreview = false
            if (callMode == CallSession.Direction.INCOMING) {
                val binding = viewDataBinding
                binding.card1.showView()
                if (callViewModel.currentCallSession?.currentCallSessionCallState == CallSession.CallState.NEW_CALL) {
                    val status = getString(R.string.voice_call)
                    showStatusText(status, false)
                }
                binding.acceptButton.showView()
                binding.callAcceptBg.showView()

                // Incoming calls start with the call controls hidden and the video-request button
                // shown.
                setControlsEnabled(false)

                if (isAdded) {
                    val currentSession = callViewModel.currentCallSession
                    if (currentSession != null && currentSession.callDirection == CallSession.Direction.INCOMING &&
                        currentSession.callState == CallSession.CallState.NEW_CALL
                    ) {
                        acceptPulseAnimator =
                            ViewAnimations.createPulseAnimator(viewDataBinding.callAcceptBg)
                        acceptPulseAnimator?.start()

                        val status = getString(R.string.voice_call)
                        showStatusText(status, false)
                    }
                }

                // showPreview becomes true only when the call is connected or on hold; otherwise
                // enableLocalVideo receives false.
                if (PermissionSettings.hasCameraPermission) {
                    val connectedSession = callViewModel.currentCallSession
                    if (connectedSession == null || connectedSession.currentCallSessionCallState != CallSession.CallState.CONNECTED) {
                        val reconnectingSession = callViewModel.currentCallSession
                        if (reconnectingSession != null && reconnectingSession.currentCallSessionCallState == CallSession.CallState.ON_HOLD) {
                            showPreview = true
                        }
                    } else {
                        showPreview = true
                    }
                    enableLocalVideo(showPreview)
                }
            } else if (callMode == CallSession.Direction.OUTGOING) {
                val binding = viewDataBinding
                binding.card1.showView()
                binding.acceptButton.hideView()

                // An outgoing call with one peer restores that peer's last status text.
                callViewModel.getWebrtcCallSession()?.peerConnectionList?.let { peerList ->
                    if (peerList.size == 1) {
                        peerList.values.firstOrNull()?.let { peer ->
                            showStatusText(peer.lastCallStateText, false)
                        }
                    }
                }

                if (activity != null) {
                    val callActivity = activity as WebrtcCallActivity
                    if (callActivity.checkPermissions(PermissionSettings.getCallPermissions(2))) {
                        val connectedSession = callViewModel.currentCallSession
                        if (connectedSession == null || connectedSession.currentCallSessionCallState != CallSession.CallState.CONNECTED) {
                            val reconnectingSession = callViewModel.currentCallSession
                            if (reconnectingSession != null && reconnectingSession.currentCallSessionCallState == CallSession.CallState.ON_HOLD) {
                                showPreview = true
                            }
                        } else {
                            showPreview = true
                        }
                        enableLocalVideo(showPreview)
                    }
                }
            }
        }

        // Replays the current state through onCallStateChanged so the freshly created view catches
        // up; with no session the value 7 is passed.
        onCallStateChanged(callViewModel.currentCallSession?.currentCallSessionCallState ?: 7)

        // A stream that arrived before the view existed is attached here.
        CallUtils.getActivePeer()?.run {
            getMediaStream()?.let {
                onRemoteStreamAdded(it, id)
            }
        }

        autoHideTimer.start()
        updateAddParticipantButton()
        updateAddButton(active = true)

        // VideoCallEventCallback receives quality updates only while the view lifecycle is active.
        videoHintHelper.quality.observe(viewLifecycleOwner, Observer(VideoCallEventCallback(this)))
    }

    /**
     * Rebuilds the remote area for a single-peer call. It does nothing unless the fragment is
     * resumed and not being removed, or when the call has zero or several peers. A
     * NullPointerException is caught and logged.
     */
    fun refreshVideoTracks() {
        try {
            if (isResumed && !isRemoving) {
                val map = callViewModel.getWebrtcCallSession()?.peerConnectionList?.takeIf { it.size == 1 }
                if (map != null) {
                    val participant = map.values.elementAt(0)
                    updateControls()
                    // On first launch only the remote camera state is updated, and the container
                    // is left untouched.
                    if (callViewModel.isFirstLaunch) {
                        updateRemoteCamera(
                            participant.id,
                            participant.isRemoteCameraOn
                        )
                    } else {
                        viewDataBinding.apply {
                            globalBlurImageViewOverlay.hideView()
                            container.removeAllViews()
                            card1.showView()
                            hideRemoteProfile()
                        }

                        val host =
                            LinearLayout(
                                viewDataBinding.container.context
                            )
                        host.orientation = LinearLayout.HORIZONTAL

                        val trackCount = participant.getMediaStream()?.videoTracks?.size ?: 0
                        var rendererAdded = false
                        // A renderer is added only when the stream has exactly one video track and
                        // the peer is connected, on hold, reconnecting or flagged with a new
                        // track. The flag is reset after use.
                        if (trackCount == 1) {
                            val track = participant.getMediaStream()?.videoTracks?.get(0)
                            if (track != null && (participant.callState == CallSession.CallState.CONNECTED
                                        || participant.callState == CallSession.CallState.ON_HOLD
                                        || participant.callState == CallSession.CallState.RECONNECTING
                                        || participant.isNewVideoTrackAdded())
                            ) {
                                host.addView(
                                    createRemoteRenderer(
                                        map.keys.elementAt(0),
                                        participant.getMediaStream()?.videoTracks?.get(0)
                                    )
                                )
                                updateLocalVideoState(
                                    isRemoteCameraOn = participant.isRemoteCameraOn,
                                    hasVideoTrack = true
                                )
                                val isRemoteCameraOn = participant.isRemoteCameraOn
                                updateRemoteCamera(participant.id, isRemoteCameraOn)
                                participant.setNewVideoTrackAdded(false)
                                rendererAdded = true
                            }
                        }
                        // Fallback when no renderer was added: the session stores the calling
                        // text, a placeholder with the peer's info is shown, and the views switch
                        // to the no-video state.
                        if (!rendererAdded) {
                            callViewModel.currentCallSession
                                ?.lastCallStateText =
                                    VelvilixApp.instance().getString(R.string.call_state_calling)
                            host.addView(
                                createPeerPlaceholder(
                                    participant,
                                    host.context
                                )
                            )
                            showPeerInfo(
                                participant,
                                map.keys.elementAt(0)
                            )
                            updateLocalVideoState(
                                isRemoteCameraOn = false,
                                hasVideoTrack = false
                            )
                        }
                        // The host's single child gets the full screen size before the host joins
                        // the container.
                        setChildSize(
                            host,
                            0, DisplayUtils.getScreenWidth(),
                            DisplayUtils.getScreenHeight()
                        )
                        viewDataBinding.container.addView(host)
                        viewDataBinding.container.invalidate()
                    }
                }
            }
        } catch (e: NullPointerException) {
            Log2.log(
                simpleTagName(),
                "View binding is null"
            )
        }
    }

    /**
     * SurfaceViews are layered by z-order flags rather than by view order. The local surface goes
     * on top only while the views are swapped, and it is hidden when the camera is off. Any other
     * renderer goes on top when the views are not swapped and isRemoteVideoOn is true or null.
     */
    fun setRendererZOrder(target: SurfaceViewRendered) {
        when (target.id) {
            R.id.local_surface_view -> {
                callViewModel.currentCallSession?.apply {
                    if (!this.isCameraOn) {
                        viewDataBinding.surfaceView
                            .hideView()
                    }
                }
                if (callViewModel.isViewsSwapped) {
                    target.setZOrderOnTop(true)
                    target.setZOrderMediaOverlay(true)
                } else {
                    target.setZOrderOnTop(false)
                    target.setZOrderMediaOverlay(false)
                }
            }
            else ->
                if (!callViewModel.isViewsSwapped && isRemoteVideoOn() != false) {
                    target.setZOrderOnTop(true)
                    target.setZOrderMediaOverlay(true)
                } else {
                    target.setZOrderOnTop(false)
                    target.setZOrderMediaOverlay(false)
                }
        }

    }

    /**
     * Does nothing when no screen-share intent is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startScreenShareEvent(event: StartScreenShareEvent) {
        pendingScreenShareIntent?.run {
            startScreenShare(this)
        }
    }

    /**
     * Returns the cached blur for pid when there is one. Otherwise it halves the source in each
     * direction and blurs it with radius 25, the largest ScriptIntrinsicBlur accepts. For example,
     * a 720x1280 frame becomes a blurred 360x640 bitmap.
     */
    fun blurAvatar(pid: String, sourse: Bitmap?): Bitmap? {
        if (callViewModel.bitmapCache()[pid] != null)
            return callViewModel.bitmapCache()[pid]

        val cache = callViewModel.bitmapCache()
        val context = context
        var blurred: Bitmap? = null
        if (context != null && sourse != null) {
            val smallBitmap = Bitmap.createScaledBitmap(
                sourse,
                (sourse.width * 0.5f).roundToInt(),
                (sourse.height * 0.5f).roundToInt(),
                false
            )
            // createBitmap copies the scaled bitmap to give an output of the same size, and every
            // RenderScript object is destroyed after the copy.
            val output = Bitmap.createBitmap(smallBitmap)
            blurred = output
            val renderScript = RenderScript.create(context)
            val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            val inputScriptCall = Allocation.createFromBitmap(renderScript, smallBitmap)
            val outputScriptCall = Allocation.createFromBitmap(renderScript, output)
            blur.setRadius(25f)
            blur.setInput(inputScriptCall)
            blur.forEach(outputScriptCall)
            outputScriptCall.copyTo(output)
            inputScriptCall.destroy()
            outputScriptCall.destroy()
            blur.destroy()
            renderScript.destroy()
        }
        // A null result, caused by a null context or source, is stored too, but it is not treated
        // as a hit because the lookup at the top requires a non-null entry.
        cache[pid] = blurred
        return callViewModel.bitmapCache()[pid]
    }

    /**
     * Copies the surface's current frame into a new ARGB_8888 bitmap on a dedicated thread and
     * delivers it through onBitmapReady. An unmeasured view falls back to the thumbnail size: a
     * width of 0 uses thumbWidth. An IllegalArgumentException is reported to the callback as null.
     */
    fun captureFrame(surfaceView: SurfaceViewRendered, onBitmapReady: (Bitmap?) -> Unit) {
        try {
            val width =
                if (surfaceView.width > 0)
                    surfaceView.width
                else
                    callViewModel.thumbWidth

            val height =
                if (surfaceView.height > 0)
                    surfaceView.height
                else
                    callViewModel.thumbHeight

            val frameBitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888
            )
            // A new HandlerThread is started for each request and passed to PixelCopyCallback
            // together with the bitmap.
            val copierThread = HandlerThread("PixelCopier")
            copierThread.start()
            PixelCopy.request(
                surfaceView, frameBitmap,
                PixelCopyCallback(onBitmapReady, frameBitmap, copierThread),
                Handler(copierThread.looper)
            )
        } catch (e: IllegalArgumentException) {
            onBitmapReady(null)
            Log2.log(
                this@VideoCallFragment
                    .simpleTagName(),
                "getBitMapFromSurfaceView Exception ${e.localizedMessage}"
            )
        }
    }

    /**
     * Builds a frame holding a renderer, a status label and a full-size image overlay. The label
     * is added only when a WebRTC session exists. Any earlier renderer for the same id is released
     * first. The mirror flag is set only when the id equals the own bare JID, compared
     * case-sensitively. The renderer is stored in renderersByJid before the track sink is
     * attached; an init failure is logged and the renderer is still added.
     */
    fun createRemoteRenderer(
        participantId: String, videoTrack: VideoTrack?
    ): FrameLayout {
        val frameLayout = FrameLayout(VelvilixApp.instance())

        with(renderersByJid) {
            (get(participantId))?.run {
                release()
                frameLayout.removeView(this)
            }
        }

        val renderer = SurfaceViewRendered(VelvilixApp.instance())
        try {
            renderer.init(
                EglBaseContext.instance.eglBase.eglBaseContext, null
            )
            val ownBareJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
            renderer.setMirror(
                (ownBareJid ?: "").equals(
                    participantId,
                    false
                )
            )
            renderer.setEnableHardwareScaler(false)
            renderersByJid[participantId] = renderer

            videoTrack?.addSink(renderer)
        } catch (e: IllegalStateException) {
            Log2.log(this@VideoCallFragment.simpleTagName(), "IllegalStateException ${e.localizedMessage}")
        } catch (ex: RuntimeException) {
            Log2.log(simpleTagName(), "RuntimeException ${ex.localizedMessage}")
        }
        frameLayout.addView(renderer)

        (AppCompatTextView(VelvilixApp.instance()))
            .apply {
                tag = participantId
                gravity = Gravity.CENTER
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                val peers: HashMap<String, Peer>? =
                    callViewModel.getWebrtcCallSession()?.peerConnectionList

                if (peers != null) {
                    val status = CallUtils.getCallStatusLabel(peers[participantId])
                    text = status
                    if (status.length > 0) {
                        val statusReconnecting =
                            VelvilixApp.instance().resources.getString(R.string.call_state_reconnecting)
                        // The label is shown in alert colour only in group calls where the status
                        // contains the reconnecting text; otherwise it is hidden.
                        if (status.contains(statusReconnecting, false) && peers.size > 1) {
                            showView()
                            setTextColor(
                                ContextCompat.getColor(
                                    VelvilixApp.instance(),
                                    R.color.call_state_alert
                                )
                            )
                        } else {
                            hideView()
                        }
                    } else {
                        hideView()
                    }

                    frameLayout.addView(this)
                }
            }

        (AppCompatImageView(VelvilixApp.instance())).apply {
            tag =
                VelvilixApp.instance().getString(2132082907)
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            frameLayout.addView(this)
        }

        // The touch frame behind the renderers is painted black.
        viewDataBinding.touchFrame.setBackgroundColor(Color.BLACK)

        return frameLayout
    }

    /**
     * Builds a placeholder from an inflated layout showing the peer's name, status and avatar. The
     * status is coloured by getCallErrorResource and tagged with the peer id. During first launch
     * these details are hidden on a black background. Otherwise the avatar is bound only when the
     * peer has a non-empty id.
     */
    fun createPeerPlaceholder(peer: Peer, context: Context): FrameLayout {
        val layout = FrameLayout(context)
        layout.tag = getString(2132085676)
        LayoutInflater.from(layout.context).inflate(2131624875, null).apply {
            val name =
                findViewById<TextView>(R.id.text_view6)
            val timerText = findViewById<TextView>(R.id.text_view_call_state)
            val avatar =
                findViewById<AvatarView>(R.id.user_avatar_image_view)

            name.text = peer.getDisplayName()
            timerText.tag = peer.id
            CallUtils.getCallStatusLabel(peer).apply {
                timerText.text = this
                timerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        CallUtils.getCallErrorResource(this)
                    )
                )
            }

            when {
                callViewModel.isFirstLaunch -> {
                    avatar.hideView()
                    name.hideView()
                    timerText.hideView()
                    setBackgroundColor(Color.BLACK)
                }

                else -> {
                    avatar.showView()
                    name.showView()
                    timerText.showView()
                    val id = peer.id
                    if (id != null && id.length > 0) {
                        val service = XmppConnectionService.xmppConnectionServiceRef
                        avatar.bindAvatar(
                            service?.getContactByJid(Jid.of(id).asBareJid()),
                            false
                        )
                    }
                }
            }
            layout.addView(this)
        }
        return layout
    }

    /**
     * Only streams with at least one video track and a non-empty peer id trigger a rebuild, which
     * is posted to the main dispatcher.
     */
    fun onRemoteStreamAdded(mediaStream: MediaStream, peerId: String) {
        Log2.log(simpleTagName(), "got RemoteStream")
        if (mediaStream.videoTracks.isNotEmpty() && peerId.length > 0) {
            lifecycleScope.launch(Dispatchers.Main) {
                refreshVideoTracks()
            }
        }
    }

    /**
     * Any value other than VISIBLE hides the hint and stops monitoring.
     */
    fun setVideoHintVisible(state: Int) {
        with(videoHintHelper) {
            when (state) {
                View.VISIBLE -> {
                    viewDataBinding.videoHintIcon.showView()
                    startMonitoring(
                        "video"
                    )
                }

                else -> {
                    viewDataBinding.videoHintIcon.hideView()
                    stopMonitoring()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }
}
