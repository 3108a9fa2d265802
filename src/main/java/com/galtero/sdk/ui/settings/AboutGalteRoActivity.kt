/*
 * An activity that inflates AboutBinding and runs its interface setup in native code. It holds a
 * profile view model and a settings list that starts empty.
 */
package com.galtero.sdk.ui.settings

import androidx.activity.viewModels
import base.Hilt_AboutGalteRoActivity
import binding.AboutBinding
import velvilix.Loader
import profile.settings.model.ProfileSettingResponse
import profile2.ProfileViewModel

class AboutGalteRoActivity : Hilt_AboutGalteRoActivity<AboutBinding>(AboutBinding::inflate) {
    companion object {
        init {
            // Loaded when the class is initialized, before the native setup can run.
            System.loadLibrary("velvilix")
            Loader.l(-830351776)
        }
    }
    private val viewModel: ProfileViewModel by viewModels();
    var items = listOf<ProfileSettingResponse>()
    external override fun initUserInterface()
}
