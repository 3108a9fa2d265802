package com.galtero.sdk.ui.settings.support

import androidx.activity.viewModels
import velvilix.Loader
import com.galtero.sdk.databinding.SupportBinding
import profile2.ProfileViewModel
import support.attachment.SupportActivityBase

class SupportActivity : SupportActivityBase(SupportBinding::inflate) {

    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * The screen only hosts the contact-us sheet: its close controls press back on this activity, which ends it.
     */
    override fun initUserInterface() {
        ContactUsBottomSheet().show(supportFragmentManager, ContactUsBottomSheet::class.java.simpleName)
    }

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
