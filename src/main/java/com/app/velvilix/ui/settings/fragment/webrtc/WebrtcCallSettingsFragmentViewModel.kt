/*
 * Holds a settings builder and a preference manager for a call settings screen; both are lateinit
 * and must be assigned before they are read.
 */
package com.app.velvilix.ui.settings.fragment.webrtc

import app.call.SecureSettings as PreferenceManager

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2

import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory

class WebrtcCallSettingsFragmentViewModel : BaseViewModel2<BaseNavigator?>() {
    lateinit var callSettings: SettingsDataFactory
    lateinit var preferenceManager: PreferenceManager

}
