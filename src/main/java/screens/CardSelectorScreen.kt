package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fundin.model.SavedCard
import payment.PaymentUiState

/**
 * The saved cards to pay with: a tapped card is the one chosen; back leaves through [onUpgradeAction].
 */
@Composable
fun CardSelectorScreen(paymentUiState: PaymentUiState, onCardChanged: (SavedCard) -> Unit, onUpgradeAction: () -> Unit) {
    BackHandler(onBack = onUpgradeAction)
    Column {
        paymentUiState.savedCards.forEach { card ->
            Text(card.maskedPan.orEmpty(), Modifier.clickable { onCardChanged(card) })
        }
    }
}
