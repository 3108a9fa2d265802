/*
 * Lays out the sheet as a scaffold whose height is sizeLambda applied to the surrounding
 * constraints scope. The title bar goes on top, the optional snackbar host below it, and the body
 * slot fills the rest.
 */
package app.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.height
import app.avatar.ui2.ActionContent

class BoxSheetContent(
    private val sizeLambda: (BoxWithConstraintsScope) -> Dp,
    private val label: String?,
    private val leadingIcon: ActionContent?,
    private val trailingIcon: ActionContent?,
    private val actionState: SnackbarHostState?,
    private val bodySlot: @Composable (PaddingValues) -> Unit,
    private val fillHeight: Boolean,
) {

    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        Scaffold(
            modifier = Modifier.height(sizeLambda(scope)),
            topBar = {
                SheetTitleContent(
                    label = label, leadingIcon = leadingIcon, trailingIcon = trailingIcon
                ).Content()
            },
            snackbarHost = { SheetActionContent(actionState).Content() },
        ) { innerPadding ->
            SheetBodyContent(contentSlot = bodySlot, fillHeight = fillHeight).Content(innerPadding)
        }
    }
}
