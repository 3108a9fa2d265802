package com.app.velvilix

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.velvilix.conversation.main.calling.CallService
import app.di.GeneratedApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Polls TelephonyManager to track whether a call is active while ConnectionService may establish calls.
 */
class CallStateMonitor(
    context: GeneratedApplication,
    val dispatcher: CoroutineDispatcher
) {
    val subscriptionManager: SubscriptionManager =
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
    val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Holds the polling coroutine started by handleCall; a second call overwrites this reference
     * without cancelling the earlier job.
     */
    var job: Job? = null
    /**
     * Starts false, so collectors see "no call" until the first poll or fallback check runs.
     */
    val mutableCallState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Exposes the same instance as mutableCallState, so callers can also write to it.
     */
    val callState: MutableStateFlow<Boolean> = mutableCallState

    /**
     * Polls only when ConnectionService may establish calls; otherwise it takes one answer from
     * VelvilixApp.isCallInProgress(false) and does not repeat it.
     */
    fun handleCall(callService: CallService, scope: LifecycleCoroutineScope) {
        if (callService.allowConnectionServiceToEstablishCall()) {
            job = scope.launch(dispatcher) { pollCallState() }
        } else {
            mutableCallState.update { VelvilixApp.instance.isCallInProgress(false) }
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun pollCallState() {
        // A call on any active subscription counts, so this is set once and never reset within a
        // pass.
        var isActive = false
        // A null subscription list, or one with no entries, leaves the state false and ends
        // polling.
        subscriptionManager.activeSubscriptionInfoList?.forEach { subscriptionInfo ->
            val phoneManager =
                telephonyManager.createForSubscriptionId(subscriptionInfo.subscriptionId)
            if (phoneManager.callStateForSubscription == TelephonyManager.CALL_STATE_OFFHOOK) {
                isActive = true
            }
        }
        // Published before the delay so observers learn that a call ended without waiting a
        // further second.
        mutableCallState.update { isActive }
        // Polling continues only while a call is off-hook; once none is, the function returns and
        // a new handleCall is needed to watch again.
        if (isActive) {
            delay(1000)
            // Each repeat is a suspending tail call made once a second, so the stack grows for as
            // long as the call lasts.
            pollCallState()
        }
    }
}
