/*
 * Holds the ids of ended calls in an insertion-ordered set backed by a file in the cache
 * directory. Construction starts loading that file in the background, and each saveEndedCall
 * launches an EndedCallSaver. Both run as coroutines in the given scope on the given dispatcher.
 */
package app.call.bridge

import app.di.GeneratedApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

class EndedCallTracker(
    context: GeneratedApplication,
    private val dispatcher: CoroutineContext,
    private val scope: CoroutineScope
) {
    val endedCallsFile = File(context.cacheDir, "calls_ended.txt")

    val endedCalls = LinkedHashSet<String>()

    init {
        scope.launch(dispatcher) { LoadCachedLinesJob(this@EndedCallTracker).invokeSuspend() }
    }

    fun saveEndedCall(callId: String) {
        scope.launch(dispatcher) { EndedCallSaver(this@EndedCallTracker, callId).save() }
    }
}
