package app.registration.verification

import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import androidx.activity.OnBackPressedCallback

/**
 * Back-press behavior. In DATA_MIGRATION mode, back finishes the migration;
 * otherwise the view model is marked as back-pressed and the fragment
 * navigates back.
 */
class BackPressCallback(val fragment: OtpVerificationFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // In migration mode back never sets backPressed and never navigates back; it only finishes
        // the migration.
        if (fragment.mode == VerificationMode.DATA_MIGRATION) {
            fragment.finishMigration()
        } else {
            fragment.viewModel.backPressed = true
            fragment.navigateBack()
        }
    }
}
