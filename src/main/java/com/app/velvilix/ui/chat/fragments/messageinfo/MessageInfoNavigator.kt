package com.app.velvilix.ui.chat.fragments.messageinfo

/**
 * Navigator of the message info screen; its view model calls no member of it.
 */
interface MessageInfoNavigator
