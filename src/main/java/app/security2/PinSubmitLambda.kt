/*
 * Coroutine body that submits a PIN for checking. invoke builds a fresh instance through create
 * and starts it with a Unit result. invokeSuspend then runs a block that emits a loading event on
 * the view model's flow and calls UseCase.execute with the repository, a new PinResultCollector,
 * params holding a ValidatePinRequest for the PIN, and the AES-GCM encryption. If that block
 * suspends, the marker is returned; a later resume finds label 1 and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.security2

import kotlinx.coroutines.CoroutineScope
import app.account.model.ValidatePinRequest
import app.network.helper.UseCase
import app.ui2.Resource
import datasource.PinRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

@Suppress("UNCHECKED_CAST")
internal class PinSubmitLambda(
    private val viewModel: app.security2.PinViewModel,
    private val pin: String,
    p2: Continuation<Any?>?,
) : SuspendLambda(2, p2),
    Function2<CoroutineScope?, Continuation<in Unit?>?, Any?> {

    /** Label 0 starts the submit (suspending while it runs); label 1 is its end. */
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure passed in on resume, so errors from the submit reach the caller.
        result.getOrThrow()
        if (label == 0) {
            // Set before starting, so the pass after the inner block resumes this continuation
            // skips straight to returning Unit.
            label = 1
            val outcome = suspend {
                viewModel.mutableEvents.emit(Resource.LoadingResource<Any>())
                // The loading event is emitted first, so collectors see it before any result the
                // PinResultCollector emits.
                UseCase.execute(
                    viewModel.repository, viewModel.PinResultCollector(),
                    PinRepository.Params().apply { request = ValidatePinRequest(pin) },
                    viewModel.aesgcmEncryption,
                    false
                )
            }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            if (outcome === COROUTINE_SUSPENDED) return outcome
        }
        return Unit
    }

    /**
     * Copies the captured view model and PIN into a fresh instance bound to the new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PinSubmitLambda(viewModel, pin, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope?, p2: Continuation<in Unit?>?): Any? {
        return (create(p1, p2 as Continuation<*>) as app.security2.PinSubmitLambda).invokeSuspend(
            Result.success(Unit)
        )
    }
}
