/*
 * Shows a modal bottom sheet asking the user to confirm a payout, with an optional card for the
 * payout source and No/Yes buttons. Whether the sheet is shown is controlled by the caller through
 * sheetState. The content is a ConstraintLayout with the prompt column pinned to the top and the
 * button row placed below it. No calls onDismissRequest and Yes calls onConfirmedClicked; the code
 * here never hides the sheet itself.
 */
package payout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.avatar.ui2.filledButton
import app.avatar.ui2.outlinedButton
import app.compose.ModalBottomSheet
import app.payment.card.PaymentCardView
import com.app.velvilix.R
import app.payments.dto.PayoutSourceModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showConfirmSheet(
    onConfirmedClicked: () -> Unit,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    transactionInfo: PayoutSourceModel?
) {
    val title = stringResource(R.string.payments_title_finish_transfer)

    ModalBottomSheet(
        label = title,
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
    ) {
        // The content lambda's receiver is applied as padding on the container, so the layout
        // stays inside the insets the sheet provides.
        val paddingValues = this
        val containerModifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .fillMaxSize()
        ConstraintLayout(
            modifier = containerModifier,
        ) {
            // The button row is constrained against sourceCard, so both refs must come from this
            // createRefs call.
            val (sourceCard, buttonsRow) = createRefs()

            val modifier = Modifier
                .constrainAs(sourceCard) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .padding(bottom = 8.dp)
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Please confirm to proceed with this transaction",
                    style = MaterialTheme.typography.bodyMedium
                )
                // When transactionInfo is null, only the prompt text is shown. A null name or iban
                // gives an empty line but the card still appears.
                if (transactionInfo != null) {
                    PaymentCardView(
                        title = transactionInfo.name ?: "",
                        subtitle = transactionInfo.iban ?: "",
                        isSelected = false,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
                    )
                }
            }

            val buttonContainerModifier = Modifier
                .fillMaxWidth()
                .constrainAs(buttonsRow) {
                    // With both top and bottom linked, ConstraintLayout centres the row in the
                    // space between the card and the parent bottom.
                    top.linkTo(sourceCard.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 24.dp
                )

            Row(
                modifier = buttonContainerModifier,
            ) {
                // Both buttons get weight 0.5, so each takes half the row. Their 4dp inner
                // paddings add up to an 8dp gap between them.
                outlinedButton(
                    onClick = onDismissRequest,
                    modifier = Modifier
                        .weight(.5f, true)
                        .padding(end = 4.dp),
                    text = stringResource(R.string.no)
                )
                // After confirming, the caller must close the sheet, because this callback leaves
                // sheetState unchanged.
                filledButton(
                    modifier = Modifier
                        .weight(.5f, true)
                        .padding(start = 4.dp),
                    text = stringResource(R.string.yes),
                    onClick = { onConfirmedClicked() }
                )
            }
        }
    }
}
