/*
 * View model for user settings, typed to UserSettingsNavigator, holding a userSettings value that
 * stays null until assigned.
 */
package com.app.velvilix.ui.main.fragment.basesettings

import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.settings.usersettings.SettingsItemsView as UserSettingsNavigator

class UserSettingsFragmentViewModel : BaseViewModel2<UserSettingsNavigator>() {

    var userSettings: SettingsDataFactory? = null

}
