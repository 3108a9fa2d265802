/*
 * Drives the OTP screen's countdown. Every second it writes the remaining time into the fragment's
 * timer text. On expiry it either ends the activity with a cancelled result after too many
 * attempts, or shows the expired message and the resend button.
 */
package io.talbevo.sdk

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import io.talbevo.sdk.lookup.view.LookupOTPFragment

internal class OtpCountDownTimer(
    totalTimeInMillis: Long,
    private val fragment: LookupOTPFragment
) : CountDownTimer(totalTimeInMillis, 1000L) {

    override fun onFinish() {
        fragment.binding.timerText.visibility = View.GONE
        fragment.apply {
            // Compares the count before incrementing, so with maxAttempts 3 the screen ends once
            // attemptCount was already 3 when the timer ran out.
            if (attemptCount++ >= maxAttempts) {
                val intent = Intent()
                val error = ErrorStatus.SESSION_INVALIDATED_OTP_TOO_MANY_ATTEMPTS
                intent.putExtra("key_error", error)
                intent.putExtra("key_error_message", getString(error.messageResId))
                activity?.setResult(Activity.RESULT_CANCELED, intent)
                activity?.finish()
            } else {
                binding.timerText.text = getString(feedbackTimeRemaining)
                binding.expiredText.text = getString(feedbackOtpExpired)
                binding.resendButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // For 125000 ms left this gives 2 minutes and 5 seconds, shown as 02:05 inside the
        // feedback format string.
        val minutes = (millisUntilFinished / 1000) / 60
        val seconds = (millisUntilFinished / 1000) % 60
        val formatString = fragment.getString(fragment.feedbackTimeRemaining)
        fragment.binding.timerText.text = String.format(formatString, "%02d:%02d".format(minutes, seconds))
    }
}
