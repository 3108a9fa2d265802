/*
 * Handles one value from the view model's otpState as the collector that
 * UpdatePhoneNumberSecondLambda gives to collectLatest; create puts the value in result on a new
 * instance and invoke runs that instance at once. A success sets the activity's class-level
 * currentStep and starts EnterOtpActivity through the activity's resultLauncher; an ErrorResource
 * opens a dialog with its message, and any other value does nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.updatephone

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity
import android.content.Intent
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import app.ui2.Resource
import velvilix.Loader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Two-argument suspend lambda bound to the update-phone activity; it handles one result.
 */
class UpdatePhoneNumberSecondInnerLambda(
    val activity: UpdatePhoneNumberActivity,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var result: Any? = null
    companion object {
        init {
            Loader.l(1065589959)
        }
    }
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        UpdatePhoneNumberSecondInnerLambda(activity, completion).also { it.result = value } as Continuation<Unit>
    override fun invoke(first: Any?, second: Any?): Any? =
        (create(first, second as Continuation<*>) as UpdatePhoneNumberSecondInnerLambda).invokeSuspend(Result.success(Unit))
    /** The face session was saved and the OTP sent: EnterOtpActivity verifies it for the new number (step 2). A refusal shows the server's message. */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        when (val value = this.result) {
            is Resource.SuccessResource<*> -> {
                // UpdatePhoneNumberThirdInnerLambda sets 1 before the face check; this moves it to
                // 2 before the OTP screen opens.
                UpdatePhoneNumberActivity.currentStep = 2
                activity.resultLauncher.launch(
                    Intent(activity, EnterOtpActivity::class.java)
                        .putExtra("phoneNumber", activity.phoneNumber)
                        .putExtra("verificationToken", activity.recordId)
                )
            }
            is Resource.ErrorResource<*> -> activity.dialogManager.showSimpleDialog(activity, description = value.message)
        }
        return Unit
    }
}
