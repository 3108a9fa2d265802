/*
 * Continuation that stores how a suspended NFCActivity.readTag call was resumed and re-enters
 * readTag with itself, so readTag can continue from its saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import io.talbevo.sdk.reader.irq.id.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadContinuation(private val activity: NFCActivity, completion: Continuation<Any?>?): ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var savedActivity: NFCActivity? = null
    override fun invokeSuspend(res: Result<Any?>): Any? {
        result = res
        // sign bit tells the state machine it is being resumed
        label = label or Int.MIN_VALUE
        // Passes this object so readTag sees the stored result and label.
        return NFCActivity.readTag(activity, null, this)
    }
}
