/*
 * Holds a settings screen's title and subtitle as LiveData; both start with no value until set.
 */
package com.app.velvilix.ui.settings.activity

import androidx.lifecycle.MutableLiveData

import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2

class BaseSettingsActivityViewModel : BaseViewModel2<BaseNavigator>() {
    val title: MutableLiveData<String> = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = MutableLiveData<String>()
}
