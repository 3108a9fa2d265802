package io.talbevo.sdk.core.analytics

/**
 * Receives every trace the SDK records; the host app passes one to TalbevoSDK.init.
 */
interface Tracer {
    fun trace(trace: Trace)
}
