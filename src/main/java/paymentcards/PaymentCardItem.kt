package paymentcards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A card's row: its holder, expiry and number; a tap calls [onClick].
 */
@Composable
fun PaymentCardItem(
    modifier: Modifier, title: String, subtitle: String, leadingIcon: Int?, cardNumber: String, showArrow: Boolean,
    onClick: () -> Unit,
) {
    Column(modifier.clickable(onClick = onClick)) {
        Text(title)
        Text(subtitle)
        Text(cardNumber)
    }
}
