/*
 * Callback contract for the background picker screen. Besides presenting alerts, it receives the
 * selected index and the per-color selection states.
 */
package background

import com.app.velvilix.base.AlertPresenter
import ui.selection.SelectionState

interface BackgroundSelectionNavigator : AlertPresenter{

    fun onBackgroundsLoaded(
        selectedPosition: Int,
        selectionStateList: ArrayList<SelectionState>
    )
}
