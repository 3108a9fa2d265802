/*
 * Handles one profileState value for the collectLatest in UpdatePhoneNumberThirdLambda; create
 * stores the value in result on a new instance, which invoke runs at once. A success takes the
 * token from the response, builds a face session from it and the activity's sessionToken, sets the
 * class-level currentStep and launches the session through resultLauncher. An ErrorResource opens
 * a dialog with its message; other values are ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.updatephone

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import app.config2.TalbevoLeanTokenResponse
import io.talbevo.sdk.core.TalbevoBuilder
import app.ui2.Resource
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the update-phone activity; it handles one result.
 */
class UpdatePhoneNumberThirdInnerLambda(
    val activity: UpdatePhoneNumberActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var result: Any? = null
    companion object {
        init {
            Loader.l(589560845)
        }
    }
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        UpdatePhoneNumberThirdInnerLambda(activity, completion).also { it.result = value } as Continuation<Unit>
    override fun invoke(first: Any?, second: Any?): Any? =
        (create(first, second as Continuation<*>) as UpdatePhoneNumberThirdInnerLambda).invokeSuspend(Result.success(Unit))
    /** The identity token came: the SDK's face check starts on the session (step 1). A refusal shows the server's message. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (val value = this.result) {
            is Resource.SuccessResource<*> -> {
                // Success data must be a TalbevoLeanTokenResponse; this cast sits outside the try,
                // so a mismatch is not caught below.
                val token = (value.data as TalbevoLeanTokenResponse).result.talbevo
                try {
                    val face = TalbevoBuilder.FaceSession().setToken(token).setSessionId(activity.sessionToken).build(activity)
                    UpdatePhoneNumberActivity.currentStep = 1
                    activity.resultLauncher.launch(face)
                } catch (e: Exception) {
                    activity.dialogManager.showSimpleDialog(activity, description = e.message.orEmpty())
                }
            }
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
        return Unit
    }
}
