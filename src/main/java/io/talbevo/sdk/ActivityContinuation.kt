/*
 * Holds the resumption state for NFCActivity.processTag. The label, the last result and an
 * activity slot live on this object. Each resume stores the incoming result and calls processTag
 * again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import io.talbevo.sdk.reader.tur.id.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ActivityContinuation(
    val activity: NFCActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0

    var result: Result<Any?> = Result.success(null)

    var currentActivity: NFCActivity? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the call as a resumption of the suspended processTag
        this.label = label or Int.MIN_VALUE
        return NFCActivity.processTag(activity, null, this)
    }
}
