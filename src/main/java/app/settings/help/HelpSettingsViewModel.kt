/*
 * Holds the injected item builder that LoadHelpItems reads its context from, so it must be
 * injected before load runs.
 */
package app.settings.help

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HelpSettingsViewModel @Inject constructor() : BaseViewModel<HelpSettingsNavigator>() {
    @Inject
    lateinit var settingsDataFactory: MessageItemBuilder
}
