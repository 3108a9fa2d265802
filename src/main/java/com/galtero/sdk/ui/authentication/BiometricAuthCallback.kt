/*
 * Receives the outcomes of a BiometricHelper prompt for a VerifyPinActivity, kept in a public JVM
 * field; each of the five outcomes is handled by native code.
 */
package com.galtero.sdk.ui.authentication

import androidx.biometric.BiometricPrompt
import app.biometric.BiometricHelper
import velvilix.Loader

class BiometricAuthCallback(@JvmField val activity: VerifyPinActivity) : BiometricHelper.Callback {
    companion object {
        init {
            Loader.l(-1360910365)
        }
    }

    external override fun onSuccess(res: BiometricPrompt.AuthenticationResult?)

    external override fun onError(code: Int, msg: CharSequence)

    external override fun onFailed()

    external override fun onCancelled()

    external override fun onDismissed()
}
