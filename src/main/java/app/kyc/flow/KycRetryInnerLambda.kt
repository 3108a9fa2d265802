@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import app.account.model.ConfirmReactivationResponse
import app.ui2.Resource
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda holding the activity; it handles one result of the reactivation.
 */
class KycRetryInnerLambda(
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
        KycRetryInnerLambda(activity, completion as Continuation<Any?>).also { it.result = value } as Continuation<Unit>
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as Continuation<*>) as KycRetryInnerLambda).invokeSuspend(Result.success(Unit))

    /**
     * The account was reactivated: its login details are the wallet's session now (as a device link stores them)
     * and the wallet goes on to its next step (KycActivity.updateState). A refusal shows the server's message.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (val value = this.result) {
            is Resource.SuccessResource<*> -> {
                (value.data as ConfirmReactivationResponse).result.loginDetails?.let { login ->
                    with(activity.sdkPreferenceManager) {
                        setBearerToken(login.accessToken)
                        setRefreshToken(login.refreshToken)
                        setBooleanPref("is_kyc_required", login.isKycRequired)
                        setSecureString("is_kyc_expired", login.kycStatus ?: "")
                        setSecureString("cp_kyc_message", login.kycMessage ?: "")
                        setPinVerified(login.isPinConfigured)
                        setUserNickName(login.nickName)
                    }
                }
                KycActivity.updateState(activity)
            }
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
        return Unit
    }

    companion object {
        init {
            // Binds the native methods of this class. It runs once, when the class is first used.
            Loader.l(-1874461666)
        }
    }
}
