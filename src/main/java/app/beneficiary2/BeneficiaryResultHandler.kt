package app.beneficiary2

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment
import kotlin.jvm.internal.Ref
import app.ui2.PhoneCheckResult

/*  QUESTION: How does the result handler process the check result?
 *  ANSWER: On error it hides the loader, shows the message and clears the valid flag; success changes nothing. */

class BeneficiaryResultHandler(private val m: AddNewBeneficiaryFragment, private val isValidPhone: Ref.BooleanRef) :
    (PhoneCheckResult) -> Unit {

    /**
     * isValidPhone is a shared ref the caller reads after this runs. Only an error changes it, so
     * on success it keeps its earlier value.
     */
    override fun invoke(result: PhoneCheckResult) {
        when (result) {
            is PhoneCheckResult.SuccessResult -> {}
            is PhoneCheckResult.ErrorResult -> {
                // The loader is hidden before the message is shown, since nothing else ends
                // loading on this path.
                m.hideLoading()
                m.showMessage(message = m.getString(result.messageResId))
                isValidPhone.element = false
            }
        }
    }
}
