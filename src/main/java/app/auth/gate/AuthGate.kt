/*
 * Chooses which authentication step to show from values stored in SdkPreferenceManager, then runs
 * that step. resolveState reads the preferences again on every call and maps them to one
 * AuthState, and the first match wins. authenticate then dispatches on that state. The deletion,
 * KYC and missing-PIN states only show a dialog through showStateDialog and never call onComplete
 * themselves. The biometric state starts a cipher prompt with the stored IV, and the remaining
 * case opens the PIN dialog, whose entry reaches onComplete through PinCallback only when the
 * dialog reports true.
 */
package app.auth.gate

import androidx.fragment.app.FragmentActivity
import app.amount.sheet.DeferredActionRunner
import app.auth.gate.AuthState.BiometricNotSetupState
import app.auth.gate.AuthState.BiometricPromptState
import app.auth.gate.AuthState.DeletionInProgressState
import app.auth.gate.AuthState.EnterPinState
import app.auth.gate.AuthState.KycRequiredState
import app.auth.gate.AuthState.KycUnderReviewState
import app.auth.gate.AuthState.PinNotSetupState
import app.biometric.BiometricHelper
import app.biometric.BiometricResultHandler
import app.contactsync.DismissCallback
import app.ui2.AppUiUtils
import app.ui2.DialogManager
import app.ui3.ensureReceiver
import com.core.util.SdkPreferenceManager

/**
 * Picks the authentication step for the current account state and shows the matching dialog.
 *
 * State resolution order is fixed:
 * 1. [AuthState.DeletionInProgressState] — account deletion in progress.
 * 2. [AuthState.KycUnderReviewState] — KYC under review.
 * 3. [AuthState.KycRequiredState] — KYC required but not yet completed.
 * 4. [AuthState.PinNotSetupState] — PIN has not been set yet.
 * 5. [AuthState.BiometricPromptState] — biometric enabled and keys available.
 * 6. [AuthState.EnterPinState] — normal PIN entry fallback.
 */
class AuthGate(
    val prefs: SdkPreferenceManager,
    val dialogs: DialogManager,
    val biometricHelper: BiometricHelper,
) {

    /**
     * Resolves the current [AuthState] by reading from persisted preferences.
     */
    fun resolveState(): AuthState {
        // Both flags are read fresh on each call, and nothing is kept between calls, so the result
        // always reflects the preferences as they are now.
        val kycRequired: Boolean = prefs.isKycRequired()
        val pinSetupComplete: Boolean = prefs.isPinVerified()
        // Biometric counts as enabled only when the flag is true and both stored cipher strings
        // are non-empty. For example, the flag set to true with an empty IV gives false, so an
        // account with a PIN set falls through to EnterPinState.
        val biometricEnabled = prefs.getBooleanPrefOrDefault("is_biometric_enabled", false) && prefs.getSecureString("cipher_iv_text").isNotEmpty() && prefs.getSecureString("cipher_biometric_text").isNotEmpty()
        // Branches are checked top to bottom and the first true one wins, so an account with
        // deletion in progress that also needs KYC resolves to DeletionInProgressState.
        return when {
            prefs.getBooleanPref("deletion_in_progress") -> DeletionInProgressState
            // The comparison ignores case, so a stored "underreview" or "UNDERREVIEW" also yields
            // KycUnderReviewState.
            prefs.getSecureString("is_kyc_expired").equals(
                "UnderReview", ignoreCase = true,
            ) -> KycUnderReviewState
            kycRequired -> KycRequiredState
            // The PIN check comes after both KYC checks, so an account that still needs KYC sees
            // the KYC dialog even when no PIN has been set yet.
            !pinSetupComplete -> PinNotSetupState
            biometricEnabled -> BiometricPromptState
            else -> EnterPinState
        }
    }

    /**
     * Entry point — reads current state and fires the appropriate dialog.
     *
     * PIN success delivers the typed PIN through [onComplete].
     */
    fun authenticate(
        context: FragmentActivity,
        onComplete: (String) -> Unit,
    ) {
        // The state is resolved at call time, so preference changes made between calls take effect
        // on the next authenticate.
        val state = resolveState()
        when (state) {
            is DeletionInProgressState -> showStateDialog(context, state)
            is KycUnderReviewState -> showStateDialog(context, state)
            is KycRequiredState -> showStateDialog(context, state)
            is PinNotSetupState -> showStateDialog(context, state)
            is BiometricNotSetupState -> TODO()
            is BiometricPromptState -> authenticateViaBiometric(
                context,
                onComplete = onComplete,
            )
            is EnterPinState -> {
                String.ensureReceiver()
                showErrorDialog(
                    context,
                    "",
                    onComplete,
                )
            }
        }
    }

    fun showStateDialog(
        context: FragmentActivity,
        state: AuthState,
    ) {
        // Only the deletion, KYC and missing-PIN states produce a dialog here; the biometric and
        // PIN-entry branches are empty because authenticate handles those states itself.
        when (state) {
            is DeletionInProgressState -> {
                val title = context.getString(R.string.kyc_account_deletion)
                // The stored deletion message is shown as it is, with no resource fallback, unlike
                // the under-review branch below.
                val rawMessage = prefs.getSecureString("deletion_in_progress_message")
                dialogs.showDetailDialog(
                    context = context,
                    titleStringResource = title,
                    descriptionStringResource = rawMessage,
                    titleImg = R.drawable.ic_warning,
                    titleColor = context.getColor(R.color.yellow_dark),
                )
            }
            is KycUnderReviewState -> {
                val title = context.getString(R.string.kyc_under_review)
                val stored = prefs.getSecureString("cp_kyc_message")
                // An empty stored message falls back to the default KYC text from resources, so
                // the dialog always has a description.
                val message = stored.ifEmpty { context.getString(R.string.kyc_default_message) }
                dialogs.showSimpleDialog(
                    context = context,
                    titleMsg = title,
                    description = message,
                    isTopIconVisible = R.drawable.ic_auth_gate_header,
                )
            }
            is KycRequiredState -> {
                val title = context.getString(R.string.kyc_action_required)
                val message = context.getString(R.string.kyc_description)
                // The extra button carries the verify label and runs DismissCallback; the positive
                // button carries the maybe-later label.
                dialogs.showDetailDialog(
                    context = context,
                    extraBtnText = R.string.verify,
                    positiveBtnText = R.string.maybe_later,
                    titleStringResource = title,
                    descriptionStringResource = message,
                    titleImg = R.drawable.ic_kyc,
                    onExtraButtonClick = DismissCallback(context, 1) as () -> Unit,
                )
            }
            is BiometricNotSetupState -> {}
            is PinNotSetupState -> {
                val title = context.getString(R.string.pin_not_set_error)
                val message = context.getString(R.string.empty)
                // Uses the same two-button layout as the KYC dialog, but here the extra button
                // runs OpenPinSetupAction.
                dialogs.showDetailDialog(
                    context = context,
                    extraBtnText = R.string.verify,
                    positiveBtnText = R.string.maybe_later,
                    titleStringResource = title,
                    descriptionStringResource = message,
                    titleImg = R.drawable.ic_lock,
                    onExtraButtonClick = OpenPinSetupAction(context),
                )
            }
            is BiometricPromptState -> {}
            is EnterPinState -> {}
        }
    }

    /**
     * Starts the biometric prompt with the stored cipher IV and hands the outcome to a
     * [BiometricResultHandler].
     */
    private fun authenticateViaBiometric(
        context: FragmentActivity,
        onComplete: (String) -> Unit,
    ) {
        // The IV is read through the helper's own preferences and passed with the context and the
        // result handler to authenticateWithCipher.
        val iv = biometricHelper.prefs.getSecureString("cipher_iv_text")
        biometricHelper.authenticateWithCipher(
            context,
            iv,
            BiometricResultHandler(
                biometricHelper,
                context,
                DeferredActionRunner(this, context, onComplete, 1),
                onComplete,
            ),
        )
    }

    /**
     * Shows the PIN entry dialog and forwards the entered PIN to [onComplete].
     */
    fun showErrorDialog(
        context: FragmentActivity,
        error: String,
        onComplete: (String) -> Unit,
    ) {
        // PinCallback calls onComplete with the typed PIN only when the dialog's first argument is
        // true; otherwise the result is dropped.
        AppUiUtils.showPinDialog(
            context,
            error,
            false,
            /* callback= */ PinCallback(onComplete),
        )
    }
}
