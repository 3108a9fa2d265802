/*
 * Samples WebRTC statistics for the current call on a timer and turns them into a quality level
 * and a bitrate, both published through LiveData. startMonitoring schedules a task that, 5 s after
 * start and then every 2 s, requests stats from the first peer connection of the current session.
 * Each report goes to CallStatsListener, which records call-log figures through CallLogLambda and
 * then, under the monitor's lock, feeds every entry through QualityUpdateLambda. That class runs
 * the inbound, outbound and round-trip updaters for video and for audio against two RtcStatsData
 * objects made per startMonitoring call, which carry cumulative counters from one report to the
 * next, and then posts the level. One extra stats request at start goes to CallStatsCallback to
 * log the connection route.
 */
package app.call.quality

import androidx.lifecycle.MutableLiveData
import app.call.bridge.FeatureFlags
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2
import app.rtc.RTCStatsData as RtcStatsData
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName

class CallQualityMonitor {
    /**
     * The running timer, or null when stopped; startMonitoring replaces it and the timer task
     * reads it to cancel itself.
     */
    private var timer: Timer? = null

    enum class QualityLevel {
        EXCELLENT,
        AVERAGE,
        POOR,
    }

    /**
     * Posted with postValue from the stats coroutine once per report entry, so observers end up
     * with the level computed after the last entry of a report.
     */
    val quality = MutableLiveData<QualityLevel>()
    /**
     * Kilobits per second from whichever inbound stream last gave a positive rate; audio and video
     * entries both post here.
     */
    val bitrate = MutableLiveData<Int>()

    /**
     * Factor last signalled to the peer on audio calls: 4.0 while the audio bitrate is under 15,
     * else 1.0. Starting at 1.0 means no signal goes out until the bitrate first drops.
     */
    private var audioQualityFactor = 1.0
    /**
     * Count of consecutive low video-bitrate samples, kept across reports by updateInboundStats.
     */
    private var videoAdjustStep = 0

    fun startMonitoring(streamType: String) {
        val videoData = RtcStatsData()
        val audioData = RtcStatsData()

        // Starting again cancels the earlier timer first, so one schedule runs per monitor, and
        // the new RtcStatsData objects start the counters afresh.
        if (timer != null) stopMonitoring()
        val monitorTimer = Timer()
        timer = monitorTimer

        // First run after 5000 ms, then every 2000 ms; the loss and bitrate figures cover the
        // interval between two consecutive reports.
        monitorTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    if (timer == null) cancel()
                    CallService.instance.currentCallSession?.webrtcCallSession()?.let { session ->
                        val peer = session.peerConnectionList.values.firstOrNull() ?: return

                        // Stats arrive later on the listener; nothing here waits for them.
                        peer.getPc().getStats(
                            CallStatsListener(session, this@CallQualityMonitor, videoData, audioData, streamType)
                        )
                    }
                }
            }, 5000, 2000,
        )

        //  One-off snapshot of the selected connection route and cipher
        CallService.instance.currentCallSession?.webrtcCallSession()?.let { session ->
            val peer = session.peerConnectionList.values.firstOrNull() ?: return

            peer.getPc().getStats(CallStatsCallback(this, session))
        }
    }


    /**
     * Scores a remote-inbound-rtp entry of the given kind between 1.0 and 4.5 from its round-trip
     * time plus the jitter and loss percent last stored by updateInboundStats. Those come from
     * this report or the previous one, depending on the order of the entries.
     */
    private fun updateRoundTripTime(data: RtcStatsData, report: RTCStats, streamType: String) {
        try {
            if (report.type == "remote-inbound-rtp" && report.members["kind"] == streamType) {
                // The cumulative total is stored in lastTotalRoundTrip only after a score has been
                // computed.
                val totalRoundTripTime = (report.members["totalRoundTripTime"]).toString().toDouble()
                // The latest round-trip time is reported in seconds and converted to milliseconds
                // to match the thresholds below; an entry without one (no RTT measured yet) is
                // skipped.
                val rttOfCurrentInterval = (report.members["roundTripTime"] ?: return).toString().toDouble() * 1000
                // Jitter is added as stored from the inbound entry, doubled, plus a fixed 10.
                val effectiveLatency = rttOfCurrentInterval + (data.inBoundJitter * 2) + 10

                // The two branches meet at 160, where both give a penalty of 4; above that, each
                // extra 10 adds 1. Example: 60 gives 60 / 40 = 1.5.
                val latencyPenalty = if (effectiveLatency < 160) {
                    effectiveLatency / 40
                } else {
                    (effectiveLatency - 120) / 10
                }

                // Each loss percent costs 2.5. Example: latency 60 and 2% loss give R = 93.2 - 1.5
                // - 5 = 86.7.
                val r = 93.2 - latencyPenalty - (data.inBoundPacketLossPercent * 2.5)

                // R below 0 is clamped to 1.0 and R above 100 to 4.5; otherwise the cubic applies,
                // so R = 86.7 gives 1 + 3.0345 + 0.2155 ≈ 4.25, which QualityUpdateLambda maps to
                // EXCELLENT.
                data.callQualityMetric = if (r < 0) 1.0 else if (r > 100) 4.5 else 1 + 0.035 * r + 7E-6 * r * (r - 60) * (100 - r)
                data.lastTotalRoundTrip = totalRoundTripTime
            }
        } catch (e: ArithmeticException) {
            Logger2.log(
                this.simpleTagName(),
                "getCallQualityMetric" + e.localizedMessage
            )
        }
    }

    /**
     * Turns the cumulative counters of an inbound-rtp entry of the given kind into per-interval
     * loss and bitrate by subtracting the values stored from the previous report, then stores the
     * current ones. It also drives the low-bitrate counter on video calls and the quality signal
     * on audio calls.
     */
    private fun updateInboundStats(data: RtcStatsData, report: RTCStats, streamType: String) {
        try {
            if (report.type == "inbound-rtp" && report.members["kind"] == streamType) {
                /////////// Absolute Values from Webrtc ///////////
                val totalPacketLoss = (report.members["packetsLost"]).toString().toLong()
                val totalPacketReceived = (report.members["packetsReceived"]).toString().toLong()
                data.inBoundJitter =  (report.members["jitter"]).toString().toDouble()
                val currentTime = (report.timestampUs)
                val bytesReceived = (report.members["bytesReceived"]).toString().toLong()

                /////////// Local Calculations ///////////
                val packetLossInInterval = totalPacketLoss - data.totalPacketsLoss
                val packetReceivedInInterval = totalPacketReceived - data.totalPacketsReceived
                data.currentPacketsReceived = packetReceivedInInterval
                // Integer percent, rounded down: 5 and 95 give 500 / 100 = 5, while 1 lost against
                // 150 received gives 0. With no loss the division is skipped.
                data.inBoundPacketLossPercent =
                    if (packetLossInInterval == 0L) 0L else (((100 * packetLossInInterval) / (packetLossInInterval + packetReceivedInInterval)))

                // lastTimeStamp holds the previous bytesReceived and jitterBufferDelay the
                // previous timestamp in microseconds; bytes × 0.008 gives kilobits, divided by
                // elapsed seconds. Example: 250,000 bytes over 2,000,000 µs give 2000 / 2 = 1000.
                val videoBitrate = ((bytesReceived - data.lastTimeStamp).toDouble() * 0.008) / ((currentTime - data.jitterBufferDelay)/1000000)
                Logger2.log(report.simpleTagName(), "$streamType bitrate $videoBitrate")
                // Only a positive rate is published; zero or a negative rate leaves the previous
                // value in place.
                if (videoBitrate != 0.0 && videoBitrate > 0) {
                    bitrate.postValue(videoBitrate.toInt())
                }
                if (videoBitrate >= 0)
                {
                    val callType = CallService.instance.currentCallSession?.callType
                    val remotePeer = CallService.instance.currentCallSession?.webrtcCallSession()?.peerConnectionList?.values?.firstOrNull()
                    val isRemoteCameraOff = !(remotePeer?.isRemoteCameraOn() ?: false)//  True when the remote camera is not on for any reason
                    val isRemoteCameraCleanOff = (remotePeer?.isRemoteCameraMuted() ?: true)//  True only when the remote camera is muted

                    // Requires callType 2 and the video entry as well as both camera flags;
                    // callType 1 with the audio entry takes the branch below instead.
                    if(isRemoteCameraCleanOff==false && isRemoteCameraOff==false && callType!=null && callType==2 && streamType=="video")    //  Only checked while the remote video is on
                    {
                        // A rate above 200 ends the run of low samples.
                        if(videoBitrate>200){
                            videoAdjustStep=0
                        }
                        else{
                            // Eight low samples raise the step to 8; the ninth in a row resets it
                            // and adds one to lowBitrateCounter, so each nine consecutive low
                            // samples count once.
                            if (videoAdjustStep==8){
                                videoAdjustStep=0
                                CallService.instance.currentCallSession?.webrtcCallSession()?.callLogsRequest?.let {
                                    it.lowBitrateCounter = it.lowBitrateCounter + 1
                                }
                            }
                            else{
                                videoAdjustStep++
                            }
                        }
                    }
                    else if(callType!=null && callType==1 && streamType=="audio"){    //  only for Audio call
                        // Below 15 the factor becomes 4.0; a signal is sent only when this target
                        // differs from the factor last sent.
                        val targetQualityFactor = if (videoBitrate < 15) 4.0 else 1.0

                        if (audioQualityFactor != targetQualityFactor) {
                            audioQualityFactor = targetQualityFactor

                            CallService.instance.currentCallSession?.let {
                                it.sendUpdateVideoQualitySignal(
                                    it.peerId,
                                    audioQualityFactor
                                )
                            }
                        }
                    }
                }
                // Stored even when the bitrate came out negative, so the next interval is measured
                // from this report.
                data.totalPacketsLoss = totalPacketLoss
                data.totalPacketsReceived = totalPacketReceived
                data.jitterBufferDelay = currentTime
                data.lastTimeStamp = bytesReceived.toDouble()
            }
        } catch (e: ArithmeticException) {
            Logger2.log(
                this.simpleTagName(),
                "getInBoundPacketLossPercent" + e.localizedMessage
            )
        }
    }

    /**
     * Keeps only the cumulative packetsSent of the matching outbound-rtp entry.
     */
    private fun updateOutboundStats(data: RtcStatsData, report: RTCStats, streamType: String) {
        if (report.type == "outbound-rtp" && report.members["kind"] == streamType) {
            data.packetsSent = (report.members["packetsSent"]).toString().toLong()
        }
    }

    /** Reads one stats entry into the video and audio figures and posts the quality they give. */
    fun getConnectionStats(
        videoData: RtcStatsData,
        audioData: RtcStatsData,
        stats: RTCStats,
        streamType: String,
        session: WebrtcCallSession
    ) {
        // Runs the same pass that CallStatsListener runs, for a single entry, without taking the
        // monitor lock the listener holds.
        QualityUpdateLambda(this, videoData, stats, audioData, streamType, session).run()
    }

    /**
     * Stops further stats requests; a report already requested can still be delivered and posted.
     */
    fun stopMonitoring() {
        timer?.cancel()
        timer = null
    }


    /**
     * Receives each periodic report; the two RtcStatsData objects are shared by all listeners of
     * one startMonitoring call.
     */
    class CallStatsListener(

        private val session: WebrtcCallSession,
        private val monitor: CallQualityMonitor,
        private val videoData: RtcStatsData,
        private val audioData: RtcStatsData,
        private val streamType: String

    ) : RTCStatsCollectorCallback {

        override fun onStatsDelivered(report: RTCStatsReport) {
            // The entries of a report are processed one after another in a single coroutine, so
            // updates to the shared videoData and audioData never overlap.
            CoroutineScope(Dispatchers.IO).launch {
                // Call-log figures are copied before the lock is taken.
                CallLogLambda(report).run()
                synchronized(monitor) {
                    for (stats in report.statsMap.values) {
                        QualityUpdateLambda(monitor, videoData, stats, audioData, streamType, session).run()
                    }
                }
            }
        }
    }


    /**
     * Runs every updater on one entry; each checks type and kind itself, so an entry changes state
     * in at most one of the six.
     */
    class QualityUpdateLambda(
        private val monitor: CallQualityMonitor,
        private val videoData: RtcStatsData,
        private val stats: RTCStats,
        private val audioData: RtcStatsData,
        private val streamType: String,
        private val session: WebrtcCallSession,
    ) {
        fun run() {
            monitor.updateInboundStats(
                videoData,
                report = stats,
                "video"
            )
            monitor.updateOutboundStats(
                videoData,
                report = stats,
                "video"
            )
            monitor.updateRoundTripTime(
                videoData,
                report = stats,
                "video"
            )

            monitor.updateInboundStats(
                audioData,
                report = stats,
                "audio"
            )
            monitor.updateOutboundStats(
                audioData,
                report = stats,
                "audio"
            )
            monitor.updateRoundTripTime(
                audioData,
                report = stats,
                "audio"
            )

            // The video score counts only for a "video" stream type while the remote camera is on,
            // and then the worse of the two is used. Example: video 3.6 and audio 4.25 give 3.6.
            val videoQuality =
                if (streamType == "video"
                    && (session.peerConnectionList.values.firstOrNull()?.isRemoteCameraOn()
                        ?: false)
                ) {
                    minOf(videoData.callQualityMetric, audioData.callQualityMetric)
                } else {
                    audioData.callQualityMetric
                }

            // A score of at least 4.0 is EXCELLENT, at least 3.0 AVERAGE, and anything lower,
            // including the clamped 1.0, POOR; 3.6 gives AVERAGE.
            val quality = when {
                videoQuality >= 4.0 -> CallQualityMonitor.QualityLevel.EXCELLENT
                videoQuality >= 3.0 -> CallQualityMonitor.QualityLevel.AVERAGE
                else -> CallQualityMonitor.QualityLevel.POOR
            }

            monitor.quality.postValue(quality)
        }
    }

    /**
     * Copies the raw jitter and packetsLost strings of the audio and video inbound entries into
     * the call log, sets the network type and fills the codec list.
     */
    class CallLogLambda(private val report: RTCStatsReport?) {
        fun run() {
            val session = CallService.instance.currentCallSession?.webrtcCallSession() ?: return
            val callLogObj = session.callLogsRequest?.callMetrics
            val deliveredStats = report?.statsMap?.values
            if (deliveredStats != null) {
                for (reportEntry in deliveredStats) {
                    if(reportEntry.getType() == "inbound-rtp" && reportEntry.getMembers()["kind"] == "audio") {
                        callLogObj?.audioJitter = (reportEntry.getMembers().get("jitter")).toString()
                        callLogObj?.audioPacketLost = (reportEntry.getMembers().get("packetsLost")).toString()
                    }
                    else if(reportEntry.getType() == "inbound-rtp" && reportEntry.getMembers()["kind"] == "video") {
                        callLogObj?.videoJitter = (reportEntry.getMembers().get("jitter")).toString()
                        callLogObj?.videoPacketLost = (reportEntry.getMembers().get("packetsLost")).toString()
                    }
                }
            }

            callLogObj?.networkType = FeatureFlags.SessionHolder.currentNetworkType()  //  Network type
            // Codecs are gathered only while the stored list is null or empty, so once filled it
            // is not rebuilt.
            if(session.callLogsRequest?.codec.isNullOrEmpty()) //    Collect the codecs currently in use
            {
                session.callLogsRequest?.let { logsRequest ->
                    val r = report!!
                    String.ignoreStringCompanion()
                    // Ids of the codecs that the inbound streams use.
                    val inboundIds = r.statsMap.values
                        .filter { it.type == "inbound-rtp" }
                        .mapNotNull { it.members["codecId"] }

                    // Codec entries are used only when the report has more than one; otherwise the
                    // list stays empty and the next report tries again.
                    val codecStats = r.statsMap.values
                        .filter { it.type == "codec" }
                        .takeIf { it.size > 1 }

                    var codecs = ""
                    if (codecStats != null) {
                        for (stat in codecStats) {
                            for (codecId in inboundIds) {
                                if (codecId == stat.id) {
                                    String.ignoreStringCompanion()
                                    val mimeType = stat.members["mimeType"]
                                    // Each match adds a space and the mimeType, giving for example
                                    // " audio/opus video/VP8" in the order of the codec entries.
                                    codecs = "$codecs $mimeType"
                                }
                            }
                        }
                    }
                    logsRequest.codec = codecs
                }
            }
        }

    }
}
