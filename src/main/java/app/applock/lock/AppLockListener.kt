/*
 * Callback contract the lock screen reports to, adding a settings-change notification.
 */
package app.applock.lock

import com.app.velvilix.base.AlertPresenter

interface AppLockListener : AlertPresenter {
    fun onSettingsChanged()
}
