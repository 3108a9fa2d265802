/*
 * Screen for editing the user's nickname: it prefills the input from stored preferences, focuses
 * it and opens the keyboard, while the secondary button passes the work to NickNameActionHandler.
 * The view model reports back through the navigator methods registered in onCreate, either with an
 * alert or with the saved nickname. On success the fragment spreads the new name to other screens,
 * the chat account and the shared settings summary.
 */
package com.app.velvilix.ui.settings.fragment.profile.nickname

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.FragmentLayoutStatusNicknameBinding
import app.media5.ClickBinder.setClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.keyboard.FeedbackPrompter
import kotlinx.coroutines.withContext
import app.ui.nickname.EmojiPopupToggleListener
import app.ui.nickname.NickNameActionHandler
import app.ui.nickname.NickNameNavigator
import app.ui.nickname.NickNameViewModel
import app.settings2.SettingsViewModel
import app.util4.hideView

@AndroidEntryPoint
class NickNameFragment :
    Hilt_NickNameFragment<FragmentLayoutStatusNicknameBinding>(FragmentLayoutStatusNicknameBinding::inflate),
    NickNameNavigator {
    val viewModel by viewModels<NickNameViewModel>()
    private val settingsViewModel by activityViewModels<SettingsViewModel>()

    override fun initUserInterface(view: View) {
        viewDataBinding.inputField.setText(viewModel.preferenceManager.getNickName())
        // Puts the cursor after the prefilled text, falling back to position 0 when the text is
        // null.
        viewDataBinding.inputField.setSelection(viewDataBinding.inputField.text?.length ?: 0)
        viewDataBinding.inputField.requestFocus()
        FeedbackPrompter.showKeyboard(viewDataBinding.inputField)
        viewDataBinding.titleText.setText(getString(R.string.text_nickname_title))
        setUpEmojiPopup(viewDataBinding.inputField, viewDataBinding.mainContainer, viewDataBinding.clearButton,)
        setClickAction(viewDataBinding.clearButton, EmojiPopupToggleListener(this))

        setClickAction(viewDataBinding.secondaryButton) { NickNameActionHandler(this, 0).invoke(it) }
        setClickAction(viewDataBinding.primaryButton) { findNavController().popBackStack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the view model reach prepareAlert and onNicknameUpdated.
        viewModel.setNavigator(this)
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun prepareAlert(titleResId: Int, msgResId: Int, message: String) {
        // Waits until the fragment is resumed, so an alert is not shown while the screen is
        // paused.
        lifecycleScope.launchWhenResumed {
            withContext(mainDispatcher) {
                viewDataBinding.progressBar.hideView()
                displayAlert(titleResId, msgResId, message)
            }
        }
    }

    override fun onNicknameUpdated(nickName: String) {
        // Only the progress bar and back navigation wait for resume; the broadcast and account
        // updates below run at once.
        lifecycleScope.launchWhenResumed {
            viewDataBinding.progressBar.hideView()
            findNavController().popBackStack()
        }
        // Let other screens know the nickname changed
        val intent = Intent()
        // Receivers must use this same action and extra key to read the new nickname.
        intent.action = "update_nick_name"
        intent.putExtra("updated_nick_name", nickName)
        LocalBroadcastManager.getInstance(VelvilixApp.instance).sendBroadcast(intent)
        // With no account, publishing is skipped, but the broadcast and summary update still
        // happen.
        AccountUtils.getAccountOrNull()?.let { account ->
            account.displayName = nickName
            XmppActivity.xmppConnectionService?.publishDisplayName(account)
        }
        // The activity-scoped view model shares this summary with the settings screen; assigning
        // value must happen on the main thread.
        settingsViewModel.summaryLiveData.value = nickName
    }
}
