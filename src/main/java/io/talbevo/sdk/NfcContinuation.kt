/*
 * A continuation frame for NFCActivity.processScanResult. On resume it stores the raw result,
 * marks label, and calls processScanResult again with itself as the continuation. The file-level
 * suppressions let it extend the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import io.talbevo.sdk.reader.qat.id.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NfcContinuation(
    val activity: NFCActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var nfcActivity: NFCActivity? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keep the raw result value, not a boxed Result
        this.result = result.value
        // ORing with Int.MIN_VALUE sets only the sign bit and keeps the low bits of label
        // unchanged.
        this.label = label or Int.MIN_VALUE

        return NFCActivity.processScanResult(
            activity,
            null,
            this
        )
    }
}
