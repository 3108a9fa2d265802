package app.registration.verification

import android.text.SpannableStringBuilder
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationFragment
import com.app.velvilix.ui.registration.fragments.otpverification.SMSBroadCastReceiver
import java.util.regex.Pattern
import kotlin.collections.AbstractCollection

/**
 * Kind 0 fills the OTP input of the fragment in [target] with the first
 * six-digit code found in an incoming SMS body; any other kind renders an
 * element of the collection in [target].
 */
class OtpSmsCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val messageBody = value as String?
                // String on message is not empty then OTP is received
                if (messageBody != null) {
                    // A null or blank body leaves the input untouched, and the result is still
                    // Unit.
                    if (!messageBody.isBlank()) {
                        // Group 0 is the whole match, so the first run of six digits is taken,
                        // even when it sits inside a longer number.
                        val pattern = Pattern.compile("(\\d{6})")
                        val matcher = pattern.matcher(messageBody)
                        if (matcher.find()) {
                            (target as OtpVerificationFragment).viewDataBinding.otpView.text =
                                SpannableStringBuilder(matcher.group(0))
                            // The stored message is reset only after a code was found, so a body
                            // without a match leaves it as it was.
                            val otpMessage = SMSBroadCastReceiver.otpMessage
                            String.ignoreStringCompanion()
                            otpMessage?.value = ""
                        }
                    }
                }
                return Unit
            }
            else -> return if (value === (target as AbstractCollection<*>)) "(this Collection)" else value.toString()
        }
    }
}
