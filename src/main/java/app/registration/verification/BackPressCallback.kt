package app.registration.verification

import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import androidx.activity.OnBackPressedCallback

/**
 * Back-press behavior. In DATA_MIGRATION mode, back finishes the migration;
 * otherwise the shared login presenter is marked (the phone screen then does not forward
 * to this screen again) and the fragment navigates back.
 */
class BackPressCallback(val fragment: OtpVerificationFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // In migration mode back only finishes the migration.
        if (fragment.verificationMode == VerificationMode.DATA_MIGRATION) {
            fragment.onDataMigrationDone()
        } else {
            fragment.mucLoginPresenter.keysFetched = true
            fragment.popBackStackSafely()
        }
    }
}
