/*
 * A continuation that, when resumed, stores the outcome, sets the top bit of label while keeping
 * its lower bits, and calls NFCActivity.resumeScan with a null tag and itself, so resumeScan can
 * read result and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import io.talbevo.sdk.reader.mar.id.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NfcActivityContinuationMar(
    private val activity: NFCActivity,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    lateinit var activityRef: NFCActivity
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return NFCActivity.resumeScan(activity, tag = null, coroutine = this)
    }
}
