/*
 * A view model with no logic of its own; it carries only a settings data factory that must be set
 * before it is read.
 */
package com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu

import com.app.velvilix.base.BaseViewModel2
import settings.SettingsNavigator as CyroVoSettingsNavigator
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory

class CyroVoSettingsFragmentViewModel : BaseViewModel2<CyroVoSettingsNavigator>() {
    lateinit var settingsDataFactory: SettingsDataFactory
}
