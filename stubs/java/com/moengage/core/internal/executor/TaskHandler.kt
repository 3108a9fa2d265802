// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
// The SDK's task executor: without the SDK no job is run.
package com.moengage.core.internal.executor

class TaskHandler {
    fun d(job: Job) {
    }

    fun c(runnable: Runnable) {
    }

    fun e(runnable: Runnable) {
    }
}
