/*
 * Draws a Compose balance-withdrawal form from an immutable BalanceWithdrawalUiState and reports
 * user actions through the constructor callbacks instead of changing that state itself. invoke
 * keeps three pieces of local UI state: whether the bank account sheet is open, whether the
 * payment sources dialog is open, and the amount text. The caller owns submitEnabled, which also
 * decides whether the confirm dialog is shown. Typed text goes out through onInputChanged, a
 * picked account through onAccountSelected, and accepting the confirm dialog sends an empty amount
 * through onAmountChanged. Each dialog and sheet is declared before the main column and takes its
 * visibility as a parameter.
 */
package payout

import com.app.velvilix.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.payments.dto.PayoutSourceModel
import app.theme.AppTheme
import app.theme.AppFontFamily
import app.ui.cards.PayoutSourceCard
import app.avatar.ui2.DecoratedTextField
import app.text.annotatedText

/**
 * uiState is a plain constructor value, so new data reaches this screen only through a new
 * instance. submitEnabled is the one state here that the caller can change in place.
 */
class BalanceWithdrawalScreen(
    private val uiState: BalanceWithdrawalUiState,
    private val onConfirmClick: () -> Unit,
    private val onAmountChanged: (String) -> Unit,
    private val onAccountSelected: (PayoutSourceModel) -> Unit,
    private val onFeeInfoClick: () -> Unit,
    private val onSubmit: () -> Unit,
    private val submitEnabled: MutableState<Boolean>,
    private val onInputChanged: (String) -> Unit,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // This flag uses remember, so it goes back to false when the activity is recreated. The
        // dialog flag below uses rememberSaveable and survives that.
        var showBankAccountSheet by remember { mutableStateOf(false) }
        var showPaymentSourcesDialog by rememberSaveable { mutableStateOf(false) }

        // The field is seeded once from enteredAmount, or from empty text. TextFieldValue.Saver
        // keeps both the text and the cursor across recreation. Later changes to enteredAmount are
        // not copied into this field.
        val betInputValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(TextFieldValue(uiState.enteredAmount ?: ""))
        }

        // On confirm, the dialog closes first and then onConfirmClick runs. The sheet opens only
        // if the payoutSourceData held by this instance is non-empty when the button is pressed.
        PaymentSourcesDialog(showPaymentSourcesDialog,
            onDismissRequest = { showPaymentSourcesDialog = false },
            onConfirm = {
                showPaymentSourcesDialog = false
                onConfirmClick()
                if (uiState.payoutSourceData.isNotEmpty()) {
                    showBankAccountSheet = true
                }
            },
        )

        // Both dismissing and confirming set submitEnabled to false, which hides this dialog. Only
        // confirming also clears the amount through onAmountChanged("").
        ConfirmDialog(submitEnabled.value, uiState.selectedAccount,
            onDismissRequest = {
                submitEnabled.value = false
            },
            onConfirm = {
                submitEnabled.value = false
                onAmountChanged("")
            })

        // Picking an account does not close the sheet. Only onClosed resets showBankAccountSheet.
        BankAccountSheet(
            showBankAccountSheet, uiState.payoutSourceData, uiState.selectedAccount,
            onClick = { data ->
                onAccountSelected(data);
            },
            onClosed = {
                showBankAccountSheet = false
            },
        )

        // Submission starts from PayoutSection through onSubmit.
        PayoutSection(uiState,
            onFeeInfoClick = onFeeInfoClick,
            onSubmitClicked = onSubmit)

        Column(Modifier
            .padding(innerPadding), verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            DecoratedTextField(
                Modifier.padding(horizontal = 24.dp),
                betInputValue.value,
                {
                    // The local value is stored before onInputChanged runs, so the typed text
                    // shows even if the caller never echoes it back. Only the plain text is
                    // forwarded, without the selection.
                    betInputValue.value = it
                    onInputChanged(it.text)
                },
                stringResource(R.string.amount_to_uppercase),
                maxLength = uiState.maxWithdrawalLength,
                maxIntegerDigits = uiState.maxDigitsInWithdrawal
            )


            Spacer(modifier = Modifier.height(4.dp))

            Row(modifier = Modifier.Companion.padding(horizontal = 24.dp)) {
                val feeTextStyle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily
                )
                // The label is a UiText resolved against the current Context. A null label shows
                // empty text.
                val feeLabel = uiState.withdrawalFeeLabel?.asString(LocalContext.current) ?: ""

                Text(
                    feeLabel,
                    color = AppTheme.colors.textPrimary,
                    style = feeTextStyle
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The fee string goes through annotatedText. A null value renders as empty.
                Text(
                    annotatedText(uiState.withdrawalFeeValue ?: ""),
                    color = AppTheme.colors.textSecondary,
                    style = feeTextStyle
                )
            }

            // The error line animates in when inlineErrorMessage becomes non-null and animates out
            // when it returns to null.
            AnimatedVisibility(visible = uiState.inlineErrorMessage != null) {
                ErrorTextComposable(uiState.inlineErrorMessage)
            }

            Spacer(modifier = Modifier.size(8.dp))

            Text(
                stringResource(R.string.amount_to_be_debited_from_your_bank_account),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily
            )

            // The card appears only while an account is selected. Its change action reopens the
            // bank account sheet.
            uiState.selectedAccount?.let {
                PayoutSourceCard(it) {
                    SelectedAccountContent(uiState, onChangeClick = { showBankAccountSheet = true })
                }
            }

            // This button opens the payment sources dialog rather than starting a download itself.
            DownloadInvoiceButton(onClick = { showPaymentSourcesDialog = true })

            // Pushes the upgrade item to the bottom of the column
            Spacer(modifier = Modifier.weight(1f))

            // The Context is read here, outside AnimatedVisibility, and passed to
            // WalletUpgradeItem.
            val context = LocalContext.current
            AnimatedVisibility(visible = uiState.showWalletUpgradeItem) {
                WalletUpgradeItem(context)
            }
        }
    }
}
