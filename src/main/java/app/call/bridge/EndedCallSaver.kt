/*
 * Appends a call id to the tracker's ended-call set, dropping the oldest id once 20 are held, then
 * rewrites the whole file with one id per line.
 */
package app.call.bridge

class EndedCallSaver(private val tracker: EndedCallTracker, private val callId: String) {
    fun save() {
        val callIdList = tracker.endedCalls
        if (callIdList.size >= 20) {
            callIdList.remove(callIdList.first())
        }
        callIdList.add(callId)

        tracker.endedCallsFile.writeText(
            callIdList.joinToString("\n")
        )
    }
}
