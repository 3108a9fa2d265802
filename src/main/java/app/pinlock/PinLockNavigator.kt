/*
 * Alert presenter that is also told when a PIN has been saved.
 */
package app.pinlock

import com.app.velvilix.base.AlertPresenter

interface PinLockNavigator : AlertPresenter {
    fun onPinSaved()
}
