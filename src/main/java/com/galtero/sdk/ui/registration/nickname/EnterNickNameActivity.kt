package com.galtero.sdk.ui.registration.nickname

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding2.NicknameBinding
import app.profile.update.NicknameSubmitLambda
import app.profile.update.ProfileUpdateLambda
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
     * The submit button sends the nickname; NicknameSubmitLambda follows the view model's results while the
     * screen lives.
     */
    override fun initUserInterface() {
        (binding as NicknameBinding).btnSubmit.setOnClickListener(this)
        lifecycleScope.launch(block = NicknameSubmitLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Sends the nickname typed as a profile update; an empty one is refused on its field.
     */
    override fun onClick(v: View) {
        val views = binding as NicknameBinding
        nickname = views.etInput.text.toString().trim()
        if (nickname.isEmpty()) {
            views.etInput.error = getString(R.string.msgEmpty, getString(R.string.nick_name))
            return
        }
        viewModel.viewModelScope.launch(block = ProfileUpdateLambda(viewModel, nickname))
    }

}
