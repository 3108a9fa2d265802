/*
 * Holds one field-injected dependency and has no behaviour; reading the lateinit field before
 * injection throws.
 */
package com.app.velvilix.ui.settings.fragment.help

import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.settings.help.HelpSettingsNavigator as HelpNavigator
import javax.inject.Inject

class HelpSettingsFragmentViewModel : BaseViewModel2<HelpNavigator>() {

    @Inject
    lateinit var helpSettings : SettingsDataFactory
}
