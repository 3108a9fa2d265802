package com.galtero.sdk.ui.registration.nickname

import android.view.View
import androidx.activity.viewModels
import app.binding2.NicknameBinding
import app.profile.update.ProfileUpdateBaseActivity
import app.profile.update.ProfileUpdateHandler
import velvilix.Loader

class EnterNickNameActivity : ProfileUpdateBaseActivity<NicknameBinding>(NicknameBinding::inflate), View.OnClickListener {

    val viewModel: ProfileUpdateHandler by viewModels()
    /**
     * nickname begins as an empty string instead of null.
     */
    var nickname = ""

    companion object {
        @JvmField
        var instanceCounter = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(1645159535)
        }
    }

    /**
     * The interface setup runs in native code from the library that the companion loads.
     */
    external override fun initUserInterface()

    /**
     * Click handling for the views on this screen is implemented natively.
     */
    external override fun onClick(v: View)

}
