/*
 * Writes the route and encryption of the current connection as one summary string into the
 * session's call log. It sorts one stats report into transport, candidate-pair, local-candidate
 * and remote-candidate entries keyed by id. It then takes the first transport whose iceState is
 * connected and follows its selected pair to the local and remote candidates.
 */
package app.call.quality

import com.app.velvilix.conversation.main.calling.WebrtcCallSession
import org.webrtc.RTCStats
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import app.util4.ignoreStringCompanion

class CallStatsCallback(private val monitor: CallQualityMonitor, private val session: WebrtcCallSession):
    RTCStatsCollectorCallback {
    override fun onStatsDelivered(report: RTCStatsReport) {
        String.ignoreStringCompanion()
        // Keyed by entry id, so the id references held by transport and pair entries can be looked
        // up directly.
        val transportStats = LinkedHashMap<String, RTCStats>()
        val candidatePairStats = LinkedHashMap<String, RTCStats>()
        val localCandidateStats = LinkedHashMap<String, RTCStats>()
        val remoteCandidateStats = LinkedHashMap<String, RTCStats>()
        val transStats = report.statsMap.entries
        for (stats1 in transStats) {
            when (stats1.value.getType()) {
                "transport" -> {
                    transportStats[stats1.value.getId()] = stats1.value
                }
                "candidate-pair" -> {
                    candidatePairStats[stats1.value.getId()] = stats1.value  // Remote, Local candidate
                }
                "local-candidate" -> {
                    localCandidateStats[stats1.value.getId()] = stats1.value
                }
                "remote-candidate" -> {
                    remoteCandidateStats[stats1.value.getId()] = stats1.value
                }
            }
        }

        var dtlsCipher = ""
        var networkType = ""
        var localCandidateType = ""
        var localCandidateProtocol = ""
        var remoteCandidateProtocol = ""
        var remoteCandidateType = ""

        // The first connected transport in report order is used; with none, every part stays empty
        // and only the separators and a trailing space are written.
        val selectedPair = transportStats.entries.firstOrNull { it.value.members["iceState"]=="connected" }

        if(selectedPair!=null){
            // A missing or non-string cipher is written as UNKNOWN.
            dtlsCipher = selectedPair.value.members["dtlsCipher"] as? String ?: "UNKNOWN"

            val pair = (selectedPair.value.members["selectedCandidatePairId"] as? String)?.let { candidatePairStats[it] }
            if(pair!=null){
                val localCandidate =
                    (pair.members["localCandidateId"] as? String)?.let { localCandidateStats[it] }
                if(localCandidate!=null){
                    networkType = localCandidate.members["networkType"] as? String ?: ""
                    localCandidateType = localCandidate.members["candidateType"] as? String ?: ""
                    // relayProtocol, present for relay candidates, takes precedence over protocol.
                    localCandidateProtocol = localCandidate.members["relayProtocol"] as? String ?: localCandidate.members["protocol"] as? String ?: ""
                }

                val remoteCandidate =
                    (pair.members["remoteCandidateId"] as? String)?.let { remoteCandidateStats[it] }
                if(remoteCandidate!=null){
                    remoteCandidateType = remoteCandidate.members["candidateType"] as? String ?: ""
                    remoteCandidateProtocol = remoteCandidate.members["protocol"] as? String ?: ""
                }
            }
        }
        // Example: wifi, a local relay over tcp and a remote host over udp give
        // "wifi|L:relay:tcp->R:host:udp" followed by a space and the cipher.
        session.callLogsRequest?.candidateProtocol = "$networkType|L:$localCandidateType:$localCandidateProtocol->R:$remoteCandidateType:$remoteCandidateProtocol $dtlsCipher"
    }
}
