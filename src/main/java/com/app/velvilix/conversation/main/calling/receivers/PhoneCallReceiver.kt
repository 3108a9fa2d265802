/*
 * Turns phone-call broadcasts into start, end and missed-call callbacks that subclasses override.
 * onReceive gets a call state and hands it to onCallStateChanged. It polls every active SIM
 * subscription when CallService allows the connection service to set up calls, and otherwise reads
 * the broadcast's EXTRA_STATE string. onCallStateChanged compares that state with the last one
 * seen and picks the callback from the transition. The last state, start time, incoming flag and
 * saved number live in the companion object, because a new receiver instance may serve each
 * broadcast.
 */
package com.app.velvilix.conversation.main.calling.receivers

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import java.util.Date

abstract class PhoneCallReceiver : BroadcastReceiver() {

    //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val callService = CallService.instance
        if (callService.allowConnectionServiceToEstablishCall()) {
            val subManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without READ_PHONE_STATE nothing is read and no callback fires for this broadcast;
            // the check uses the application context rather than the receiver's.
            if (ContextCompat.checkSelfPermission(VelvilixApp.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // A null or empty subscription list also means no state is reported.
                subManager.activeSubscriptionInfoList?.map { sub ->
                    telephonyManager.createForSubscriptionId(sub.subscriptionId).callStateForSubscription
                }?.takeIf { it.isNotEmpty() }?.let { states ->
                    // The subscription states are combined into one device state per broadcast.
                    val state = when {
                        // Offhook outranks ringing, which outranks idle. For example, one SIM
                        // offhook and another ringing gives OFFHOOK, so a second incoming call
                        // does not look like a fresh ring.
                        TelephonyManager.CALL_STATE_OFFHOOK in states -> TelephonyManager.CALL_STATE_OFFHOOK
                        TelephonyManager.CALL_STATE_RINGING in states -> TelephonyManager.CALL_STATE_RINGING
                        else -> TelephonyManager.CALL_STATE_IDLE
                    }
                    onCallStateChanged(context, state)
                }
            }
        } else {
            //We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
            if (intent.action == ACTION_NEW_OUTGOING_CALL) {
                // An outgoing-call broadcast only records the dialled number, or empty if absent,
                // and triggers no callback.
                savedNumber =
                    intent.extras?.getString(INTENT_PHONE_NUMBER_KEY)
                        ?: ""
            } else {
                val extras = intent.extras
                // A broadcast without extras is ignored.
                if (extras != null) {
                    val stateStr = extras.getString(TelephonyManager.EXTRA_STATE) ?: ""
                    // The integers match TelephonyManager's CALL_STATE_IDLE (0),
                    // CALL_STATE_RINGING (1) and CALL_STATE_OFFHOOK (2), which onCallStateChanged
                    // compares against; a missing or unknown state counts as idle.
                    val state = when {
                        stateStr.isEmpty() || stateStr == TelephonyManager.EXTRA_STATE_IDLE -> 0
                        stateStr == TelephonyManager.EXTRA_STATE_OFFHOOK -> 2
                        stateStr == TelephonyManager.EXTRA_STATE_RINGING -> 1
                        else -> 0
                    }
                    onCallStateChanged(context, state)
                }
            }
        }
    }

    //Derived classes should override these to respond to specific events of interest
    open fun onIncomingCallStarted(ctx: Context, start: Date) {}
    open fun onOutgoingCallStarted(ctx: Context, start: Date) {}
    open fun onIncomingCallEnded(ctx: Context, start: Date, end: Date) {}
    open fun onOutgoingCallEnded(ctx: Context, start: Date, end: Date) {}
    open fun onMissedCall(ctx: Context, start: Date) {}


    //Deals with actual events
    private fun onCallStateChanged(context: Context, state: Int) {
        // Repeated broadcasts with the same state fire nothing, though lastState is still stored
        // below.
        if (lastState != state) {
            when (state) {
                // Ringing only records that an incoming call began and when; no callback fires
                // until it is answered or ends.
                TelephonyManager.CALL_STATE_RINGING -> {
                    VelvilixApp.instance.activityResumed()
                    isIncoming = true
                    callStartTime = Date()
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    VelvilixApp.instance.activityResumed()
                    //Going offhook, not from ringing
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        isIncoming = false
                        callStartTime = Date()
                        onOutgoingCallStarted(context, callStartTime)
                    } else {
                        isIncoming = true
                        callStartTime = Date()
                        onIncomingCallStarted(context, callStartTime)
                    }
                }
                // Ringing then idle is a missed call timed from the ring; otherwise the incoming
                // flag picks which ended callback receives the start time and now.
                TelephonyManager.CALL_STATE_IDLE -> {  //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                    // This method only ever clears isInPhoneCall; it never sets it.
                    VelvilixApp.instance.isInPhoneCall = false
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        //Ring but no pickup-  a miss
                        onMissedCall(context, callStartTime)
                    } else if (isIncoming) {
                        onIncomingCallEnded(context, callStartTime, Date())
                    } else {
                        onOutgoingCallEnded(context, callStartTime, Date())
                    }
                }
            }
        }
        // Stored on every broadcast so the next one can be judged as a transition.
        lastState = state
    }

    companion object {


        const val ACTION_NEW_OUTGOING_CALL = "android.intent.action.NEW_OUTGOING_CALL"
        const val INTENT_PHONE_NUMBER_KEY = "android.intent.extra.PHONE_NUMBER"

        /**
         * Starting at idle means a first idle broadcast after process start fires nothing, while a
         * first ringing or offhook broadcast counts as a change.
         */
        private var lastState = TelephonyManager.CALL_STATE_IDLE
        private var callStartTime: Date = Date()
        private var isIncoming: Boolean = false

        init {
            String.ignoreStringCompanion()
        }

        private var savedNumber: String = ""
    }
}
