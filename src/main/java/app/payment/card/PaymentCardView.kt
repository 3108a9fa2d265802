package app.payment.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The card a payout account is shown on: its name as title, its IBAN as subtitle and, in the
 * account list, a label (the currency) under them.
 */
object PaymentCardView {

    /** An account card of the account list; a tap calls [onCardClick]. */
    @Composable
    fun showPaymentCard(
        title: String,
        subtitle: String,
        label: String,
        backgroundColor: Color,
        dropdownElevation: Float,
        textColor: Color,
        onCardClick: () -> Unit
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onCardClick),
            colors = CardDefaults.cardColors(containerColor = backgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = dropdownElevation.dp)
        ) {
            CardText(title, subtitle, label, textColor)
        }
    }

    /** An account card without action; a selected card is drawn in the primary colour. */
    @Composable
    operator fun invoke(title: String, subtitle: String, isSelected: Boolean, modifier: Modifier = Modifier) {
        Card(modifier = modifier.fillMaxWidth()) {
            CardText(title, subtitle, "", if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified)
        }
    }

    @Composable
    private fun CardText(title: String, subtitle: String, label: String, textColor: Color) {
        Column(Modifier.padding(16.dp)) {
            Text(title, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleSmall)
            Text(subtitle, color = textColor, style = MaterialTheme.typography.bodySmall)
            if (label.isNotEmpty()) {
                Text(label, color = textColor, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
