/*
 * Fills a lazy list with one header item followed by one AccountItemRow per payout source. Every
 * row shares the same selection state, selection callback and dismiss callback.
 */
package payout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.payments.dto.PayoutSourceModel

class LazyListBuilder(
    val items: List<PayoutSourceModel>,
    val onSelect: (PayoutSourceModel) -> Unit,
    val onEmpty: () -> Unit,
    val selectedState: MutableState<PayoutSourceModel?>
) : (LazyListScope) -> Unit
{
    override fun invoke(scope: LazyListScope)
    {
        scope.item(null, null, AccountsComposables.headerLambda)

        // With a null key, Compose identifies rows by position, so inserting into items shifts row
        // identity.
        scope.items(
            count = items.size,
            key = null,
            contentType = { null },
        ) { index ->
            with(AccountItemRow(
                accounts = items,
                selectedState = selectedState,
                onAccountSelected = onSelect,
                onDismissRequest = onEmpty
            )) { invoke(index) }
        }
    }
}
