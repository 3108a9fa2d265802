/*
 * Passes the result of the biometric prompt back to the owning PaymentOptionDialogFragment. It
 * keeps no state of its own and acts only through the fragment's prefs, dialogs, submitPin and
 * resetAuthState. Because biometricSetupPending is set before the PIN is submitted,
 * observeAuthState can turn biometrics off if the server then rejects that PIN.
 */
package app.paymentoption

import android.util.Base64
import androidx.biometric.BiometricPrompt
import app.biometric.BiometricHelper
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment
import java.nio.charset.Charset
import app.util4.empty

/**
 * Callback from [BiometricHelper] after the user completes the biometric
 * prompt. On success the stored PIN is decrypted and submitted directly;
 * errors, failures and lockouts reset the auth state.
 */
class BiometricAuthCallback(
    val fragment: PaymentOptionDialogFragment
) : BiometricHelper.Callback {

    override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {
        // With no crypto object there is nothing to decrypt, so success returns with no change to
        // the UI.
        val cipher = result.cryptoObject?.cipher ?: return
        // Flag 0 is Base64.DEFAULT.
        val encryptedBytes = Base64.decode(fragment.prefs.getString("cipher_biometric_text"), 0)
        // If doFinal throws, for example on a bad key or damaged data, the text comes back empty
        // and falls through to the error branch.
        val decodedText = try {
            String(cipher.doFinal(encryptedBytes), Charset.forName("UTF-8"))
        } catch (e: Exception) {
            String.empty()
        }
        if (decodedText.isNotEmpty()) {
            fragment.biometricSetupPending = true
            fragment.submitPin(decodedText)
        } else {
            fragment.hideLoading()
            fragment.dialogManager.showDetailDialog(
                context = fragment.requireContext(),
                title = R.string.label_transfer_failed,
                icon = R.drawable.ic_error,
                titleMsg = fragment.requireContext().getString(R.string.error_biometric_title),
                message = fragment.getString(R.string.error_biometric_cancelled),
                positiveButtonTextColor = fragment.requireContext().getColor(R.color.colorToastBackgroundError)
            )
            // Biometric login is switched off so that the next attempt falls back to PIN entry.
            fragment.prefs.setBiometricEnabled(false)
            fragment.prefs.apply()
            PaymentOptionDialogFragment.resetAuthState(fragment)
        }
    }

    /**
     * A cancelled prompt leaves the dialog untouched, whereas an error, a failure and a lockout
     * each reset the auth state.
     */
    override fun onCancelled() {}

    override fun onError(errorCode: Int, errString: CharSequence) {
        PaymentOptionDialogFragment.resetAuthState(fragment)
    }

    override fun onFailed() {
        PaymentOptionDialogFragment.resetAuthState(fragment)
    }

    override fun onLockout() {
        PaymentOptionDialogFragment.resetAuthState(fragment)
    }
}
