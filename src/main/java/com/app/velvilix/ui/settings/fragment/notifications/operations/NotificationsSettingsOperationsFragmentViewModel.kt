/*
 * Declares a view model typed to OperationsNavigator whose only member is a SettingsDataFactory
 * field filled by injection, with no logic of its own.
 */
package com.app.velvilix.ui.settings.fragment.notifications.operations

import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.notification.settings.NotificationItemsView as OperationsNavigator
import javax.inject.Inject

class NotificationsSettingsOperationsFragmentViewModel  : BaseViewModel2<OperationsNavigator>(){
  @Inject
  lateinit var settingsDataFactory: SettingsDataFactory
}
