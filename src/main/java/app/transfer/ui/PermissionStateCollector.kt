/*
 * Maps the current contacts permission status to view model state. A denied status requests the
 * permission and flags it as denied; a granted status clears the flag and loads the contacts.
 */
package app.transfer.ui

import fetchcontacts.FetchContactsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
suspend fun PermissionStateCollector(
    permissionState: PermissionState,
    viewModel: FetchContactsViewModel
) {

    when (permissionState.status) {
        is PermissionStatus.Denied -> {
            // Both cases request the permission and mark it as denied
            if ((permissionState.status as PermissionStatus.Denied).shouldShowRationale) {
                permissionState.launchPermissionRequest()
                // update applies the copy atomically and keeps the other fields of the state.
                viewModel.mutableState.update {
                    it.copy(isPermissionDenied = true)
                }
            } else {
                permissionState.launchPermissionRequest()
                viewModel.mutableState.update {
                    it.copy(isPermissionDenied = true)
                }
            }
        }

        PermissionStatus.Granted -> {
            viewModel.mutableState.update {
                it.copy(isPermissionDenied = false)
            }
            // Launched in viewModelScope, so loading is not cancelled when the LaunchedEffect
            // restarts on a new status or leaves composition.
            viewModel.viewModelScope.launch {
                viewModel.loadContacts()
            }
        }

    }
}
