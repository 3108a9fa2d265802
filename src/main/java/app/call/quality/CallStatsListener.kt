/*
 * Receives WebRTC stats reports and, while the call session is CONNECTED, hands each inbound-rtp,
 * outbound-rtp or remote-inbound-rtp entry to the quality monitor on a background coroutine, along
 * with the shared inbound and outbound track data and the call id. For every entry it also
 * launches a coroutine that logs the full report map.
 */
package app.call.quality

import app.rtc.RTCStatsData as RtcStatsData
import app.log.Logger2
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

class CallStatsListener(
    private val callSession: WebrtcCallSession,
    private val statsHandler: CallQualityMonitor,
    private val inboundTracks: RtcStatsData,
    private val outboundTracks: RtcStatsData,
    private val callId: String
) : RTCStatsCollectorCallback {
    override fun onStatsDelivered(report: RTCStatsReport?) {
        // A null report is ignored.
        report?.apply {
            statsMap.values.forEach { stats ->
                if (callSession.callState == CallSession.CallState.CONNECTED) {
                    // Each launch builds a new scope with no parent job, so nothing in this class
                    // cancels the work when the call ends.
                    CoroutineScope(Dispatchers.Default).launch {
                        Logger2.debug(
                            "SdpExchange",
                            "[getPeerConnectionStats] report.getStatsMap() : ${report.statsMap}"
                        )

                        report.statsMap.forEach {
                            Logger2.debug(
                                "SdpExchange",
                                "[getPeerConnectionStats] report.getStatsMap() : ${it.value.id} ${it.value.type}"
                            )
                        }
                    }
                    // Entries of any other stats type are dropped.
                    if (stats.type == "inbound-rtp" || stats.type == "outbound-rtp" || stats.type == "remote-inbound-rtp") {
                        // Each matching entry gets its own coroutine on the Default dispatcher, so
                        // getConnectionStats calls can run concurrently and finish in any order,
                        // all on the same inbound and outbound objects.
                        CoroutineScope(Dispatchers.Default).launch {
                            statsHandler.getConnectionStats(
                                inboundTracks, outboundTracks,
                                stats, callId, callSession
                            )

                        }

                    }
                }


            }

        }

    }

}
