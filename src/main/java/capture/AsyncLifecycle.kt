/*
 * Declares an asynchronous prepare and release pair, each returning a nullable future.
 */
package capture

import com.google.common.util.concurrent.ListenableFuture

interface AsyncLifecycle {
    fun prepare(): ListenableFuture<Void?>?
    fun release(): ListenableFuture<Void?>?
}
