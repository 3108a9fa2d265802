/*
 * Builds the request-payment bottom sheet, driven by the QrCodeViewModel state flow. It holds an
 * amount field, a quick-amount selector, a note field, an inline error row and a submit button.
 * Edits from the amount field and from the selector both update a saved local TextFieldValue and
 * the view model, so the two stay in step. Once the state carries a QR code response, an effect
 * hands that state to the caller, resets it and closes the sheet.
 */
package app.amount.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.avatar.ui2.ActionContent
import app.avatar.ui2.DecoratedTextField
import app.avatar.ui2.OutlinedTextField
import app.avatar.ui2.amountSelector
import app.avatar.ui2.filledButton
import app.avatar.ui2.VerticalSpacer
import app.compose.ModalBottomSheet
import app.focus.MoneyFormat.parseScaledDecimal
import app.linking.QrCodeViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    bottomSheetState: SheetState,
    dismissBottomSheet: () -> Unit,
    onAmountRequestSuccess: (RequestPayAmountState) -> Unit,
) {
    val viewModel: QrCodeViewModel = hiltViewModel()
    // Every read of stateHolder.value below recomposes when the flow emits, and collection pauses
    // while the lifecycle is below STARTED.
    val stateHolder: State<RequestPayAmountState> = viewModel.stateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val qrCodeResponse = stateHolder.value.qRCodeResponse
    // The effect restarts each time the response changes. AmountSubmitAction does nothing while
    // the response is null, which covers the first composition.
    LaunchedEffect(qrCodeResponse) {
        AmountSubmitAction(stateHolder, onAmountRequestSuccess, viewModel, bottomSheetState, dismissBottomSheet).invoke()
    }
    // While loading, the sheet is asked to fill its full height.
    val isLoading = stateHolder.value.showLoading
    ModalBottomSheet(
        label = stringResource(R.string.request_payment_title),
        trailingIcon = ActionContent.IconContent(onClick = { dismissBottomSheet() }, resIcon = R.drawable.ic_close),
        fillHeight = isLoading,
        sheetState = bottomSheetState,
        onDismissRequest = { scope.launch { DismissSuspendAction(dismissBottomSheet).invoke() } }
    ) {
        // The content lambda's receiver is passed to padding, so the column applies the padding
        // the sheet supplies before adding its own 16 dp.
        val innerPadding = this

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .padding(16.dp)
        ) {
            // This is seeded once from the view model's entered amount, or empty when that is
            // null. Later state changes don't reseed it; the two listeners keep it in step. The
            // Saver keeps text, cursor and selection across recreation.
            val amountFieldState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(stateHolder.value.enteredAmount ?: ""))
            }

            DecoratedTextField(
                value = amountFieldState.value,
                label = stringResource(R.string.enter_amount),
                placeholder = "00.00",
                onValueChange = AmountChangeListener(viewModel, amountFieldState))

            Spacer(Modifier.height(8.dp))

            // Picking a quick amount rewrites the field with the cursor at the end and sends the
            // same text to the view model.
            amountSelector(
                modifier = Modifier.fillMaxWidth(),
                amountList = stateHolder.value.quickAmounts,
                text = stateHolder.value.enteredAmount,
                onSelectionChanged = NoteChangeListener(viewModel, amountFieldState)
            )

            VerticalSpacer(16.dp)

            OutlinedTextField(
                value = stateHolder.value.note ?: "",
                onValueChange = NoteChangeReference(viewModel),
                icon = R.drawable.ic_note,
                label = stringResource(R.string.enter_note),
                placeholder = ""
            )

            // This spacer takes whatever height is left, pushing the error row and the button to
            // the bottom of the column.
            Spacer(Modifier.weight(1f))
            AnimatedVisibility(visible = stateHolder.value.inlineErrorMessage != null) {
                ErrorTextContent(stateHolder)
            }
            filledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.request_payment),
                enabled = amountFieldState.value.text.isNotEmpty() && parseScaledDecimal(2,amountFieldState.value.text) > BigDecimal(0),
                onClick = FundTransferAction(viewModel)
            )
        }
    }

}
