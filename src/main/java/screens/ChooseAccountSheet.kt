package screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payments.dto.PayoutSourceModel
import app.ui2.Resource
import payment.PaymentUiState

/**
 * The linked bank accounts to pay from: a tapped account is the one chosen, and the sheet closes ([onBack]).
 */
@Composable
fun ChooseAccountSheet(state: PaymentUiState, onAccountChanged: (PayoutSourceModel) -> Unit, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    Column {
        (state.payoutSourceAccountState as? Resource.SuccessResource)?.data?.forEach { account ->
            Text("${account.bankName.orEmpty()} ${account.accountNumber.orEmpty()}", Modifier.clickable {
                onAccountChanged(account)
                onBack()
            })
        }
    }
}
