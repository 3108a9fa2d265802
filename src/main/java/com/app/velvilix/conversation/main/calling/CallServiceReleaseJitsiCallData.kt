package com.app.velvilix.conversation.main.calling

import com.app.velvilix.VelvilixApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Releases the shared call data on the main thread.
 */
internal suspend fun CallService.releaseJitsiCallData() {
    // The shared call data is released on the main thread; a null app context throws here.
    withContext(Dispatchers.Main) {
        VelvilixApp.getAppContext()!!.releaseCallData()
    }
}
