/*
 * Builds the "Choose account" sheet: a header with a back button above a lazy list of payout
 * accounts. ChooseAccountSheet passes the loaded accounts and the currently selected account from
 * the UI state into AccountListSection. When a row is tapped, the account goes to onAccountClick
 * first and onDismissed runs second. So the choice is reported before the sheet is asked to close.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import clicks.rememberClickAction
import header.HeaderIcon
import header.SheetHeader
import payment.PaymentUiState
import app.payments.dto.PayoutSourceModel
import sheet.SheetScaffold
import state.ResourceContent

internal object PaymentAccountSections {

    /**
     * A fixed sample payout source with hard-coded field values.
     */
    val previewAccountPayoutSource = PayoutSourceModel(
        payoutSourceId = 97855,
        iban = "AE1231312414125125125125",
        bankName = "Emirates NBD",
        accountType = "Bank Name",
        status = "ACTIVE"
    )

    @Composable
    fun AccountListSection(
        modifier: Modifier,
        items: List<PayoutSourceModel>,
        addBankContent: @Composable () -> Unit,
        selectedAccount: PayoutSourceModel?,
        onItemClick: (PayoutSourceModel) -> Unit
    ) {
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(
                start = 24.dp,
                top = 12.dp,
                end = 24.dp,
                bottom = 56.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The content type comes from ItemClickLambda wrapped around NullResultLambda, which
            // yields null for every index. So all account rows share one content type, and a row
            // is rebuilt from the same list that count was taken from.
            items(
                count = items.size,
                contentType = ItemClickLambda(NullResultLambda.instance, items)
            ) { index ->
                AccountItemContent(items, selectedAccount, onItemClick, index)
            }
            // This item is appended after every account row, so any add-bank content always sits
            // at the end of the list.
            item { addBankContent() }
        }
    }

    @Composable
    fun ChooseAccountSheet(
        uiState: PaymentUiState,
        onAccountClick: (PayoutSourceModel) -> Unit,
        onDismissed: () -> Unit = {}
    ) {
        // The list is built from whatever ResourceContent hands to its content lambda.
        // addBankContent is empty here, so the trailing list item draws nothing.
        SheetScaffold(
            leftHeaderIcon = {
                SheetHeader(
                    startIconRes = HeaderIcon.Button(
                        onClick = rememberClickAction { onDismissed() },
                        backDrawableRes = 2131233756
                    ),
                    title = "Choose account"
                )
            }
        ) { innerPadding ->
            ResourceContent(
                state = uiState.payoutSourceAccountState,
                modifier = Modifier.fillMaxSize()
            ) { payoutSources ->
                AccountListSection(
                    modifier = Modifier.padding(innerPadding),
                    items = payoutSources,
                    addBankContent = {},
                    selectedAccount = uiState.selectedPayoutSource,
                    onItemClick = { account ->
                        onAccountClick(account)
                        onDismissed()
                    }
                )
            }
        }
    }
}
