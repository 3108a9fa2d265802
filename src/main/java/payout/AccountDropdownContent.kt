package payout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payments.dto.PayoutSourceModel

internal class AccountDropdownContent(
    private val accounts: List<PayoutSourceModel>,
    private val onAccountSelected: (PayoutSourceModel) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val selectedAccount: PayoutSourceModel?
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Seeded once from selectedAccount; later changes to that argument do not reset the choice
        // made inside the sheet.
        val selectedState = remember { mutableStateOf<PayoutSourceModel?>(selectedAccount) }
        val layoutModifier = Modifier.padding(padding)
        val verticalArrangement = Arrangement.spacedBy(16.dp)
        // The larger bottom padding of 56dp keeps the last item clear of the sheet's lower edge.
        val contentPadding = PaddingValues(24.dp, 12.dp, 24.dp, 56.dp)
        // Rebuilt only when the list or callbacks change, keeping the same list content across
        // recompositions.
        val headerLambdaTmp = remember(accounts, onAccountSelected, onDismissRequest) {
            LazyListBuilder(accounts, onAccountSelected, onDismissRequest, selectedState)
        }

        LazyColumn(
            modifier = layoutModifier,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = headerLambdaTmp
        )
    }
}
