/*
 * Telecom Connection for one call that keeps the audio route in step with the current call
 * session's audio option. From Android 14 the route is reapplied in
 * onAvailableCallEndpointsChanged, and below it in onCallAudioStateChanged. Either path maps the
 * session's stored option through toOutputType, turns the speakerphone on only for SPEAKER and
 * passes the type to VOIPConnectionService.AudioRouter.c. Setting userOverride stops both paths.
 * Hold is forwarded to the call session, and the incoming-call UI callback starts the call
 * foreground service.
 */
package com.app.velvilix

import android.os.Build
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.telecom.Connection
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.IncomingSignalHandler
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import app.util4.simpleTagName
import app.log.Logger2
import java.util.concurrent.CopyOnWriteArrayList

class CallConnection : Connection() {
    /**
     * Created on first access; readers on other threads iterate a snapshot while the list is
     * refilled.
     */
    @JvmField
    val callEndpoints: Lazy<CopyOnWriteArrayList<CallEndpoint>> = lazy { CopyOnWriteArrayList<CallEndpoint>() }

    /**
     * While true, both audio callbacks return after their super call without touching the
     * speakerphone or the route.
     */
    @JvmField
    var userOverride = false

    public override fun onAvailableCallEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
        super.onAvailableCallEndpointsChanged(availableEndpoints)

        val endpoints: CopyOnWriteArrayList<CallEndpoint> = this.callEndpoints.value
        endpoints.clear()
        endpoints.addAll(availableEndpoints)

        // Endpoint reports drive routing only from API 34 (UPSIDE_DOWN_CAKE); the endpoint list
        // above is still refreshed on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || userOverride) return

        val callSession = CallService.getInstance().currentCallSession
        // With no session the option is null, which toOutputType turns into NONE; NONE is not
        // SPEAKER, so the speakerphone goes off.
        val outputType = toOutputType(if (callSession == null) null else callSession.audioOption)

        VelvilixAudioManager.getInstance(VelvilixApp.Holder.a())
            .setSpeakerphoneOn(outputType == AudioOutputTypes.SPEAKER)
        VOIPConnectionService.AudioRouter.c(outputType)
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        super.onCallAudioStateChanged(state)
        // This is the reverse of the check in onAvailableCallEndpointsChanged, so on each API
        // level exactly one of the two callbacks does the routing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || userOverride) return

        val callSession = CallService.getInstance().currentCallSession
        val outputType = toOutputType(if (callSession == null) null else callSession.audioOption)

        VelvilixAudioManager.getInstance(VelvilixApp.Holder.a())
            .setSpeakerphoneOn(outputType == AudioOutputTypes.SPEAKER)
        VOIPConnectionService.AudioRouter.c(outputType)
    }

    public override fun onShowIncomingCallUi() {
        super.onShowIncomingCallUi()
        Logger2.log(this.simpleTagName, "onShowIncomingCallUi")
        val service = CallService.getInstance()
        // With no session, the session and call type are passed as null and the peer id as an
        // empty string.
        IncomingSignalHandler.startCallForeGroundService(
            service.currentCallSession, service.currentCallSession?.callType,
            1, "ACTION_START_FOREGROUND_SERVICE", service.currentCallSession?.peerId ?: ""
        )
    }

    override fun onHold() {
        super.onHold()
        Logger2.log(this.simpleTagName, "onHold: ")
        val currentCallSession = CallService.getInstance().currentCallSession
        // Without a session the hold request is ignored and Telecom is not told the connection is
        // held.
        if (currentCallSession != null) {
            currentCallSession.putCallOnHold(true)
            // Telecom is told the call is held only after the session itself has been put on hold.
            setOnHold()
        }
    }

    /**
     * Only logs after the platform default runs.
     */
    override fun onUnhold() {
        super.onUnhold()
        Logger2.log(this.simpleTagName, "onUnhold: ")
    }

    companion object {
        @JvmStatic
        fun toRouteMask(type: AudioOutputTypes): Int {
            return when (type) {
                AudioOutputTypes.SPEAKER -> CallAudioState.ROUTE_SPEAKER
                AudioOutputTypes.HEADSET -> CallAudioState.ROUTE_WIRED_HEADSET
                AudioOutputTypes.BLUETOOTH -> CallAudioState.ROUTE_BLUETOOTH
                AudioOutputTypes.NONE, AudioOutputTypes.EARPIECE -> CallAudioState.ROUTE_EARPIECE
            }
        }

        @JvmStatic
        fun toOutputType(value: Int?): AudioOutputTypes {
            return if ((value != null) && value == AudioOutputTypes.SPEAKER.ordinal) AudioOutputTypes.SPEAKER
            else if ((value != null) && value == AudioOutputTypes.HEADSET.ordinal) AudioOutputTypes.HEADSET
            else if ((value != null) && value == AudioOutputTypes.EARPIECE.ordinal) AudioOutputTypes.EARPIECE
            else if ((value != null) && value == AudioOutputTypes.BLUETOOTH.ordinal) AudioOutputTypes.BLUETOOTH
            else AudioOutputTypes.NONE
        }
    }
}
