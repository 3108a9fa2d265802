package app.settings2

import com.app.velvilix.base.AlertPresenter

/**
 * Settings screen contract; reload asks the view to rebuild its content.
 */
interface SettingsView : AlertPresenter {
    fun reload()
}
