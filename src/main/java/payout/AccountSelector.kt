package payout

import com.app.velvilix.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.compose.ModalBottomSheet
import app.avatar.ui2.IconContent
import app.payments.dto.PayoutSourceModel

@Composable
fun AccountSelector(
    screenHost: K0.Y1_2,
    accounts: List<PayoutSourceModel>,
    selectedAccount: PayoutSourceModel?,
    onAccountSelected: (PayoutSourceModel) -> Unit,
    onDismissRequest: () -> Unit
) {
    val title = stringResource(R.string.title_account_selector)
    // Remembered on the dismiss callback so the icon keeps a stable click handler.
    val onClick = remember(onDismissRequest) { DismissAction(onDismissRequest) }
    val iconContent = IconContent(
        resIcon = 2131233756,
        onClick = onClick
    )
    ModalBottomSheet(
        title = title,
        icon = iconContent,
        screenHost = screenHost,
        onDismissRequest = onDismissRequest,
        content = { padding ->
            AccountDropdownContent(
                accounts = accounts,
                onAccountSelected = onAccountSelected,
                onDismissRequest = onDismissRequest,
                selectedAccount = selectedAccount
            )(padding)
        }
    )
}
