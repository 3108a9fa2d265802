/*
 * Shared UI helpers with no state of their own, so they can be called in any order. The PIN prompt
 * opens OtpDialog when SdkPreferenceManager reports a verified PIN, and otherwise starts
 * SetupPaymentPasswordActivity. The regex helper answers whether text fails validation. The toast
 * helper shows a long-duration toast built from the success layout.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.dialog.OtpDialog
import app.ui3.ensureReceiver
import com.app.velvilix.R
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import java.util.regex.Pattern

@Instrumented
object AppUiUtils {

    fun showPinDialog(
        activity: Activity,
        btnTitle: String? = String.ensureReceiver(),
        cancelable: Boolean? = null,
        callback: (Boolean, String) -> Unit
    ) {
        // The callback reaches the dialog only through PinDialogParams, so in the else branch it
        // is never invoked and the caller gets no result when setup is launched instead.
        when {
            (SdkPreferenceManager(activity).isPinVerified()) -> {
                // An explicitly passed null btnTitle becomes an empty string, so the dialog always
                // gets a non-null label.
                OtpDialog(activity, null, btnTitle ?: "", PinDialogParams(
                    callback = callback,
                    activity = activity,
                    cancelable = cancelable,
                )).show()
            }
            else -> {
                activity.startActivity(Intent(activity, SetupPaymentPasswordActivity::class.java))
            }
        }
    }

    // True when the text matches none of the custom patterns, or, without custom patterns, does not match regex
    fun isNotMatchingRegex(regex: String, text: String, customRegex: ArrayList<String>): Boolean {
        // With no patterns of either kind the text counts as matching, so the result is false.
        if (customRegex.isEmpty() && regex.isEmpty()) {
            return false
        }

        // Custom patterns take precedence, and regex is ignored whenever the list is non-empty.
        // For example, with patterns ["a+", "b+"] the text "bbb" matches the second and gives
        // false, while "c" matches neither and gives true.
        if (customRegex.isNotEmpty()) {
            for (pattern in customRegex) {
                // matches() needs the whole text to fit the pattern, not just a substring, and
                // DOTALL lets "." span line breaks. An invalid pattern string throws
                // PatternSyntaxException.
                val nameCheck = Pattern.compile(pattern, Pattern.DOTALL).matcher(text)
                if (nameCheck.matches()) {
                    return false
                }
            }
            return true
        }

        val emailCheck = Pattern.compile(regex, Pattern.DOTALL).matcher(text)
        return !emailCheck.matches()
    }

    fun showToast(mContext: Context, message: String) {
        // The layout is inflated with a null parent and serves only as the toast's custom content
        // view.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.velvilix_success_toast, null).apply {
            findViewById<TextView>(R.id.title).text = message
            findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.success_small_icon)
        }
        Toast(mContext).apply {
            view = layout
            duration = Toast.LENGTH_LONG
            show()
        }
    }
}
