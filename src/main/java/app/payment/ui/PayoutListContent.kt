/*
 * Fills a lazy list with one header item and then one payout row per source, flagging the row
 * equal to the selected payout; an empty list shows only the header.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.payments.dto.PayoutSourceModel

class PayoutListContent(
    val items: List<PayoutSourceModel>,
    val headerContent: @Composable () -> Unit,
    val selectedPayout: PayoutSourceModel?,
    val onPayoutClick: (PayoutSourceModel) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope
    ) {
        scope.item {
            headerContent()
        }
        // A null selection matches no row, since each item is non-null.
        scope.items(items) { item ->
            PayoutMethodItem(
                model = item,
                isSelected = item == selectedPayout,
                onClick = { onPayoutClick(item) }
            )
        }
    }
}
