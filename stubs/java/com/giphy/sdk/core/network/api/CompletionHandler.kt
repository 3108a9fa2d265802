// Stand-in for the Giphy SDK's CompletionHandler (com.giphy.sdk.core.network.api), which no registry
// serves: the callback a Giphy request reports its result or its error to.
package com.giphy.sdk.core.network.api

interface CompletionHandler<T> {
    fun onComplete(result: T?, e: Throwable?)
}
