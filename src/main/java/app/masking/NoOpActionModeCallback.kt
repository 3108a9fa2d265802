/*
 * Blocks text-selection action modes, because returning false from onCreateActionMode stops the
 * mode from starting.
 */
package app.masking

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

// No-op ActionMode.Callback
class NoOpActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
    /**
     * Reports every menu click as unhandled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}
