/*
 * Two-minute countdown that ticks each second. While running it shows the remaining time in
 * statusView and keeps resendView disabled and faded. On finish it resets statusView's text and
 * re-enables resendView. Nothing happens until start() is called.
 */
package app.ui2

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.ensureReceiver

class OtpCountdownTimer(
    private val statusView: AppCompatTextView,
    private val resendView: AppCompatTextView,
) : CountDownTimer(120000L, 1000L) {

    override fun onFinish() {
        with(statusView) {
            text = String.ensureReceiver()
        }
        with(resendView) {
            isEnabled = true
            alpha = 1.0f
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 65000 ms gives min 1 and sec 5, shown as "01 : 05".
        val sec = (millisUntilFinished / 1000) % 60
        val min = millisUntilFinished / (1000 * 60) % 60
        val seconds = if (sec < 10) "0$sec" else "$sec"
        val minutes = if (min < 10) "0$min" else "$min"
        val time = "$minutes : $seconds"
        with(statusView) { text = time }
        with(resendView) {
            isEnabled = false
            alpha = 0.30f
        }
    }
}
