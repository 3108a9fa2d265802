/*
 * Holds the preference manager and settings repository for the app-lock settings screen, filled by
 * field injection; it has no logic, and reading either lateinit field before injection throws.
 */
package com.app.velvilix.ui.settings.fragment.appblock

import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.applock.settings.AppLockItemsCallback as AppLockSettingsNavigator
import javax.inject.Inject

class AppLockSettingsFragmentViewModel: BaseViewModel2<AppLockSettingsNavigator>() {

	@Inject
	lateinit var preferenceManager: PreferenceManager

	@Inject
	lateinit var settingsRepository: SettingsDataFactory

}
