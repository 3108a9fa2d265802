/*
 * Handles the confirmation dialog's buttons: a positive click shows the progress indicator and
 * starts the change-number request through the fragment's view model, while dismissing and the
 * other buttons do nothing.
 */
package app.changenumber.validation

import android.view.View
import androidx.lifecycle.viewModelScope
import app.call.bridge.DialogManager
import app.changenumber.ChangeNumberRequestUseCase
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment
import app.changenumber2.ChangeNumberRequest

class ChangeNumberDialogListener(
    private val fragment: ChangeNumberValidationFragment,
    private val oldNumber: String,
    private val newNumber: String,
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        fragment.setProgressVisibility(View.VISIBLE)
        val viewModel = fragment.validationViewModel
        // The callback keeps the new number so that a successful reply can open the OTP screen for
        // it.
        val callback = viewModel.OtpRequestCallback(newNumber)
        // The request takes the new number first and the old number second.
        val request = ChangeNumberRequest(newNumber, oldNumber)
        val params = ChangeNumberRequestUseCase.Params(request)
        // Runs in viewModelScope on the view model's IO dispatcher, so the request is cancelled
        // with the view model rather than the fragment.
        viewModel.requestExecutor.execute(
            callback,
            params,
            viewModel.viewModelScope,
            viewModel.ioDispatcher,
        )
    }

    override fun onDialogDismissed() {}

    override fun onNegativeButtonClicked() {}

    override fun onNeutralButtonClicked() {}
}
