/*
 * Holds the group permission screen's settings factory; reading it before it is assigned throws.
 */
package com.app.velvilix.ui.groups

import com.app.velvilix.base.BaseViewModel2

import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory

import app.group.settings.GroupSettingsNavigator as GroupPermissionNavigator

class GroupPermissionViewModel : BaseViewModel2<GroupPermissionNavigator>() {

    lateinit var settingsDataFactory: SettingsDataFactory

}
