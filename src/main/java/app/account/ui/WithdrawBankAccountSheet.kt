/*
 * Builds the add-bank-account bottom sheet. AddAccountSheet collects the view model's state, wires
 * its events to the caller's callbacks and wraps the view model in callback objects.
 * AddAccountContent maps the current ScreenState onto the sheet's title, back action and body. The
 * form submits to validation, the confirmation step submits the add call and back returns to the
 * form. A BankAccountAdded event refreshes sources and then closes the sheet.
 */
package app.account.ui

import androidx.compose.animation.Crossfade
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.avatar.ui2.ActionContent
import app.compose.ModalBottomSheet
import app.payments.dto.ValidateWithdrawBankRequest
import bank.account.BankAccountViewModel

@Composable
fun AddAccountSheet(
    sheetState: SheetState,
    viewModel: BankAccountViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
    refreshPaymentSources: () -> Unit
) {
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // Keyed on Unit, event collection starts once when the sheet enters composition and is
    // cancelled when it leaves; recompositions with new callbacks do not restart it, so it keeps
    // the first ones.
    LaunchedEffect(Unit) {
        CollectEventsSuspend(
            viewModel = viewModel,
            refreshPaymentSources = refreshPaymentSources,
            onDismissRequest = onDismissRequest
        )
            .run()
    }

    // Remembered per view model, so recompositions pass the same callback instances down; a
    // different view model creates new ones.
    val validateFunction = remember(viewModel) { ValidateBankAccountFunction(viewModel) }
    val backClick = remember(viewModel) { BackClickFunction(viewModel) }
    val addAccount = remember(viewModel) { AddBankAccountFunction(viewModel) }

    AddAccountContent(
        uiState = state,
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        onBackClick = backClick,
        onValidateRequest = validateFunction,
        onAddAccount = addAccount,
    )
}


@Composable
private fun AddAccountContent(
    uiState: AddAccountUiState,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onBackClick: () -> Unit,
    onValidateRequest: (ValidateWithdrawBankRequest) -> Unit,
    onAddAccount: () -> Unit,
) {
    val screen = uiState.currentScreen
    // The confirmation step has no title resource, so its title is an empty string; only that step
    // gets a back arrow, and the form step has no left action.
    ModalBottomSheet(
        title = screen.messageRes?.let { stringResource(it) } ?: "",
        leftAction = when (screen) {
            is ScreenState.Confirmation -> ActionContent.IconContent(onClick = onBackClick,
                app.icons.R.drawable.bb_ic_arrow_left_md)

            ScreenState.Loading.Default -> null

            else -> throw NoWhenBranchMatchedException()
        },
        rightAction = ActionContent.IconContent(onClick = { onDismissRequest() },
            app.icons.R.drawable.bb_ic_plus_md),
        isLoading = uiState.showLoader,
        sheetState = sheetState,
        widthFraction = WidthFraction,
        onDismissRequest = onDismissRequest,
    ) { padding ->
        Crossfade(targetState = uiState.currentScreen) { screen ->
            BankAccountContent(
                padding,
                uiState,
                onValidateRequest,
                onAddAccount
            ).invoke(screen)
        }
    }
}
