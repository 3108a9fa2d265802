/*
 * Holds only a field-injected settings repository for the chat settings screen; reading the
 * lateinit field before injection throws.
 */
package com.app.velvilix.ui.settings.fragment.chat

import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.chatsettings.SettingsNavigator as ChatSettingsNavigator
import javax.inject.Inject

class ChatSettingsFragmentViewModel : BaseViewModel2<ChatSettingsNavigator>() {

	@Inject
	lateinit var settingsRepository: SettingsDataFactory

}
