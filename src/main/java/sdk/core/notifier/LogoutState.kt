/*
 * Read-only holder pairing a logout's app-logout flag with its AppData.
 */
package sdk.core.notifier

import sdk.core.model.AppData

open class LogoutState(isAppLogout: Boolean, appData: AppData) {
    val isAppLogout: Boolean
    val appData: AppData

    init {
        this.isAppLogout = isAppLogout
        this.appData = appData
    }
}
