/*
 * Builds the bank chooser. BankListScreen shows a back bar over a LazyColumn and keeps the search
 * text in remembered state. It derives a filtered bank list from that state through the UI state's
 * filterBanks. ClickableContent draws one bank as a full-width clickable list item with a title
 * and a card image.
 */
package app.payment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.Scaffold
import app.payments.dto.BanksModel
import payment.PaymentUiState

@Composable
fun ClickableContent(
    bank: BanksModel,
    onClick: () -> Unit
) {
    // TitleTextContent and CardImageContent return composable lambdas, which are called here
    // directly with currentComposer and 0.
    ListItem(
        headlineContent = {
            TitleTextContent(bank).invoke(currentComposer, 0)
        },
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        leadingContent = {
            CardImageContent(bank).invoke(currentComposer, 0)
        }
    )
}


@Composable
internal fun BankListScreen(
    uiState: PaymentUiState,
    onSelect: (BanksModel) -> Unit,
    onDismiss: () -> Unit
) {

    Scaffold(
        topBar = {
            BackButtonContent(onDismiss).invoke(currentComposer, 0)
        },
        content = { innerPadding ->
            val searchValue = remember { mutableStateOf(value = "") }

            val query = searchValue.value

            val list = uiState.bankList

            // Recomputed whenever the search text or the bank list changes
            val filteredList = remember(query, list) {
                // filterBanks reads searchValue inside derivedStateOf, so the result follows text
                // changes, and the remember keys rebuild it when the query or bank list changes.
                derivedStateOf {
                    uiState.filterBanks(searchValue)
                }
            }

            LazyColumn(
                modifier = Modifier.padding(horizontal = 12.dp),
                contentPadding = innerPadding
            ) {
                // FormContent receives the search state itself, along with the filtered result and
                // the selection callback.
                FormContent(searchValue, filteredList, onSelect)
            }
        }
    )



}
