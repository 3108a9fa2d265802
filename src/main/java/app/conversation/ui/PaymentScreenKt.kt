/*
 * Builds a payment entry screen: PaymentScreen collects the view model's UI state and hands it,
 * along with the view model's amount-change method, to the stateless PaymentContent. The top bar
 * holds the title and an amount header, and the body holds a text field and a quick-amount
 * selector. Both write into one saved TextFieldValue and report its text to onAmountChange. The
 * bottom button passes the state's entered amount to navigateToPayment, and the error text and
 * wallet-upgrade row fade in and out based on fields of the state.
 */
package app.conversation.ui

import com.app.velvilix.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.dropUnlessResumed
import app.avatar.ui2.ActionContent
import app.avatar.ui2.AmountHeader
import app.avatar.ui2.DecoratedTextField
import app.avatar.ui2.PrimaryButton
import app.avatar.ui2.amountSelector
import app.avatar.ui2.TitleBar
import app.compose.AppScaffold

@Composable
fun PaymentScreen(
    viewModel: DepositViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    navigateToPayment: (String) -> Unit
) {

    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so state
    // updates do not reach the UI while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Both callbacks have the type (String) -> Unit and are declared in a different order from
    // this call, so passing them by position would silently swap them.
    PaymentContent(
        state = uiState,
        onBackClick = onBackClick,
        onAmountChange = viewModel::onAmountChange,
        navigateToPayment = navigateToPayment
    )
}
@Composable
fun PaymentContent(
    state: DepositMainUiState,
    onBackClick: () -> Unit,
    navigateToPayment: (String) -> Unit,
    onAmountChange: (String) -> Unit
) {


    AppScaffold(
        topBar = {
            Column(
                modifier = Modifier.statusBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TitleBar(
                    leadingIcon = ActionContent.IconContent({ onBackClick() }, R.drawable.scan_icon),
                    title = stringResource(R.string.payment_title)
                )
                // Falls back to the wallet balance, then to "0.0" when nothing is known yet
                val amountText = state.enteredAmount.ifEmpty {
                    val balance = state.walletBalance ?: ""
                    if (balance.isEmpty()) "0.0" else balance
                }
                // The header shows the typed amount first, then the wallet balance, else "0.0";
                // for example an empty amount with balance "12.5" shows "12.5".
                AmountHeader(Modifier.padding(horizontal = 24.dp), amountText, state.currency)
                Spacer(modifier = Modifier.height(1.dp))
                HorizontalDivider(Modifier)
            }
        },
        bottomBar = {
            val text = stringResource(R.string.payment_title)
            val enabled = state.submitBtnEnabled
            val onContinue = remember(navigateToPayment, state) {
                // Keyed on the state, so each new state builds a new task and a click sends the
                // latest entered amount. dropUnlessResumed ignores clicks unless the lifecycle is
                // resumed, which prevents a second navigation while the screen is already leaving.
                ConversationActionTask(0, navigateToPayment, state)
            }
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(24.dp),
                text = text,
                enabled = enabled,
                onClick = dropUnlessResumed(block = onContinue)
            )
        },
        isLoading = state.showLoader,
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The entered amount only seeds the field the first time it is composed; after
                    // that the saved text and cursor are restored across configuration changes,
                    // and later state updates do not replace what the field shows.
                    val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                        mutableStateOf(TextFieldValue(state.enteredAmount))
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    val label = stringResource(R.string.enter_amount)
                    // Typing goes through SearchTextHandler, which keeps the user's own cursor and
                    // selection. A quick-amount pick goes through AmountChangeHandler, which puts
                    // the cursor at the end. Both update the same local field before notifying
                    // onAmountChange.
                    val onTextChange = remember(textState, onAmountChange) {
                        SearchTextHandler(onAmountChange, textState)
                    }
                    DecoratedTextField(
                        Modifier.padding(horizontal = 24.dp),
                        textState.value,
                        onTextChange,
                        label
                    )
                    val onAmountSelected = remember(textState, onAmountChange) {
                        AmountChangeHandler(onAmountChange, textState)
                    }
                    // The selector receives the view model's entered amount rather than the
                    // field's local text.
                    amountSelector(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        state.quickAmounts,
                        text = state.enteredAmount,
                        onSelectionChanged = onAmountSelected
                    )
                    // AnimatedDescription can safely treat a null message as empty, because it is
                    // only composed while a message exists.
                    AnimatedVisibility(visible = state.inlineErrorMessage != null) {
                        AnimatedDescription(state)
                    }
                }
                // The weighted spacer takes up the leftover height, which pushes the
                // wallet-upgrade row to the bottom of the content area.
                Spacer(modifier = Modifier.weight(1f))
                // The context is read here in composable scope because AnimatedContactAction takes
                // it as a plain parameter.
                val context = LocalContext.current
                AnimatedVisibility(visible = state.showWalletUpgradeItem) {
                    AnimatedContactAction(context)
                }
            }
        }
    )
}
