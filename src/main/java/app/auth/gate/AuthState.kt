package app.auth.gate

/** All possible app states before the main screen is reachable. */
sealed class AuthState {
    /** Account deletion is in progress. */
    data object DeletionInProgressState : AuthState() {
        /**
         * Each state overrides toString with a fixed label, so logging or string checks see these
         * names rather than the data object default.
         */
        override fun toString() = "DeletionInProgress"
    }

    /** KYC status is stored as "UnderReview" — no action available. */
    data object KycUnderReviewState : AuthState() {
        /**
         * The label spells KYC in capitals while the class name uses Kyc.
         */
        override fun toString() = "KYCUnderReview"
    }

    /** KYC required but not yet completed. */
    data object KycRequiredState : AuthState() {
        override fun toString() = "KYCRequired"
    }

    /** Biometric is enabled and keys are available — prompt fingerprint. */
    data object BiometricPromptState : AuthState() {
        override fun toString() = "BiometricPrompt"
    }

    /** PIN has not been set for this account yet. */
    data object PinNotSetupState : AuthState() {
        override fun toString() = "PinNotSetup"
    }

    /** Biometric unlock has not been set up. */
    data object BiometricNotSetupState : AuthState() {
        override fun toString() = "BiometricNotSetup"
    }

    /** Fallback — normal PIN entry. */
    data object EnterPinState : AuthState() {
        /**
         * Also the last branch of AuthGate.resolveState, reached when no earlier condition
         * matches.
         */
        override fun toString() = "EnterPIN"
    }
}
