/*
 * Runs the resend countdown of the OTP screen in one-second ticks. Each tick disables and greys
 * the resend control, shows the timer views, hides the voice and SMS buttons and writes the
 * seconds left, and onFinish reverses all of these. OtpVerificationFragment.startCountdown creates
 * and starts it.
 */
package com.app.velvilix.ui.registration.fragments.otpverification

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentOtpVerificationBinding
import app.util4.hideView
import app.util4.showView

internal class OtpCountDownTimer(
    private val fragment: OtpVerificationFragment,
    private val binding: FragmentOtpVerificationBinding,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        fragment.setResendEnabled(true, R.color.color_hint_text)
        hideView(binding.timerText)
        hideView(binding.timerLabel)
        binding.voiceOtpButton.visibility = View.VISIBLE
        binding.smsButtonGroup.visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.setResendEnabled(false, R.color.color_disable_button)
        showView(binding.timerText)
        showView(binding.timerLabel)
        binding.voiceOtpButton.visibility = View.GONE
        binding.smsButtonGroup.visibility = View.GONE
        // The text write waits until the fragment is at least started. Integer division floors, so
        // 4,999 ms left displays 4.
        fragment.lifecycleScope.launchWhenStarted {
            fragment.viewDataBinding.timerText.text = (millisUntilFinished / 1000).toString()
        }
    }
}
