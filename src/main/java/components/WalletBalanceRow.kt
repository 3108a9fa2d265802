package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.plan.PlanType

/**
 * The payment screen's wallet row: the wallet's type and its balance.
 */
@Composable
fun WalletBalanceRow(modifier: Modifier, balance: String, walletType: PlanType, contentColor: Color) {
    Row(modifier) {
        Text(text = "${walletType.name} $balance", color = contentColor)
    }
}
