/*
 * Handles the outcome of BiometricHelper.authenticateWithCipher: on success it decrypts the Base64
 * ciphertext stored in prefs with the unlocked cipher and passes the UTF-8 text to onSuccess. A
 * missing cipher, or a decryption that throws or yields an empty string, shows a dialog, disables
 * biometrics, clears the stored cipher and runs onFallback. Errors, failures and lockouts only run
 * onFallback.
 */
package app.biometric

import com.app.velvilix.R
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.amount.sheet.DeferredActionRunner
import app.util4.empty
import java.nio.charset.Charset
import javax.crypto.Cipher

class BiometricResultHandler(
    val authHelper: BiometricHelper,
    val fragmentActivity: FragmentActivity,
    val onFallback: DeferredActionRunner,
    val onSuccess: (String) -> Unit
) : BiometricHelper.AuthCallback {

    override fun onSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val cipher: Cipher? = result.cryptoObject?.cipher
        fun showLockout() {
            val msg = fragmentActivity.getString(R.string.biometric_locked)
            authHelper.dialogManager.showSimpleDialog(fragmentActivity, description = msg)
            authHelper.prefs.setBiometricEnabled(false)
            authHelper.prefs.clearBiometricCipher()
            onFallback.invoke()
        }
        if (cipher == null) {
            showLockout()
            return
        }
        var decrypted: String
        val cipherText = Base64.decode(authHelper.prefs.getSecureString("cipher_biometric_text"), Base64.DEFAULT)
        // Any exception, such as a GCM tag mismatch from a wrong IV or key, becomes an empty
        // result and so takes the lockout path below.
        try {
            decrypted =
                cipher.doFinal(cipherText).toString(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            String.empty()
            decrypted = ""
        }
        if (decrypted.isEmpty()) {
            showLockout(); return
        }

        onSuccess(decrypted)
    }

    override fun onError(errorCode: Int, errString: CharSequence) = onFallback.invoke()

    override fun onFailed() = onFallback.invoke()

    override fun onLockedOut() = onFallback.invoke()

    /**
     * Cancelling runs neither onSuccess nor onFallback.
     */
    override fun onCancelled() = Unit
}
