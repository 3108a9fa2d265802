/*
 * Reacts to each event from the fragment view model's uiEvents and drives the auth step that
 * follows. Loading events are ignored. Errors lead to PIN re-entry, a biometric unlock or a plain
 * message dialog, and success closes the dialog. The biometricSetupPending flag is shared with
 * BiometricAuthCallback, which sets it before it submits a decrypted PIN, so a PIN rejected after
 * that turns biometric login off. The function suspends for as long as the flow keeps emitting, so
 * it must run inside a coroutine.
 */
package app.paymentoption

import app.auth.gate.AuthState
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment
import app.network.ErrorCode
import kotlinx.coroutines.flow.collectLatest
import money.toBigAmount
import payment.option.PaymentType
import app.ui2.Resource
import ui.showPinDialog

suspend fun PaymentOptionDialogFragment.observeAuthState() {
    viewModel.uiEvents.collectLatest { resource ->
        when (resource) {
            is Resource.LoadingResource -> return@collectLatest
            is Resource.ErrorResource -> {
                // Every error branch hides the loading indicator before it picks a reaction by
                // error code.
                hideLoading()
                when (resource.code) {
                    ErrorCode.HTTP_FORBIDDEN,
                    ErrorCode.INVALID_PIN_ATTEMPT -> {
                        // PinEntryCallback resubmits the typed PIN, and only when the user
                        // confirmed the entry.
                        showPinDialog(
                            context = requireActivity(),
                            message = resource.message,
                            defaultPin = null,
                            callback = PinEntryCallback(this)
                        )
                        // If the rejected PIN came from biometrics, turn
                        // biometric login off.
                        if (biometricSetupPending) {
                            // The flag is cleared so that a later rejection of a PIN typed by hand
                            // leaves the biometric setting alone.
                            biometricSetupPending = false
                            prefs.setBiometricEnabled(false)
                            prefs.apply()
                        }
                    }
                    // On a precondition failure, the authentication utilities decide which
                    // credential step comes next.
                    ErrorCode.HTTP_PRECON_FAILED -> {
                        val state = authenticationUtils.resolveState()
                        // Only the biometric-prompt and enter-PIN states lead to an action, and
                        // any other state leaves the dialog as it is.
                        when (state) {
                            // Unlock the stored PIN with biometrics.
                            AuthState.BiometricPromptState -> {
                                // The stored initialization vector lets biometricManager set up
                                // the cipher that BiometricAuthCallback.onSuccess later uses to
                                // decrypt the saved PIN.
                                val cipherInitializationVector =
                                    prefs.getString("cipher_iv_text")
                                biometricManager.authenticate(
                                    requireActivity(),
                                    cipherInitializationVector,
                                    BiometricAuthCallback(this)
                                )
                            }

                            AuthState.EnterPinState -> PaymentOptionDialogFragment.resetAuthState(this)

                            else -> {}
                        }
                    }
                    else -> {
                        hideLoading()
                        // Any other error code shows the server's message in a simple dialog.
                        dialogManager.showSimpleDialog(
                            requireContext(),
                            message = resource.message
                        )
                    }
                }
            }

            is Resource.SuccessResource -> {
                hideLoading()
                // The types are read from the adapter's current items, so the list holds whatever
                // the user has ticked at that moment.
                val selectedOptions: List<PaymentType> = paymentOptionsAdapter.items
                    .filter { it.isSelected }
                    .map { it.type }

                if (selectedOptions.size == 1)
                    // With exactly one option selected, the minimum is pinned to the maximum, so a
                    // maximum of 50.00 makes both bounds 50.00.
                    billPaymentViewModel.minimumAmount = billPaymentViewModel.maximumAmount

                // The results of the following checks are not used.
                if (selectedOptions.size > 1) {
                    toBigAmount(2, currentBalance).compareTo(toBigAmount(2, "0.0"))
                }

                if (selectedOptions.contains(PaymentType.DEBITCARD) ||
                    selectedOptions.contains(PaymentType.BANKACCOUNT)
                ) {
                }

                // Dismissing is the last step of the success path, so the dialog closes after the
                // amounts are updated.
                dismiss()
            }
        }
    }
}
