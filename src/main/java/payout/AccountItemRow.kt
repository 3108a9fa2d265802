package payout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.payment.card.PaymentCardView
import app.payments.dto.PayoutSourceModel

internal class AccountItemRow(
    private val accounts: List<PayoutSourceModel>,
    private val onAccountSelected: (PayoutSourceModel) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val selectedState: MutableState<PayoutSourceModel?>
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val account = accounts[index]
        // Compares with equals against the shared state, so at most one card looks selected when
        // models differ.
        val isSelected = account == selectedState.value
        val title = account.name ?: ""
        val subtitle = account.iban ?: ""
        val label = account.currency ?: ""
        // An empty or missing currency falls back to the logo alt text, and then to an empty
        // string.
        val finalLabel = label.ifEmpty { account.logoAlt ?: "" }
        val bgColor = Color.White
        // The selected card is drawn flat and the others are raised by 2.
        val dropdownElevation: Float = if (isSelected) 0f else 2f
        val textColor = if (isSelected) MaterialTheme.colorScheme.primary else Color.Black
        // Keyed on the account and callbacks so the click action is rebuilt only when one of them
        // changes; the selection state is shared, not a key.
        val onCardClick = remember(account, onAccountSelected, onDismissRequest) {
            SelectItemAction(account, onAccountSelected, onDismissRequest, selectedState)
        }
        PaymentCardView.showPaymentCard(
            title = title,
            subtitle = subtitle,
            label = finalLabel,
            backgroundColor = bgColor,
            dropdownElevation = dropdownElevation,
            textColor = textColor,
            onCardClick = onCardClick
        )
    }
}
