package app.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet as MaterialModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.avatar.ui2.ActionContent

/**
 * Shows a ModalBottomSheet with a title bar, an optional snackbar host and the body content.
 *
 * @param label               The title label of the sheet.
 * @param leadingIcon         Optional leading icon for the sheet header.
 * @param trailingIcon        Optional trailing icon for the sheet header.
 * @param fillHeight          Whether a progress indicator is shown over the sheet body.
 * @param visible             Flag passed on to the hosting activity whenever it changes.
 * @param sheetState          Controls sheet state such as skipPartiallyExpanded, etc.
 * @param sizeLambda          Height of the sheet content, computed from the BoxWithConstraintsScope.
 * @param onDismissRequest    Action to perform when the sheet gets dismissed.
 * @param actionState         Optional snackbar host state.
 * @param bodySlot            The main content of the sheet, passed a PaddingValues.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    label: String? = null,
    leadingIcon: ActionContent? = null,
    trailingIcon: ActionContent? = null,
    fillHeight: Boolean = false,
    visible: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    sizeLambda: (BoxWithConstraintsScope) -> Dp = { Dp.Unspecified },
    onDismissRequest: () -> Unit,
    actionState: SnackbarHostState? = null,
    bodySlot: @Composable PaddingValues.() -> Unit,
) {
    // Read during composition so the effect below can reach the hosting activity.
    val context = LocalContext.current

    // Notifies the hosting activity whenever the flag changes
    LaunchedEffect(visible) {
        DialogVisibilityEffect(
            visible, context = context
        ).perform()
    }

    // The sheet is composed regardless of visible; visible only drives the activity callbacks,
    // while showing and dismissing go through sheetState and onDismissRequest.
    MaterialModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        ModalSheetContent(
            sizeLambda = sizeLambda,
            label = label,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            actionState = actionState,
            fillHeight = fillHeight,
            bodySlot = bodySlot,
        ).Content(this)
    }
}
