/*
 * Holds the member list for the message info screen and a lateinit settings factory, which must be
 * assigned before its first read.
 */
package com.app.velvilix.ui.chat.fragments.messageinfo

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.MucOptions

import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory


class MessageInfoFragmentViewModel : BaseViewModel2<MessageInfoNavigator>(){
    val users = ArrayList<MucOptions.User>()
    lateinit var settingsDataFactory: SettingsDataFactory
}
