/*
 * Passes the profile use case, preference manager and string resolver straight to
 * PreferenceViewModel; preferenceManager is also exposed as a public property.
 */
package com.app.velvilix.ui.settings.fragment.profile

import app.call.SecureSettings as PreferenceManager

import app.call.bridge.StringResolver as ResourceHelper

import com.app.velvilix.base.PreferenceViewModel

import app.usecase4.UserProfileUseCase

class ProfileSettingsFragmentViewModel(
    baseDependency: UserProfileUseCase,
    val preferenceManager: PreferenceManager,
    resourceHelper: ResourceHelper,
) : PreferenceViewModel<Any?>(baseDependency,preferenceManager,resourceHelper)
