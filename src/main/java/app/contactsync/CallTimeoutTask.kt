package app.contactsync

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.calling.CallService
import java.util.TimerTask

/**
 * Runs every second while callTimeoutTimer is set; reconnects once when a packet of the current
 * session, other than START_CALL, has waited longer than timeoutMillis.
 */
class CallTimeoutTask(private val manager: CallSocketManager) : TimerTask() {
   override fun run() {
      // This cancels future runs, but the current pass still goes through the packets once.
      if (manager.callTimeoutTimer == null) {
         cancel()
      }
      for ((_, values) in manager.pendingPackets) {
         val currCallSession = values.second.sessionId
         val call2signalList = values.second.type

         if (System.currentTimeMillis() - values.third > manager.timeoutMillis && currCallSession == CallService.getInstance().currentCallSession?.currentCallSessionId && call2signalList != "START_CALL") {
            Logger2.log(simpleTagName, "SOCKET V2 TIMEOUT ${values.second.type}")
            // Handle timeout for this packet
            manager.pendingPackets.entries.forEach { entry ->
               manager.pendingPackets[entry.key] = Triple(
                  entry.value.first, entry.value.second, System.currentTimeMillis()
               )
            }
            manager.apply {
               socket?.disconnect()
               socket?.connect()
            }
            // Clearing the field makes the next run cancel this task and lets emitSignal start a
            // new timer.
            manager.callTimeoutTimer = null
            break
         }
      }
   }
}
