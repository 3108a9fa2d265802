package com.galtero.sdk.ui.settings.support

import androidx.activity.viewModels
import velvilix.Loader
import com.galtero.sdk.databinding.SupportBinding
import profile2.ProfileViewModel
import support.attachment.SupportActivityBase

class SupportActivity : SupportActivityBase(SupportBinding::inflate) {

    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * The body of this method is provided by the native library loaded in the companion init.
     */
    external override fun initUserInterface()

    companion object{
        init {
            // The library has to be loaded before the native initUserInterface is first called.
            System.loadLibrary("velvilix");
            Loader.l(-262013145)
        }

        @JvmField
        var counter = 0
    }
}
