/*
 * Builds the contacts screen. It gets a contacts view model, tracks the READ_CONTACTS permission,
 * and feeds the contact list and the shared text into FetchContactsScreen with callbacks for
 * retry, selection and back.
 */
package app.transfer.ui

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.search2.SearchAllDispatchAction
import app.chat.compose.TransferViewModel
import fetchcontacts.FetchContactsViewModel
import fetchcontacts.FetchContactsScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionScreenContent(
    viewModel: TransferViewModel,
    navController: NavHostController,
    inputState: MutableState<String>
) {
    val persionViewmodel: FetchContactsViewModel = hiltViewModel()
    val contactsUiState by persionViewmodel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    val permissionState =
        rememberPermissionState(Manifest.permission.READ_CONTACTS)

// Request permission if not yet granted
    LaunchedEffect(permissionState.status) {
        // Keyed on the permission status, so the collector runs again each time the status
        // changes.
        PermissionStateCollector(permissionState, persionViewmodel)
    }

    // This is a delegated read, so the screen recomposes when EventCollector writes an error or
    // the text is cleared.
    val query by inputState

    val onTransferMoney = remember(context) { SearchAllDispatchAction(context, 1) }
    // Kind 0 makes AffiliationHandler treat each selected ContactModel as a send-money target.
    val onSend = remember(viewModel) { AffiliationHandler(0, inputState, viewModel) }
    // Back clears the text before leaving.
    val onExit = remember(navController) { PopBackAction(inputState, navController) }

    FetchContactsScreen(
        uiState = contactsUiState,
        message = query,
        onRetry = { onTransferMoney() },
        onSelect = onSend,
        onBack = onExit
    )
}
