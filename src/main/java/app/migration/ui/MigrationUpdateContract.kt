/*
 * Extends AlertPresenter with a single callback signalling that the update has finished.
 */
package app.migration.ui

import com.app.velvilix.base.AlertPresenter

interface MigrationUpdateContract : AlertPresenter {
    fun onUpdateFinished()
}
