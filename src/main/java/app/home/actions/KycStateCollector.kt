/*
 * Watches the user profile stream and updates the home screen on each result. Loading shows a
 * spinner, and errors show their message. A success restarts the SDK gateway if the wallet type
 * changed, and sets the KYC status text and the deposit and withdraw buttons from the stored KYC
 * state. It shows a one-time activation dialog when the activity intent asks for one, then starts
 * a wallet balance fetch.
 */
package app.home.actions

import app.account.model.UserProfileResponse
import app.bootstrap.EventIgnoringAction
import app.bootstrap.StringIgnoringAction
import app.focus.setClickFunction
import app.home.FetchWalletBalanceCoroutine
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.R
import com.galtero.sdk.ui.fragments.home.HomeFragment
import com.galtero.sdk.ui.navigation.HomeActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class KycStateCollector(private val fragment: HomeFragment) {

    /**
     * collectLatest cancels the block still running for an older state when a new one arrives, so
     * only the newest profile finishes updating the views.
     */
    suspend fun collect() {
        fragment.viewModel.userInfoFlow.collectLatest { state ->
            when (state) {
                is Resource.LoadingResource<*> -> fragment.showLoading()
                is Resource.SuccessResource<*> -> {
                    val previousType = fragment.walletType
                    // The success payload is cast straight to UserProfileResponse; any other
                    // payload type throws here.
                    val profile = state.data as UserProfileResponse
                    val newType = profile.result.wallet?.type

                    // A missing new type is compared as an empty string, so previous "Standard"
                    // against a null type counts as a change and restarts the gateway; matching is
                    // case-insensitive.
                    if (!previousType.equals(newType ?: "", ignoreCase = true)) {
                        val act = fragment.activity as HomeActivity
                        // Wallet type changed: hand both callbacks to the SDK client
                        // (The wallet types screen restarts the SDK gateway with the same ignoring
                        // callbacks.)
                        VelvilixApp.getInstance().sessionDependencies?.gateway
                            ?.start(EventIgnoringAction(), StringIgnoringAction())
                    }

                    fragment.refreshProfile()
                    val b = fragment.binding!!
                    // The feature flags are read once here and passed to both click handlers, so
                    // they hold this snapshot.
                    val flags = fragment.preferenceManager.features()
                    val isKycRequired = fragment.preferenceManager.isKycRequired()

                    val depositView = b.depositView
                    val withdrawView = b.withdrawView
                    val kycStatusIcon = b.kycStatusIcon
                    val kycStatus = b.kycStatusText
                    val kycContent = b.kycVerifiedContent

                    if (isKycRequired) {
                        // 1. Logic to set the text based on status
                        val status = fragment.preferenceManager.getSecureString("is_kyc_expired")

                        // Any status other than these three leaves the previous text unchanged,
                        // though the text is still shown and the actions still disabled.
                        when (status) {
                            "UnderReview" -> {
                                kycStatus.text = fragment.getString(R.string.kyc_status_under_review)
                            }
                            "Expired" -> {
                                kycStatus.text = fragment.getString(R.string.kyc_status_expired)
                            }
                            "" -> {
                                kycStatus.text = fragment.getString(R.string.kyc_status_expired_not_started)
                            }
                        }

                        // 2. Always show the text and disable actions for non-verified states
                        kycStatus.setVisible()
                        // Disabled actions are also dimmed to half opacity. The verified branch
                        // restores both, so every emission sets the two states explicitly.
                        kycStatusIcon.setGone()
                        withdrawView.isEnabled = false
                        withdrawView.alpha = 0.5f
                        depositView.isEnabled = false
                        depositView.alpha = 0.5f

                    } else {
                        // User is verified: Hide text and show content
                        kycContent.setVisible()
                        kycStatus.setGone()
                        kycStatusIcon.setVisible()

                        // Enable actions and reset alpha for verified users
                        depositView.isEnabled = true
                        depositView.alpha = 1.0f
                        // New click handlers are attached on each verified emission, built with
                        // the flags read above.
                        depositView.setClickFunction(DepositClickHandler(fragment, flags))

                        withdrawView.isEnabled = true
                        withdrawView.alpha = 1.0f
                        withdrawView.setClickFunction(WithdrawClickHandler(fragment, flags))

                    }

                    fragment.activity?.intent?.let { i ->
                        if (i.getBooleanExtra("accountActivation", false)) {
                            // The extra is removed before the dialog is shown, so later emissions
                            // on the same intent do not show the activation dialog again.
                            i.removeExtra("accountActivation")

                            val status = fragment.preferenceManager.getSecureString("is_kyc_expired")
                                .lowercase(Locale.ROOT)

                            // Both sides are lowercased with the root locale, so "CONFIRMED" and
                            // "confirmed" match alike; any other status shows nothing.
                            when {
                                status == "Confirmed".lowercase(Locale.ROOT) -> {
                                    fragment.dialogManager.showSimpleDialog(
                                        fragment.requireContext(),
                                        description = fragment.getString(R.string.standard_wallet_congratulations),
                                        titleMsg = fragment.getString(R.string.upgrade_is_subject),
                                        onPositiveButtonClick = StandardWalletWarningAction(fragment)
                                    )
                                }

                                status == "UnderReview".lowercase(Locale.ROOT) -> {
                                    // This overwrites the status text set above with the
                                    // under-review string, even when KYC is not required.
                                    fragment.binding!!.kycStatusText.text =
                                        fragment.getString(R.string.kyc_status_under_review)

                                    val title = fragment.getString(R.string.account_activation)
                                    // A stored message is preferred; the bundled under-review
                                    // string is used only when the stored value is empty.
                                    val msg =
                                        fragment.preferenceManager.getSecureString("cp_kyc_message")
                                            .ifEmpty { fragment.getString(R.string.notify_kyc_under_review) }
                                    fragment.showMessage(
                                        title,
                                        msg,
                                        icon = R.drawable.ic_round_check
                                    )
                                }
                            }
                        }
                    }

                    // The balance fetch runs in the view model scope, so a newer profile emission
                    // cancelling this block does not cancel a fetch already started.
                    fragment.viewModel.viewModelScope.launch { FetchWalletBalanceCoroutine(fragment.viewModel).invoke() }
                }

                is Resource.ErrorResource<*> -> fragment.showMessage(message = state.message)
            }
        }
    }
}
