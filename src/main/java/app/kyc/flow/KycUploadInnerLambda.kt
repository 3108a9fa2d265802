@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import app.config2.TalbevoLeanTokenResponse
import app.ui2.Resource
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda holding the activity; it handles one result of the identity token.
 */
class KycUploadInnerLambda(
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
        KycUploadInnerLambda(activity, completion as Continuation<Any?>).also { it.result = value } as Continuation<Unit>
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope, continuation as Continuation<*>) as KycUploadInnerLambda).invokeSuspend(Result.success(Unit))
    /**
     * The identity token came: it is what the KYC confirmation sends (kycStatus), and the identity SDK's
     * enrollment of the Emirates ID and the face starts on the session. A refusal shows the server's message.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (val value = this.result) {
            is Resource.SuccessResource<*> -> {
                val token = (value.data as TalbevoLeanTokenResponse).result.talbevo
                activity.viewModel.kycStatus.value = token
                try {
                    val enrollment = TalbevoBuilder.Enrollment()
                        .add(DocumentBuilder(activity).setDocumentType(DocumentType.UAE_ID).build())
                        .enableFacialRecognition().setToken(token).setSessionId(activity.sessionId.orEmpty()).build(activity)
                    activity.identityLauncher.launch(enrollment)
                } catch (e: Exception) {
                    activity.dialogManager.showSimpleDialog(activity, description = e.message.orEmpty())
                }
            }
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
        return Unit
    }

    companion object {
        init {
            // Binds the native methods of this class. It runs once, when the class is first used.
            Loader.l(490199394)
        }
    }
}
