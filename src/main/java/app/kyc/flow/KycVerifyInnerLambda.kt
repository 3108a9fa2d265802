@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import app.account.model.GenerateSessionResponse
import app.ui2.Resource
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda holding the activity; it handles one result of the KYC session.
 */
class KycVerifyInnerLambda(
    @JvmField val activity: KycActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds a value kept across suspension. It is null until set.
     */
    @JvmField
    var result: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        KycVerifyInnerLambda(activity, completion as Continuation<Any?>).also { it.result = value } as Continuation<Unit>
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as Continuation<*>) as KycVerifyInnerLambda).invokeSuspend(Result.success(Unit))
    /** A session opened: its id is the identity SDK's session and the identity token is asked for. A refusal shows the server's message. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (val value = this.result) {
            is Resource.SuccessResource<*> -> {
                activity.sessionId = (value.data as GenerateSessionResponse).result.sessionId
                activity.viewModel.token()
            }
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
        return Unit
    }

    companion object {
        init {
            // Binds the native methods of this class. It runs once, when the class is first used.
            Loader.l(-318195596)
        }
    }
}
