/*
 * Hides the passed sheet state and returns only after the hide completes.
 */
package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun awaitThirdFlow(flow: SheetState) {
    flow.hide()
}
