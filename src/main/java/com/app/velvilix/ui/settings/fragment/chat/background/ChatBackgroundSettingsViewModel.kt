/*
 * Holds the preference manager and settings repository for the chat background screen through
 * field injection; it has no logic of its own, and either lateinit field throws if read before
 * injection.
 */
package com.app.velvilix.ui.settings.fragment.chat.background

import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import chat.background.settings.BackgroundNavigator as ChatBackgroundNavigator
import javax.inject.Inject

class ChatBackgroundSettingsViewModel : BaseViewModel2<ChatBackgroundNavigator>() {

	@Inject
	lateinit var preferenceManager: PreferenceManager

	@Inject
	lateinit var settingsRepository: SettingsDataFactory

}
