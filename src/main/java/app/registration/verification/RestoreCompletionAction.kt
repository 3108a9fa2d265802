package app.registration.verification

import androidx.lifecycle.lifecycleScope
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import kotlinx.coroutines.launch

/**
 * Updates the view model, clears the code input when [code] is not empty and
 * navigates to the destination it is invoked with.
 */
class RestoreCompletionAction(
    val fragment: OtpVerificationFragment,
    val completeFlow: Boolean,
    val code: String,
) : (Int) -> Unit {
    override fun invoke(nextAction: Int) {
        // Work runs on the fragment's view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
            fragment.viewModel.isEnabled = completeFlow
            // An empty code leaves the input as it is, so there is nothing to clear.
            if (code.isNotEmpty()) fragment.clearCodeInput()
            fragment.navigateTo(nextAction, null)
        }
    }
}
