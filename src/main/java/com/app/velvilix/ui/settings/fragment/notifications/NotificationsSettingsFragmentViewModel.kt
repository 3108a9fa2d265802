/*
 * Declares a view model typed to NotificationsNavigator whose only member is a SettingsDataFactory
 * field filled by injection, with no logic of its own.
 */
package com.app.velvilix.ui.settings.fragment.notifications

import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.settings.notifications.NotificationSettingsNavigator as NotificationsNavigator
import javax.inject.Inject

class NotificationsSettingsFragmentViewModel  : BaseViewModel2<NotificationsNavigator>(){
  @Inject
  lateinit var settingsDataFactory: SettingsDataFactory
}
