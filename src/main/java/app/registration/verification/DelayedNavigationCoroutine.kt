package app.registration.verification

import android.os.Bundle
import androidx.lifecycle.withResumed
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then navigates to the progress screen with [args] once the
 * fragment is resumed.
 */
suspend fun OtpVerificationFragment.navigateAfterDelay(args: Bundle?) {
    // The 100 ms delay comes first; withResumed then holds navigation until the fragment is
    // resumed, and runs it at once if it already is.
    delay(100)
    lifecycle.withResumed {
        navigateTo(R.id.progressFragment, args)
    }
}
