/*
 * Shows a modal bottom sheet that asks whether to save a card, with a decline button and an
 * approve button. The close icon, decline and approve each start a coroutine that hides the sheet,
 * and run their own callback only once that hide job completes. A dismissal raised by the sheet
 * itself calls onDismissRequest directly, without the extra hide step. SaveCardContent holds only
 * the layout and passes its two button clicks up to ConfirmDialog.
 */
package payment

import com.app.velvilix.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ui2.ActionContent
import app.avatar.ui2.PrimaryButton
import app.avatar.ui2.SecondaryButton
import app.avatar.ui2.VerticalSpacer
import app.compose.ModalBottomSheet
import app.theme.AppFontFamily
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDialog(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
    onYesClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Keyed on sheetState, scope and onDismissRequest, so the close icon keeps the same lambda
    // across recompositions until one of these changes.
    val onClick: () -> Unit = remember(sheetState, scope, onDismissRequest) {
        {
            // invokeOnCompletion fires when the hide job ends, whether it finished or was
            // cancelled, so onDismissRequest runs after the hide call rather than alongside it.
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequest() }
        }
    }
    // The decline and approve handlers below use the same hide-then-callback order as the close
    // icon, each with its own callback.
    ModalBottomSheet(
        trailingIcon = ActionContent.IconContent(onClick = onClick, resIcon = R.drawable.a_ic_cross),
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        bodySlot = {
            SaveCardContent(
                onYesClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onYesClick() }
                },
                onCancelClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onCancelClick() }
                }
            )
        }
    )
}

@Composable
fun SaveCardContent(
    onYesClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val defaultPadding = 16.dp
    val smallPadding = 8.dp
    // A single fillMaxWidth modifier is shared by the inner column and both buttons, so all three
    // span the full width.
    val fillMaxWith = Modifier.fillMaxWidth()
    Column(
        modifier = Modifier
            .padding(defaultPadding)
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(defaultPadding)
        Image(
            painter = painterResource(2131233803),
            contentDescription = "Save Card Icon",
            modifier = Modifier.size(52.dp)
        )
        Spacer(Modifier.height(smallPadding))
        Text(
            text = stringResource(R.string.save_card_title),
            modifier = Modifier.padding(defaultPadding),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
        VerticalSpacer(smallPadding)
        // Spaces the two buttons 8dp apart, with decline stacked above approve.
        Column(
            modifier = fillMaxWith.padding(horizontal = defaultPadding),
            verticalArrangement = Arrangement.spacedBy(smallPadding)
        ) {
            SecondaryButton(
                fillMaxWith,
                stringResource(R.string.decline_btn_label),
                onClick = onCancelClick
            )
            PrimaryButton(
                fillMaxWith,
                stringResource(R.string.approve_btn_label),
                onClick = onYesClick
            )
        }
        // Adds 16dp of space under the buttons, matching the spacer above the icon.
        Spacer(Modifier.height(defaultPadding))
    }
}
