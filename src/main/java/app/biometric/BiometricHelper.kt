package app.biometric

import androidx.biometric.BiometricPrompt

class BiometricHelper {

    interface AuthCallback {
        fun onSucceeded(result: BiometricPrompt.AuthenticationResult)
        fun onError(errorCode: Int, errString: CharSequence)
        fun onFailed()
        fun onLockedOut()
        fun onCancelled()
    }

    /**
     * Forwards BiometricPrompt callbacks to AuthCallback. A failed attempt is reported as
     * onCancelled, and onFailed and onLockedOut are never called from here.
     */
    class AuthCallbackAdapter(
        val callback: AuthCallback
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
            callback.onError(errorCode, errString)

        override fun onAuthenticationFailed() = callback.onCancelled()

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback.onSucceeded(result)
    }
}
