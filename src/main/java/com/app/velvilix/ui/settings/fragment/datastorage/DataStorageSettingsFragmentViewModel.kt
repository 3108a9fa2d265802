/*
 * Holds two field-injected dependencies and has no behaviour of its own; reading either lateinit
 * field before injection has run throws UninitializedPropertyAccessException.
 */
package com.app.velvilix.ui.settings.fragment.datastorage

import app.call.SecureSettings as PreferenceManager
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import javax.inject.Inject

class DataStorageSettingsFragmentViewModel : BaseViewModel2<BaseNavigator>() {

    @Inject
    lateinit var storageSettings : SettingsDataFactory
    @Inject
    lateinit var storageRepository : PreferenceManager
}
