/*
 * Renders the screen that confirms a local money transfer from one state object, and reports every
 * edit through callbacks instead of changing that state itself. A scaffold puts a title bar with a
 * back action on top and a continue button at the bottom. Between them a scrolling column holds
 * the recipient header, an amount field with an optional quick-amount picker, an animated error
 * line and a note field. The amount field keeps its own saved text state, while the note field and
 * every enabled flag read straight from the state object.
 */
package app.transfer.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.avatar.ui2.ActionContent
import app.avatar.ui2.DecoratedTextField
import app.avatar.ui2.OutlinedTextField
import app.avatar.ui2.ErrorText
import app.avatar.ui2.PrimaryButton
import app.avatar.ui2.amountSelector
import app.avatar.ui2.TitleBarWithActions
import app.compose.AppScaffold
import app.recipient.RecipientHeader
import app.theme.ScreenBackground
import com.app.velvilix.R

@Composable
fun ConfirmLocalTransferScreen(
    uiState: ConfirmLocalTransfersUiState,
    onAmountChange: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    onContinueClick: () -> Any,
    onBackClick: () -> Unit
) {
    // The focus manager is read here during composition, because the button's click lambda is not
    // composable and cannot read the local itself.
    val focusManager = LocalFocusManager.current
    // The bottom button is padded above both the navigation bar and the on-screen keyboard. It
    // clears focus from the text fields before it calls onContinueClick, and its enabled state
    // comes from isTransferEnabled.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            // The title differs when the transfer was started from a QR code.
            val title = if (!uiState.qrCodeId.isNullOrEmpty()) {
                stringResource(R.string.money_transfer)
            } else {
                stringResource(R.string.invite_friends)
            }
            TitleBarWithActions(
                modifier = Modifier.statusBarsPadding(),
                content = ActionContent.IconContent({ onBackClick() }, R.drawable.ic_nav_back),
                title = title
            )
        },
        bottomBar = {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(16.dp),
                text = stringResource(R.string.str_continue),
                enabled = uiState.isTransferEnabled,
                onClick = {
                    focusManager.clearFocus()
                    onContinueClick()
                }
            )
        },
        isLoading = uiState.isLoading,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .background(ScreenBackground, RectangleShape)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .fillMaxSize()
            ) {
                // The recipient's photo, phone number and name come straight from the state on
                // each recomposition.
                RecipientHeader(uiState.profileImage, uiState.phoneNumber, uiState.userName)
                Spacer(Modifier.height(12.dp))
                // The field is saved with the text-field saver, so its text and cursor survive
                // recreation. The initializer runs only once, so later changes to uiState.amount
                // never reach this field, which follows only typing and quick-amount picks.
                val amountFieldState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                    mutableStateOf(TextFieldValue(uiState.amount.orEmpty()))
                }
                // Each edit first updates the local state, which keeps the cursor and selection,
                // and then reports only the text upward.
                DecoratedTextField(
                    modifier = Modifier,
                    value = amountFieldState.value,
                    onValueChange = {
                        amountFieldState.value = it
                        onAmountChange(it.text)
                    },
                    label = stringResource(R.string.amount_enter_currency),
                    placeholder = "0.0",
                    enabled = uiState.isAmountEnabled
                )
                // The quick-amount picker is shown only while the amount can be edited.
                if (uiState.isAmountEnabled) {
                    Spacer(Modifier.height(12.dp))
                    // A pick replaces the typed text outright and is reported through the same
                    // onAmountChange as typing. For example, picking 50 leaves the cursor at
                    // position 2.
                    amountSelector(
                        modifier = Modifier,
                        amountList = uiState.quickAmounts,
                        text = uiState.amount,
                        onSelectionChanged = {
                            // Put the cursor at the end of the picked amount.
                            amountFieldState.value = TextFieldValue(it, TextRange(it.length))
                            onAmountChange(it)
                        }
                    )
                }
                // A null error becomes an empty string, and AnimatedVisibility then hides the
                // error line.
                val errorText = uiState.error?.asString(LocalContext.current) ?: ""
                AnimatedVisibility(visible = errorText.isNotEmpty()) {
                    ErrorText(errorText)
                }
                // Unlike the amount, the note keeps no local state: it shows uiState.notes, with
                // null shown as empty, and passes each edit to onNotesChange.
                OutlinedTextField(
                    modifier = Modifier.padding(vertical = 16.dp),
                    value = uiState.notes ?: "",
                    onValueChange = { onNotesChange(it) },
                    icon = R.drawable.ic_note,
                    label = stringResource(R.string.enter_note),
                    placeholder = "",
                    enabled = uiState.isNotesEnabled
                )
            }
        }
    )
}
