/*
 * Middle layer of the bottom sheet: it wraps the body in a full-width BoxWithConstraints aligned
 * to the bottom center and passes every sheet parameter unchanged to BoxSheetContent. The
 * constraints box is there so BoxSheetContent has a scope to hand to sizeLambda when it works out
 * the sheet height.
 */
package app.compose

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.avatar.ui2.ActionContent

class ModalSheetContent(
    private val sizeLambda: (BoxWithConstraintsScope) -> Dp,
    private val label: String?,
    private val leadingIcon: ActionContent?,
    private val trailingIcon: ActionContent?,
    private val actionState: SnackbarHostState?,
    private val bodySlot: @Composable (PaddingValues) -> Unit,
    private val fillHeight: Boolean,
) {

    @Composable
    fun Content(scope: ColumnScope) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            // Here this is the BoxWithConstraintsScope, which carries the measured maximum width
            // and height that sizeLambda can read.
            BoxSheetContent(
                bodySlot = bodySlot,
                sizeLambda = sizeLambda,
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                actionState = actionState,
                fillHeight = fillHeight
            ).Content(this)
        }
    }
}
