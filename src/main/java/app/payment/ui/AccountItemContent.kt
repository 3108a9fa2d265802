/*
 * Draws one payout account row of a lazy list, taken from the full list by index. The row has a
 * 2dp outline when its IBAN matches the selected account and is greyed out when the account is
 * inactive. A tap passes the item itself to onItemClick.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import clicks.rememberClickAction
import app.payments.dto.PayoutSourceModel
import rows.AccountRow
import app.theme.ThemeProvider

/** Payout bank row in "Choose account". */
@Composable
internal fun LazyItemScope.AccountItemContent(
    items: List<PayoutSourceModel>,
    selected: PayoutSourceModel?,
    onItemClick: (PayoutSourceModel) -> Unit,
    index: Int
) {
    val item = items[index]
    // If selected is null the left side is null, so an item whose IBAN is also null counts as
    // selected.
    val isSelected = selected?.iban == item.iban
    // Inactive is checked first, so an inactive account keeps the inactive colour even when it is
    // selected.
    val titleColor = when {
        item.isInactive -> ThemeProvider.colors.inactive
        isSelected -> MaterialTheme.colorScheme.primary
        else -> Color.Transparent
    }
    AccountRow(
        title = item.bankName ?: "",
        subtitle = item.iban ?: "",
        active = !item.isInactive,
        iconUrl = item.logo.orEmpty().ifEmpty { item.logoAlt.orEmpty() },
        verificationDotColor = Color.White,
        borderWidth = if (isSelected) 2.dp else 0.dp,
        titleColor = titleColor,
        onClick = rememberClickAction { onItemClick(item) }
    ) {
        AccountItemTrailing(item)
    }
}
