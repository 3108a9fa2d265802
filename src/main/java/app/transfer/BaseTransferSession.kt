package app.transfer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared socket state and coroutine scope of an app transfer connection.
 */
abstract class BaseTransferSession {

    /**
     * Read loops keep running while this is true; clearing it ends them after the current pass.
     */
    val running = AtomicBoolean(false)
    /**
     * Runs on the IO dispatcher under its own Job, so cancelling that Job stops every launched
     * read.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)
    var socket: Socket? = null
    /**
     * -1 means no activity has been recorded yet.
     */
    var lastActiveTime=-1L
}
