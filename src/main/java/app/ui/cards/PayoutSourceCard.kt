package app.ui.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payments.dto.PayoutSourceModel

/** A payout account's card: its name and IBAN, then what the caller puts under them. */
@Composable
fun PayoutSourceCard(account: PayoutSourceModel, content: @Composable () -> Unit) {
    Card(Modifier.padding(horizontal = 24.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(account.name.orEmpty())
            Text(account.iban.orEmpty())
            content()
        }
    }
}
