/*
 * Shows up to three modal bottom sheets from one composable: a pay-code sheet while showSheet is
 * not SHOW_NONE, an amount sheet while showAmountSheet is true, and a request-pay sheet while
 * confirmationDetails holds a value. The action objects given to each sheet receive that sheet's
 * state, the shared coroutine scope and the state holders that decide which sheets appear.
 */
package app.amount.sheet

import app.messages.feed.EncryptedMessageSource
import app.ui2.PermissionHelper
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.core.util.SdkPreferenceManager

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IbanSheet(showSheet: MutableState<PayCodeMode>, manager: SdkPreferenceManager, permissionHelper: PermissionHelper) {
    // Without a ViewModelStoreOwner in composition, nothing is shown, because the view model
    // cannot be obtained.
    val current: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: return
    val viewModel: EncryptedMessageSource = hiltViewModel(current)
    val showAmountSheet = remember { mutableStateOf(false) }
    val confirmationDetails = remember { mutableStateOf<RequestPayAmountState?>(null) }
    val scope = rememberCoroutineScope()
    // Each sheet gets its own SheetState, all skipping the half-expanded position, so hiding one
    // sheet does not move the others.
    val state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val state2: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val state3: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (showSheet.value != PayCodeMode.SHOW_NONE) {
        var mode = showSheet.value == PayCodeMode.SHOW_IBAN_CODE

        // The last argument is 1 for SHOW_IBAN_CODE and 0 for any other mode except SHOW_NONE. The
        // dismiss lambda resets showSheet to SHOW_NONE, which removes this sheet.
        ShowBottomSheet(
            state, LaunchedAction(
                state, scope, { showSheet.value = PayCodeMode.SHOW_NONE }
            ), manager, permissionHelper, viewModel, ScopedStateAction(
                scope, showAmountSheet, showSheet, state
            ), if (mode) 1 else 0
        )
    }
    if (showAmountSheet.value) {


        // The amount sheet's handlers get the same confirmationDetails holder; once it holds a
        // value, the request-pay sheet below appears.
        BottomSheetContent(
            state2, ScopedResetAction(
                state2, confirmationDetails, showAmountSheet, scope
            ), QrResponseHandler(state2, showAmountSheet, confirmationDetails as MutableState<RequestPayAmountState>, scope)
        )
    }
    // Reading the value once into a local lets the null check smart-cast, so the checked value is
    // the one passed on.
    val details = confirmationDetails.value
    if (details != null) {
        RequestPayBottomSheet(
            state3, ScopedStateReset(
                scope, confirmationDetails, state3
            ), details, permissionHelper
        )
    }
}
