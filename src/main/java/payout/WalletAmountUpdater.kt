/*
 * Checks an entered withdrawal amount against the wallet withdraw view model's state and writes
 * the outcome back into that state. invoke parses the amount, balance and fee, then updates state
 * twice. The first update stores the fee text and the entered amount. The second records the
 * outcome of the first matching rule in a priority list. Each rule that matches sets an inline
 * error and disables submit; if none matches, the error is cleared and submit depends on the input
 * and the account selection.
 */
package payout

import com.app.velvilix.R
import app.focus.MoneyFormat
import app.model.plan.PlanType
import app.payments.dto.FeeModel
import app.text.UiText
import java.math.BigDecimal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

/**
 * Routes every change through MutableStateFlow.update, which reapplies the copy lambda if the
 * value changed concurrently.
 */
private fun WalletWithdrawViewModel.setState(change: BalanceWithdrawalUiState.() -> BalanceWithdrawalUiState) = _state.update(change)

/**
 * A bound function reference taking the entered amount string; its receiver must be a
 * WalletWithdrawViewModel, or invoke throws.
 */
class WalletAmountUpdater(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Any?> {


    override fun invoke(amountStr: String) {

        val viewModel = receiver as WalletWithdrawViewModel
        val amount = MoneyFormat.parseScaledDecimal(2, amountStr)

        val walletBalanceValue = viewModel.state.value.walletBalance
        // A null balance skips the balance rule below but counts as zero when computing
        // amountAfterDeduction.
        val walletBalance: BigDecimal? =
            walletBalanceValue?.let { MoneyFormat.parseScaledDecimal(2, it) }

        val walletType: PlanType = viewModel.state.value.walletType
        val minWithdrawal: BigDecimal? = viewModel.state.value.minWithdrawalLimit
        val maxWithdrawal: BigDecimal? = viewModel.state.value.maxWithdrawalLimit
        val currencyCode: String = viewModel.state.value.currency
        val withdrawalFeeModel: FeeModel? = viewModel.state.value.withdrawalFeeModel
        // No fee model, or a null fee result, gives a fee of zero.
        val fee = withdrawalFeeModel?.calculateFee(amount)?.let {
            MoneyFormat.parseScaledDecimal(2, it)
        } ?: BigDecimal.ZERO

        val total = amount + fee
        val walletBalanceValueNotNull = walletBalance ?: BigDecimal.ZERO
        // amountAfterDeduction is how far amount plus fee exceeds the balance: amount 100, fee 2
        // and balance 101 give 1.
        val amountAfterDeduction = total - walletBalanceValueNotNull

        // Runs before validation, so the upgrade item is hidden on each call unless the max-limit
        // rule sets it again.
        viewModel.setState {
            copy(
                withdrawalFeeValue = "${currencyCode} ${fee.toPlainString()}",
                showWalletUpgradeItem = false,
                enteredAmount = amountStr
            )
        }

        // Wallet validation priorities
        when {
            // Only the first matching branch applies, so a below-minimum amount hides later errors
            // such as insufficient balance.
            minWithdrawal != null && amount < minWithdrawal -> {
                // 1. Min amount check
                viewModel.setState {
                    copy(
                        inlineErrorMessage = UiText.Res(
                            R.string.withdraw_wallet_min_amount,
                            args = listOf(currencyCode + ' ' + minWithdrawal?.toPlainString().orEmpty())
                        ),
                        enabledSubmitBtn = false
                    )
                }
            }

            walletBalance != null && amount > walletBalance -> {
                // 2. Insufficient wallet balance
                viewModel.setState {
                    copy(
                        inlineErrorMessage = UiText.Res(R.string.withdraw_wallet_insufficient_balance),
                        enabledSubmitBtn = false
                    )
                }
            }

            // This limit applies only when a maximum is set and cp_user_type equals NORMAL,
            // ignoring case.
            viewModel.preferenceManager.getSecureString("cp_user_type")
                        .equals("NORMAL", ignoreCase = true) &&
                    maxWithdrawal != null && amount > maxWithdrawal -> {
                // 3. Max withdrawal check for NORMAL users
                viewModel.setState {
                    // The plan name is lowercased with its first letter capitalized, so ALPHA
                    // shows as Alpha; the upgrade item shows unless user_wallet_type is infinite
                    // in any letter case.
                    copy(
                        inlineErrorMessage = UiText.Res(
                            R.string.withdraw_wallet_max_amount,
                            args = listOf(
                                walletType.name.lowercase().replaceFirstChar { it.uppercase() },
                                currencyCode + ' ' + maxWithdrawal?.let { MoneyFormat.formatMoney(it) }
                            )
                        ),
                        enabledSubmitBtn = false,
                        showWalletUpgradeItem = viewModel.preferenceManager.getSecureString("user_wallet_type")
                            .lowercase() != "INFINITE".lowercase()

                    )
                }
            }

            // Like the other error branches, this one disables the submit button.
            amount == minWithdrawal && amount == walletBalance && fee > MoneyFormat.toMoneyDecimal(0) -> {
                // 4. amount == minWithdrawal == walletBalance while a fee applies
                viewModel.setState {
                    // The == tests use BigDecimal.equals, which also compares scale, so 10.0 and
                    // 10.00 differ here, unlike the < and > tests.
                    copy(
                        inlineErrorMessage = UiText.Res(
                            R.string.withdraw_amount_must_be_greater,
                            args = listOf(currencyCode + ' ' + minWithdrawal, currencyCode + ' ' + fee)
                        ),
                        enabledSubmitBtn = false
                    )
                }
            }

            // With no limits set, amount 100, fee 2 and balance 101 give amountAfterDeduction 1,
            // which lies inside (0, 2], so the fee is quoted.
            amountAfterDeduction > MoneyFormat.toMoneyDecimal(0) && amountAfterDeduction <= fee -> {
                // 5. Deduction-based validation
                viewModel.setState {
                    copy(
                        inlineErrorMessage = UiText.Res(
                            R.string.withdraw_wallet_amount_must_be_greater,
                            args = listOf(currencyCode + ' ' + fee)
                        ),
                        enabledSubmitBtn = false
                    )
                }
            }

            // amountAfterDeduction > fee means amount > balance, which the balance rule already
            // caught for any non-null balance. This branch is therefore reached only with a null
            // balance: with no limits, amount 50 and fee 1 quote 51.
            amountAfterDeduction > fee -> {
                // 6. Deduction exceeds the fee
                viewModel.setState {
                    copy(
                        inlineErrorMessage = UiText.Res(
                            R.string.withdraw_wallet_amount_must_be_greater,
                            args = listOf(currencyCode + ' ' + amountAfterDeduction)
                        ),
                        enabledSubmitBtn = false
                    )
                }
            }

            else -> {
                // Reads selectedAccount from the live state; submit needs a non-empty string and a
                // selected account.
                viewModel.setState {
                    // no error, but update submit availability
                    copy(
                        enabledSubmitBtn = amountStr.isNotEmpty() && viewModel.state.value.selectedAccount != null,
                        inlineErrorMessage = null

                    )
                }
            }
        }
    }

}
