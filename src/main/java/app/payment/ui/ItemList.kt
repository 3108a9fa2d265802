/*
 * Renders the saved-card chooser. CardListScreen puts a dismiss bar on top and feeds the UI
 * state's saved cards and current selection into ItemList. ItemList lays them out in a padded,
 * spaced LazyColumn through CardListContent.
 */
package app.payment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.Scaffold
import fundin.model.SavedCard as CardDetails
import payment.PaymentUiState

@Composable
fun ItemList(
    modifier: Modifier,
    list: List<CardDetails>,
    header: (@Composable () -> Unit)?,
    selected: CardDetails?,
    onSelect: (CardDetails) -> Unit
) {
    // The 56 dp bottom padding leaves more room below the last card than the 12 dp above the
    // first, and spacedBy puts 16 dp only between items.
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
        // The header may be null and is passed through unchanged with the selection and callback.
        CardListContent(
            list = list,
            header = header,
            selected = selected,
            onSelect = onSelect
        )
    }
}




@Composable
internal fun CardListScreen(
    uiState: PaymentUiState,
    onSelect: (CardDetails) -> Unit,
    onDismiss: () -> Unit
) {
    // The wrapped onSelect reports the card before calling onDismiss, so the choice is handed on
    // before the screen closes.
    Scaffold(
        topBar = {
            ChooseCardButtonContent(onDismiss)
        },
        content = { innerPadding ->
            ItemList(
                modifier = Modifier.padding(innerPadding),
                list = uiState.savedCards,
                header = TitleHolder.titleLambda,
                selected = uiState.selectedCard,
                onSelect = {
                    onSelect(it)
                    onDismiss()
                }
            )
        }
    )
}
