/*
 * Keeps an in-call banner, its chronometer and a separate overlay frame in step with the current
 * call, while the host screen's lifecycle allows it. The host assigns the view, activity and
 * listener fields, then calls attach, which registers one CallStateCallback on the current
 * CallSession and observes the web-call LiveData. Callbacks move each change onto the main thread
 * through the owner's lifecycleScope and end in updateBanner or setBannerVisible. Every visibility
 * change also sets or resets the status bar colour. Ending events and onDestroy remove the
 * callback, and onDestroy also drops the held view and activity references.
 */
package app.ui.toggle

import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.log.Logger2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.CallStateCallback
import com.app.velvilix.conversation.main.calling.WebCallHandler
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StatusBarUtils
import com.app.velvilix.ui.main.cameraview.CameraViewActivity
import app.velvilix.voicenote.VoiceNoteState
import app.util4.hideView
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import com.app.velvilix.R

/**
 * Keeps no state of its own beyond these mutable fields, so the host must assign them before
 * attach, and the null-safe calls let a null view or activity be skipped.
 */
class CallBannerObserver  : DefaultLifecycleObserver {

    var bannerLayout: ConstraintLayout? = null
    var overlayFrame: FrameLayout? = null
    var timer: Chronometer? = null
    /**
     * Created lazily in attach and reused, so a second attach hands the same instance to the
     * session instead of a new one.
     */
    var stateListener: CallStateCallback? = null
    var activity: BaseActivity<*>? = null

    /**
     * Hides the banner, then removes the callback from whichever session is current when the
     * coroutine runs, and clears the field so a later attach builds a new one.
     */
    fun detachListener(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {

            updateBanner(false)

            if (stateListener != null) {
                CallService.getInstance().currentCallSession?.removeCallStateListener(stateListener!!)
                stateListener = null
            }
        }
    }

    /**
     * The camera screen's status bar is never restored here, so its own colouring is left
     * untouched.
     */
    fun resetStatusBar() {
        if (activity !is CameraViewActivity) {
            StatusBarUtils.resetStatusBarColor(activity)
        }
    }

    /**
     * Chooses the starting banner state from the app-wide call flag and the current session's
     * state, so a screen opened mid-call shows the banner at once and one opened after a timeout
     * or with no call shows none.
     */
    fun attach(lifecycleOwner: LifecycleOwner) {

        if (VelvilixApp.isCallActive) {

            if (stateListener == null) {

                stateListener = object : CallStateCallback() {
                    override fun onCallConnecting(callSession: CallSession, peerId: String) {
                        // Once the host is finishing, the event is dropped before any coroutine is
                        // launched.
                        if (activity?.isFinishing == true) return
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            updateBanner(true)
                        }
                    }

                    override fun onCallConnected(callSession: CallSession, peerId: String) {
                        if (activity?.isFinishing == true) return
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            updateBanner(true)
                            // Saves the chronometer's base on the session, so that when
                            // updateBanner runs again it restarts the timer from this base instead
                            // of from zero.
                            XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession?.callTimerTime = timer!!.base
                        }
                    }

                    override fun onCallReConnecting(callSession: CallSession, peerId: String) {
                        if (activity?.isFinishing == true) return
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession?.callTimerTime = timer!!.base
                        }
                    }

                    // Unlike the connecting and connected callbacks, this one has no finishing
                    // check, but updateBanner performs that check itself.
                    override fun onCallRinging(callSession: CallSession, peerId: String) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            updateBanner(true)
                        }
                    }

                    // Each ending event (cancel, close, disconnect, busy, timeout and both
                    // declines) takes the same path: hide the banner and unregister this callback.
                    override fun onCallCanceled(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }

                    override fun onCallClosed(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }

                    override fun onCallDisconnected(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }

                    override fun onCallBusy(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }

                    override fun onCallTimedOut(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }

                    override fun onCallDeclinedByWeb(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }

                    // Web-side events swap the banner for the overlay instead of refreshing the
                    // banner.
                    override fun onCallAcceptedByWeb(callSession: CallSession, peerId: String) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            setBannerVisible(true)
                        }
                    }

                    override fun onWebAlreadyCall(callSession: CallSession, peerId: String) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            setBannerVisible(true)
                        }
                    }

                    override fun onCallDeclined(callSession: CallSession, peerId: String) {
                        detachListener(lifecycleOwner)
                    }
                }
            }

            // Runs on every attach, even when the callback already existed; if there is no current
            // session, nothing is registered.
            CallService.getInstance().currentCallSession?.addCallStateListener(stateListener!!)

            // call state 15 keeps the banner hidden
            if (CallService.getInstance().currentCallSession?.callState == CallSession.CallState.CALL_TIMED_OUT) {
                updateBanner(false)
            } else {
                updateBanner(true)
            }

        } else {
            updateBanner(false)
        }

        // The LiveData value is passed through unchanged: true shows the overlay, and false hides
        // it without bringing the banner back.
        WebCallHandler.isWebOnTheCallObserver().observe(lifecycleOwner, androidx.lifecycle.Observer {
            if (it) {
                setBannerVisible(true)
            } else {
                setBannerVisible(false)
            }
        })
    }

    /**
     * Showing first pauses any voice note through the event bus. The banner then appears only when
     * the WebRTC session has at least one peer connection or the call is a Jitsi call, for example
     * 0 connections on a non-Jitsi call hides it.
     */
    fun updateBanner(visible: Boolean) {

        // Any call that arrives while the host is finishing leaves the views and the status bar
        // alone.
        if (activity?.isFinishing == true) return

        if (visible) {

            //stop all activity media player part on voice note

            EventBus.getDefault().post(
                PauseAudioPlayerEvent(
                audioState = VoiceNoteState.HIDE_AND_PAUSE_VOICE_NOTE.ordinal
                )
            )

            val currentCallSession = CallService.getInstance().currentCallSession
            val webrtcCallSession = currentCallSession?.webrtcCallSession()

            val isJitsiCall=CallService.getInstance().currentCallSession?.isJitsiCall


            // A missing session or a missing list counts as 0 connections here.
            if ((webrtcCallSession?.peerConnectionList?.size ?: 0) == 0 && isJitsiCall != true) {
                if (bannerLayout?.visibility != View.GONE) {
                    bannerLayout?.visibility = View.GONE
                    resetStatusBar()
                }
            } else {
                // Reads the session through the connection service rather than CallService, and
                // hides the banner if that reference is null.
                val session = XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
                if (session != null) {

                    Logger2.log(
                       simpleTagName(),
                        session.callState.toString()
                    )

                    bannerLayout?.visibility = View.VISIBLE

                    activity?.let {
                        StatusBarUtils.setColorNoTranslucent(activity, ContextCompat.getColor(it, R.color.call_banner_status_bar))
                    }

                    // call states 7 and 12 show the running call timer
                    when (session.callState) {
                        CallSession.CallState.CONNECTED, CallSession.CallState.ON_HOLD -> {

                            timer?.visibility = View.VISIBLE

                            val currentCallSession = XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
                            currentCallSession?.let {
                                // A stored base of 0 means no start time was saved, so the timer
                                // starts at 00:00 now. A base saved 90 seconds earlier makes it
                                // read 01:30.
                                timer?.base = if (it.callTimerTime != 0L) it.callTimerTime else SystemClock.elapsedRealtime()
                                timer?.start()
                            }
                        }
                        else -> {
                            timer?.visibility = View.GONE
                        }
                    }

                    // Runs after the timer setup, so for state 8 the banner ends hidden even
                    // though it was just made visible.
                    if (8 == session.callState) {
                        bannerLayout?.visibility = View.GONE
                        resetStatusBar()
                    }

                    // Reached in every non-null session branch, including the state-8 case that
                    // hides the banner.
                    bannerLayout?.isEnabled = true

                } else {
                    if (bannerLayout?.visibility != View.GONE) {
                        bannerLayout?.visibility = View.GONE
                        resetStatusBar()
                    }
                }
            }
        } else {
            val session = CallService.getInstance().currentCallSession?.webrtcCallSession()
            // Hiding is skipped while more than one peer connection remains. For example, 2
            // connections keep the banner up, while 1 or none hide it.
            if ((session?.peerConnectionList?.size ?: 0) <= 1) {

                // The status bar is left as it is while the audio player still holds a message.
                if (bannerLayout?.visibility != View.GONE) {
                    bannerLayout?.visibility = View.GONE

                    // Now check if we should reset the status bar
                    if (VelvilixApp.instance.audioPlayer.getMessage() == null) {
                        resetStatusBar()
                    }
                }
            }
        }
    }

    /**
     * The overlay and the banner are used one at a time here: showing the overlay hides the banner
     * and gives the status bar the overlay colour.
     */
    fun setBannerVisible(visible: Boolean) {
        if (activity?.isFinishing == true) return
        if (visible) {
            bannerLayout?.hideView()
            overlayFrame?.showView()
            activity?.let {
                val color = ContextCompat.getColor(it, R.color.call_overlay_status_bar)
                StatusBarUtils.setColorNoTranslucent(activity, color)
            }
        } else {
            overlayFrame?.hideView()
            // While a call is still flagged active, the status bar keeps its colour after the
            // overlay is hidden.
            if (!VelvilixApp.isCallActive) {
                resetStatusBar()
            }
        }
    }

    /**
     * The listener is removed directly, since the owner's scope is already cancelled at destroy,
     * and the view and activity references are dropped so the observer holds none after destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Runs before detachListener, so the callback is gone even if that coroutine never starts,
        // and detachListener's own removal then finds the field already null.
        stateListener?.let { CallService.getInstance().currentCallSession?.removeCallStateListener(it) }
        stateListener = null
        detachListener(owner)
        bannerLayout = null
        timer = null
        activity = null
    }
}
