/*
 * Shows or hides an in-app bar for an ongoing call and keeps it in step with the current call
 * session, including a running chronometer and a recoloured status bar. A host calls bindViews
 * first to hand over the bar layout, timer and activity, then setCallInfoListener. That method
 * registers one CallStateCallback on the current session and sets the bar's initial state.
 * Callback events move onto the main thread through the owner's lifecycleScope and end in
 * updateCallBar, while ending events go through hideTopCallBatAndRemoveCallListener, which hides
 * the bar and unregisters. onDestroy unregisters the callback and drops the held views and
 * activity.
 */
package com.app.velvilix.ui.calling

import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import audio.AudioPlayerEventType
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.CallStateCallback
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StatusBarUtils
import extensions.logTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus

/**
 * Of the lifecycle overrides, only onDestroy does its own work; the rest just call the default
 * implementations.
 */
class CallBarDelegateImpl : DefaultLifecycleObserver {
    /**
     * Every finishing check tests this for null first, and onDestroy clears it.
     */
    private var activity: FragmentActivity? = null
    private var callStateCallback: CallStateCallback? = null
    /**
     * Public so a host can read or replace it; while it is null, every visibility change below is
     * skipped by the safe calls.
     */
    var callBarLayout: ConstraintLayout? = null
    private var callTimer: Chronometer? = null
    /**
     * Launched on the main dispatcher so callback threads can call it. The hide goes through
     * updateCallBar(false), which only hides when the session has at most one peer connection. The
     * listener is removed from whichever session is current when the coroutine runs.
     */
    fun hideTopCallBatAndRemoveCallListener(owner: LifecycleOwner) {
        owner.lifecycleScope.launch(Dispatchers.Main) {
            updateCallBar(false)
            if (callStateCallback != null) {
                CallService.getInstance().currentCallSession?.removeCallStateListener(
                    callStateCallback
                )
                callStateCallback = null
            }
        }
    }

    /**
     * Call this before setCallInfoListener. Otherwise updateCallBar works on null views, and the
     * callbacks that read callTimer!!.base need a non-null timer.
     */
    fun bindViews(
        callBarLayout: ConstraintLayout?,
        callTimer: Chronometer?,
        activity: FragmentActivity
    ) {
        this.callTimer = callTimer
        this.callBarLayout = callBarLayout
        this.activity = activity
    }

    fun setCallInfoListener(lifecycleOwner: LifecycleOwner) {
        VelvilixApp.getInstance()
        if (VelvilixApp.isCallActive()) {
            if (callStateCallback == null) {
                callStateCallback = object : CallStateCallback {
                    override fun onCallConnected(callSession: CallSession, peerId: String) {
                        // This finishing check runs on the calling thread before launching, and
                        // updateCallBar checks again on the main thread.
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            updateCallBar(true)
                            // Saves the chronometer's base in the session. A later updateCallBar
                            // for state 7 or 12 then continues from this base instead of
                            // restarting at zero.
                            XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession?.setCallTimerTime(
                                callTimer!!.base
                            )
                        }
                    }

                    override fun onCallBusy(callSession: CallSession, peerId: String) {
                        hideTopCallBatAndRemoveCallListener(lifecycleOwner)
                    }

                    override fun onCallCanceled(callSession: CallSession, peerId: String) {
                        hideTopCallBatAndRemoveCallListener(lifecycleOwner)
                    }

                    override fun onCallClosed(callSession: CallSession, peerId: String) {
                        hideTopCallBatAndRemoveCallListener(lifecycleOwner)
                    }

                    override fun onCallConnecting(callSession: CallSession, peerId: String) {
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            updateCallBar(true)
                        }
                    }

                    override fun onCallDeclined(callSession: CallSession, peerId: String) {
                        hideTopCallBatAndRemoveCallListener(lifecycleOwner)
                    }

                    override fun onCallDisconnected(callSession: CallSession, peerId: String) {
                        hideTopCallBatAndRemoveCallListener(lifecycleOwner)
                    }

                    // Reconnecting only saves the timer base and leaves the bar's visibility as it
                    // is.
                    override fun onCallReConnecting(callSession: CallSession, peerId: String) {
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession?.setCallTimerTime(
                                callTimer!!.base
                            )
                        }
                    }

                    // There is no finishing check here; the check at the top of updateCallBar
                    // covers it.
                    override fun onCallRinging(callSession: CallSession, peerId: String) {
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            updateCallBar(true)
                        }
                    }

                    override fun onCallTimedOut(callSession: CallSession, peerId: String) {
                        hideTopCallBatAndRemoveCallListener(lifecycleOwner)
                    }
                }

            }
            // If there is no current session, nothing is registered, but the bar state below is
            // still computed.
            CallService.getInstance().currentCallSession?.addCallStateListener(callStateCallback)
            val callState = CallService.getInstance().currentCallSession?.callState
            // A missing session gives a null callState, which is not 15, so updateCallBar(true)
            // runs. With no peer connections and no Jitsi flag, it then takes the hide branch.
            if (callState != 15) {
                updateCallBar(true)
            } else {
                updateCallBar(false)
            }
        } else {
            updateCallBar(false)
        }

    }


    /**
     * Must run on the main thread because it touches views. It returns early while the activity is
     * finishing.
     */
    fun updateCallBar(visible: Boolean) {
        if (activity != null && activity!!.isFinishing) {
            return
        }
        var callBarSet = false
        if (visible) {
            // The pause event is posted on every show request, even when the checks below end up
            // hiding the bar.
            EventBus.getDefault().post(
                PauseAudioPlayerEvent(
                    eventFor = AudioPlayerEventType.HIDE_AND_PAUSE_VOICE_NOTE.ordinal
                )
            )
            val webrtcCallSession =
                CallService.getInstance().currentCallSession?.webrtcCallSession()
            val isJitsiCall = CallService.getInstance().currentCallSession?.isJitsiCall
            // The bar can only show when the session has at least one peer connection or is a
            // Jitsi call.
            if ((webrtcCallSession?.peerConnectionList?.size ?: 0) != 0 || isJitsiCall == true) {
                val currentCallSession =
                    XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
                if (currentCallSession != null) {
                    Logger.log(logTag(this), currentCallSession.callState.toString())
                    callBarLayout?.visibility = View.VISIBLE
                    if (activity != null) {
                        val callBarColor = ContextCompat.getColor(
                            activity!!,
                            com.`is`.core.app.R.color.call_bar_color
                        )
                        StatusBarUtils.setColorNoTranslucent(activity, callBarColor)
                    }
                    // The timer is shown only in states 7 and 12.
                    if (currentCallSession.callState == 7 || currentCallSession.callState == 12) {
                        callTimer?.visibility = View.VISIBLE
                        val timerSession =
                            XmppConnectionService.xmppConnectionServiceRef?.callService?.currentCallSession
                        val timer = callTimer
                        if (timerSession != null && timer != null) {
                            val timerTime = timerSession.callTimerTime
                            // A stored time of 0 means no base was saved, so counting starts now.
                            // Example: a stored base of 100000 ms with elapsedRealtime at 160000
                            // ms makes the chronometer show 01:00.
                            val callTimerBase =
                                if (timerTime != 0L) timerTime else SystemClock.elapsedRealtime()
                            timer.base = callTimerBase
                            timer.start()
                        }
                    } else {
                        callTimer?.visibility = View.GONE
                        // State 8 hides the bar even on this show path, but callBarSet is still
                        // set, so the fallback at 186 does not run.
                        if (currentCallSession.callState == 8) {
                            callBarLayout?.visibility = View.GONE
                            StatusBarUtils.resetStatusBarColor(activity)
                        }
                    }
                    callBarLayout?.isEnabled = true
                    callBarSet = true
                }
                // Reached only when the session lookup through XmppConnectionService gave null.
                if (!callBarSet) {
                    if (callBarLayout?.visibility != View.GONE) {
                        callBarLayout?.visibility = View.GONE
                        StatusBarUtils.resetStatusBarColor(activity)
                    }
                }
            } else {
                // The visibility check stops the status bar colour from being reset again when the
                // bar is already hidden.
                if (callBarLayout?.visibility != View.GONE) {
                    callBarLayout?.visibility = View.GONE
                    StatusBarUtils.resetStatusBarColor(activity)
                }
            }
        } else {
            //close update call bar
            val peerConnectionList =
                CallService.getInstance().currentCallSession?.webrtcCallSession()?.peerConnectionList
            // A hide request is ignored while the session has two or more peer connections. Zero
            // or one, including no session at all, lets it hide.
            if ((peerConnectionList?.size ?: 0) <= 1) {
                if (callBarLayout?.visibility != View.GONE) {
                    callBarLayout?.visibility = View.GONE
                    // The status bar colour is reset only when the app state reports no active
                    // overlay.
                    if (VelvilixApp.getInstance()
                            .appState().activeOverlay == null
                    ) StatusBarUtils.resetStatusBarColor(activity)
                }
            }
        }


    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Removes the callback from the session current at destruction, then clears every held
     * reference.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (callStateCallback != null) {
            CallService.getInstance().currentCallSession?.removeCallStateListener(
                callStateCallback
            )
            callStateCallback = null
        }
        callBarLayout = null
        callTimer = null
        activity = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
