/*
 * Hosts the payment sheet: it keeps the selected tab (0 or 1) in remembered state, collects the
 * IBAN details flow from the message source with lifecycle awareness, and hands both to
 * PaymentContent, which renders the body inside ModalBottomSheet. The title follows the selected
 * tab. A dismiss request first animates the sheet hidden and only then calls dismissBottomSheet.
 */
package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.compose.ModalBottomSheet
import app.avatar.ui2.ActionContent
import app.messages.feed.EncryptedMessageSource
import app.ui2.PermissionHelper
import com.core.util.SdkPreferenceManager
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheet(
    sheetState: SheetState,
    dismissBottomSheet: () -> Unit,
    preferences: SdkPreferenceManager,
    permissionHelper: PermissionHelper,
    ibanDetailsViewModel: EncryptedMessageSource,
    onRequestAmountClicked: () -> Unit,
    initialTab: Int = 0
) {
    // State for selected tab
    val context = LocalContext.current
    // Remembered once, so a later change of initialTab does not reset the tab the user picked;
    // PaymentContent writes to this same state, which also drives the title below.
    val selectedTab = remember { mutableStateOf(initialTab) }

    // Scope for hiding the sheet before it is dismissed
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the source is started once when the sheet enters composition, not again on
    // each recomposition.
    LaunchedEffect(Unit) {
        InitViewModelCoroutine(ibanDetailsViewModel).run()
    }

    // Null until the flow first emits; PaymentContent's tab 1 falls to its else branch for null
    // and draws nothing.
    val ibanList = ibanDetailsViewModel.messages.collectAsStateWithLifecycle(
        initialValue = null
    )

    // Title changes based on selected tab
    val title = if (selectedTab.value == 0) {
        stringResource(R.string.screen_title_pay_my)
    } else {
        stringResource(R.string.screen_title_pay_someone)
    }

    // Modal Bottom Sheet with custom header

    ModalBottomSheet(
        label = title,
        trailingIcon = ActionContent.IconContent({ dismissBottomSheet() }, R.drawable.ic_close),
        sheetState = sheetState,
        sizeLambda = remember { SheetHeightMapper() },
        onDismissRequest = {
            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                // Runs once hide() completes or is cancelled, so the caller removes the sheet
                // after the closing animation; the close icon instead calls dismissBottomSheet
                // directly.
                dismissBottomSheet()
            }
        },
        bodySlot = {
            PaymentContent(
                preferences = preferences,
                ibanState = ibanList,
                context = context,
                selectedTab = selectedTab,
                onRequestAmountClicked = onRequestAmountClicked,
                permissionHelper = permissionHelper,
            )(this)
        }
    )
}
