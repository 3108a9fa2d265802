package payout

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payments.dto.PayoutSourceModel
import app.text.UiText
import com.app.velvilix.R

// The withdrawal screen's parts that BalanceWithdrawalScreen calls, each showing what it is given.

/** Asks before the payout sources are loaded again. */
@Composable
fun PaymentSourcesDialog(show: Boolean, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    if (show) AlertDialog(onDismissRequest,
        confirmButton = { TextButton(onConfirm) { Text(stringResource(R.string.yes)) } },
        dismissButton = { TextButton(onDismissRequest) { Text(stringResource(R.string.cancel)) } },
        text = { Text(stringResource(R.string.profile_bank_accounts_and_cards)) })
}

/** The withdrawal's confirmation, on the payout confirm sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDialog(show: Boolean, account: PayoutSourceModel?, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    if (show) showConfirmSheet(onConfirm, rememberModalBottomSheetState(), onDismissRequest, account)
}

/** The bank accounts to withdraw to; a tap selects one and closes the list. */
@Composable
fun BankAccountSheet(show: Boolean, accounts: List<PayoutSourceModel>, selected: PayoutSourceModel?,
                     onClick: (PayoutSourceModel) -> Unit, onClosed: () -> Unit) {
    val selectedState = remember(selected) { mutableStateOf(selected) }
    if (show) Column(Modifier.fillMaxWidth().padding(24.dp)) {
        accounts.forEach { account ->
            Text("${account.name.orEmpty()} ${account.iban.orEmpty()}",
                Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable(onClick = SelectItemAction(account, onClick, onClosed, selectedState)))
        }
    }
}

/** The submit button, enabled once the amount passes the checks. */
@Composable
fun PayoutSection(uiState: BalanceWithdrawalUiState, onFeeInfoClick: () -> Unit, onSubmitClicked: () -> Unit) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
        Column {
            TextButton(onFeeInfoClick) { Text(uiState.withdrawalFeeValue.orEmpty()) }
            Button(onSubmitClicked, Modifier.fillMaxWidth(), enabled = uiState.enabledSubmitBtn) {
                Text(stringResource(R.string.withdraw))
            }
        }
    }
}

/** The selected account's change action. */
@Composable
fun SelectedAccountContent(uiState: BalanceWithdrawalUiState, onChangeClick: () -> Unit) {
    TextButton(onChangeClick) { Text(stringResource(R.string.change)) }
}

@Composable
fun DownloadInvoiceButton(onClick: () -> Unit) {
    TextButton(onClick, Modifier.padding(horizontal = 24.dp)) { Text(stringResource(R.string.download)) }
}

@Composable
fun WalletUpgradeItem(context: Context) {
    Text(context.getString(R.string.text_upgrade_wallet), Modifier.padding(horizontal = 24.dp))
}

/** The amount's inline error. */
@Composable
fun ErrorTextComposable(message: UiText?) {
    Text(message?.asString(LocalContext.current).orEmpty(), Modifier.padding(horizontal = 24.dp),
        color = MaterialTheme.colorScheme.error)
}
