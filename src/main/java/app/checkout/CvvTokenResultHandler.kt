/*
 * Acts as a one-argument function that receives the outcome of CVV tokenization and reacts on
 * behalf of the dialog fragment that started it, ending its loading state in both cases.
 */
package app.checkout

import com.garvatro.tokenization.model.CVVTokenizationResultHandler
import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CvvTokenResultHandler(private val dialogFragment: CVVTokenizationDialogFragment) :
    Function1<CVVTokenizationResultHandler, Unit> {

    override fun invoke(result: CVVTokenizationResultHandler) {
        dialogFragment.run {
            when (result) {
                is CVVTokenizationResultHandler.Success -> {
                    // On success the loader is hidden and the token is handed to onTokenSuccess,
                    // and only then is the dialog dismissed.
                    hideLoading()
                    onTokenSuccess(result.tokenDetails.token)
                    dismiss()
                }
                is CVVTokenizationResultHandler.Failure -> {
                    // On failure the dialog stays open, and a non-cancelable detail dialog shows
                    // the error message as its title and a generic retry text as its description.
                    hideLoading()
                    val details =
                        requireContext().getString(R.string.try_again_and_contact_support_if_issue_persists)
                    dialogManager.showDetailDialog(
                        context = requireContext(),
                        titleImg = R.drawable.ic_error,
                        titleStringResource = result.errorMessage,
                        descriptionStringResource = details,
                        titleColor = requireContext().getColor(R.color.primaryTextColor),
                        isCancelable = false,
                    )
                }
            }
        }
    }
}
