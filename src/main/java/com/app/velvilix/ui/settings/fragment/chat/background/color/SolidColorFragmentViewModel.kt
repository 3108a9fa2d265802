/*
 * Holds the settings repository and preference manager by field injection, plus a mutable
 * selectedColor that starts at -1. Nothing in the class changes selectedColor, so callers set and
 * read it directly.
 */
package com.app.velvilix.ui.settings.fragment.chat.background.color

import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import background.BackgroundSelectionNavigator as SolidColorNavigator
import javax.inject.Inject

class SolidColorFragmentViewModel : BaseViewModel2<SolidColorNavigator>() {

	@Inject
	lateinit var settingsRepository: SettingsDataFactory

	@Inject
	lateinit var preferenceManager: PreferenceManager

	var selectedColor: Int = -1

}
