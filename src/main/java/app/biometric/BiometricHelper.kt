/*
 * Shows a biometric prompt bound to an AES/GCM decrypt cipher whose key lives in the Android
 * Keystore under KEY_ALIAS, and forwards the prompt's outcome to an AuthCallback through
 * AuthCallbackAdapter. The cipher is initialised with the key and the caller's IV before the
 * prompt appears, so the key must already exist. prefs and dialogManager are held for callers such
 * as BiometricResultHandler, which reach them through this helper.
 */
package app.biometric

import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui2.DialogManager
import com.app.velvilix.R
import com.core.util.SdkPreferenceManager
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class BiometricHelper(
    val prefs: SdkPreferenceManager,
    val dialogManager: DialogManager,
) {

    interface AuthCallback {
        fun onSucceeded(result: BiometricPrompt.AuthenticationResult)
        fun onError(errorCode: Int, errString: CharSequence)
        fun onFailed()
        fun onLockedOut()
        fun onCancelled()
    }

    class AuthCallbackAdapter(
        val callback: AuthCallback
    ) : BiometricPrompt.AuthenticationCallback() {
        /**
         * BiometricPrompt reports unrecoverable outcomes, including lockout and the negative
         * button, here with its own error code.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
            callback.onError(errorCode, errString)

        override fun onAuthenticationFailed() = callback.onCancelled()

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback.onSucceeded(result)
    }

    /**
     * Shows the biometric prompt with a cipher set up to decrypt under the stored IV (Base64), so
     * the callback's result carries the cipher that opens the stored secret.
     */
    fun authenticateWithCipher(activity: FragmentActivity, iv: String, callback: AuthCallback) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The tag length is 128 bits, and the IV must be the one saved when the secret was
        // encrypted, or the later doFinal fails the GCM check.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT)))
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.app_lock_fingerprint))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()
        // Callbacks run on the main thread, and a successful result carries this cipher back in
        // its CryptoObject, unlocked for use.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), AuthCallbackAdapter(callback))
            .authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * The cast throws if no key is stored under KEY_ALIAS, so authenticateWithCipher fails before
     * any prompt is shown.
     */
    private fun secretKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey
    }

    companion object {
        /** The Android Keystore alias of the key the biometric secret is encrypted with. */
        const val KEY_ALIAS = "biometric_key"
    }
}
