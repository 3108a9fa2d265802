package app.registration.verification

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import kotlinx.coroutines.launch

/**
 * When the chat backup was restored, records that and continues to the
 * transcribe process screen, closing the activity; otherwise lets
 * [showDialog] navigate to one of the "no backup found" screens.
 */
class RestoreFlowAction(
    val restored: Boolean,
    val fragment: OtpVerificationFragment,
    val completeFlow: Boolean,
    val code: String,
    val failAndLeave: Boolean,
    val showDialog: RestoreCompletionAction,
) : () -> Unit {
    override fun invoke() {
        if (restored) {
            // The flag is written before the coroutine starts, so it stays set even if the view is
            // destroyed before navigation.
            fragment.preferenceManager.putBoolean("chat_back_up_restored", true)
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                fragment.viewModel.isEnabled = completeFlow
                if (code.isNotEmpty()) fragment.clearCodeInput()
                val bundle = Bundle().apply {
                    putSerializable("appTransferData", fragment.transferData)
                    putBoolean("isClientSideProcess", true)
                }
                fragment.navigateTo(R.id.transcribeProcessFragment, bundle)
                // The activity is finished only after navigation has been requested, so the
                // transfer data bundle is handed over first.
                fragment.activity?.finish()
            }
        } else {
            // The only difference between the two "no backup found" screens is failAndLeave; both
            // go through the same completion action.
            if (failAndLeave) {
                showDialog.invoke(R.id.noBackupFoundSuccessFragment)
            } else {
                showDialog.invoke(R.id.noBackupFoundFragment)
            }
        }
    }
}
