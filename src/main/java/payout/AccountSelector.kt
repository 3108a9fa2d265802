package payout

import com.app.velvilix.R
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.compose.ModalBottomSheet
import app.avatar.ui2.ActionContent.IconContent
import app.payments.dto.PayoutSourceModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSelector(
    screenHost: SheetState,
    accounts: List<PayoutSourceModel>,
    selectedAccount: PayoutSourceModel?,
    onAccountSelected: (PayoutSourceModel) -> Unit,
    onDismissRequest: () -> Unit
) {
    val title = stringResource(R.string.title_account_selector)
    // Remembered on the dismiss callback so the icon keeps a stable click handler.
    val onClick = remember(onDismissRequest) { Function0Adapter(onDismissRequest) }
    val iconContent = IconContent(
        resIcon = R.drawable.ic_sheet_back,
        onClick = onClick
    )
    ModalBottomSheet(
        label = title,
        trailingIcon = iconContent,
        sheetState = screenHost,
        onDismissRequest = onDismissRequest,
        bodySlot = {
            val padding = this
            AccountDropdownContent(
                accounts = accounts,
                onAccountSelected = onAccountSelected,
                onDismissRequest = onDismissRequest,
                selectedAccount = selectedAccount
            )(padding)
        }
    )
}
