/*
 * Computes the label on ioDispatcher, then sets the bound timer text after withContext returns to
 * the caller's dispatcher.
 */
package app.registration.verification

import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import kotlinx.coroutines.withContext

/**
 * Formats [millisRemaining] as `HH:MM:SS` (or `MM:SS` under an hour) and
 * pushes it into the timer view.
 */
suspend fun OtpVerificationFragment.countdownText(millisRemaining: Long) {
    val formatted = withContext(ioDispatcher) {
        val hours = (millisRemaining / 3_600_000).toInt()
        // Minutes wrap modulo 60 only when hours are shown, so 3,725,000 ms gives 1 hour, 62 % 60
        // = 2 minutes, 5 seconds, "01:02:05".
        val minutes = if (hours > 0) {
            ((millisRemaining / (1000 * 60)) % 60).toInt()
        } else {
            ((millisRemaining / 1000) / 60).toInt()
        }
        val seconds = ((millisRemaining / 1000) % 60).toInt()

        val strTime = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
        strTime
    }
    viewDataBinding.timerText.text = formatted
}
