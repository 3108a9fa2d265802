package app.payment.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.dto.BanksModel
import payment.PaymentUiState

/**
 * The banks to link an account from: a tapped bank is handed to [payCallback]; back leaves through [onBack].
 */
@Composable
fun Screen(uiState: PaymentUiState, onBack: () -> Unit, payCallback: (BanksModel) -> Unit) {
    BackHandler(onBack = onBack)
    Column {
        uiState.bankList.forEach { bank ->
            Text(bank.name.orEmpty(), Modifier.clickable { payCallback(bank) })
        }
    }
}
