/*
 * Handles one value from the view model's sessionState as the collector that
 * UpdatePhoneNumberLambda gives to collectLatest. create builds a fresh instance holding the
 * emitted value in result, and invoke runs that instance's body at once with a success result. On
 * success the record id and session id land on the activity for later steps; an ErrorResource
 * shows a dialog, and any other value is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.updatephone

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import app.account.model.GenerateSessionResponse
import com.galtero.sdk.ui.settings.updatePhoneNumber.loadToken
import app.ui2.Resource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the update-phone activity; it handles one result.
 */
class UpdatePhoneNumberInnerLambda(
    val activity: UpdatePhoneNumberActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var result: Any? = null
    companion object {
        init {
            Loader.l(657922285)
        }
    }
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        UpdatePhoneNumberInnerLambda(activity, completion).also { it.result = value } as Continuation<Unit>
    override fun invoke(first: Any?, second: Any?): Any? =
        (create(first, second as Continuation<*>) as UpdatePhoneNumberInnerLambda).invokeSuspend(Result.success(Unit))
    /** A session opened: its record is kept and the identity token asked for. A refusal shows the server's message. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (val value = this.result) {
            is Resource.SuccessResource<*> -> {
                // Success data must be a GenerateSessionResponse, or this cast throws.
                val session = (value.data as GenerateSessionResponse).result
                activity.recordId = session.recordId
                // A null session id is stored as an empty string, which
                // UpdatePhoneNumberThirdInnerLambda later passes as the face session id.
                activity.sessionToken = session.sessionId.orEmpty()
                // launch does not wait, so this body returns before loadToken finishes.
                activity.lifecycleScope.launch { activity.viewModel.loadToken() }
            }
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
        return Unit
    }
}
