/*
 * Edits the user's "about me" status text. The screen opens with the stored status pre-filled and
 * the keyboard shown, and its buttons each get a listener that holds this fragment. The status
 * view model calls back through the StatusNavigator methods to show alerts or report a new status.
 * A new status is published over the XMPP service, saved, broadcast, and pushed to the settings
 * title.
 */
package com.app.velvilix.ui.settings.fragment.profile.status

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.keyboard.FeedbackPrompter
import app.settings2.SettingsViewModel
import app.status.ui.EmojiCloseListener
import app.status.ui.NavigateBackListener
import app.status.ui.SetStatusViewModel
import app.status.ui.StatusNavigator
import app.status.ui.SubmitStatusListener
import ui.bindClick
import app.util4.hideView
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.databinding.FragmentLayoutStatusNicknameBinding
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.withContext

@AndroidEntryPoint
@Instrumented
class SetStatusFragment : Hilt_SetStatusFragment<FragmentLayoutStatusNicknameBinding>(FragmentLayoutStatusNicknameBinding::inflate), StatusNavigator {

    val statusViewModel by viewModels<SetStatusViewModel>()

    private val profileViewModel by viewModels<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the view exists, so view model callbacks can reach this
        // fragment as soon as the UI is wired.
        statusViewModel.setNavigator(this)
    }
    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            inputField.apply {
                setSelectAllOnFocus(true)
                setText(statusViewModel.preferenceManager.getBioStatus())
                // Places the cursor at the end of the pre-filled text, for example at 2 for "Hi";
                // a null text gives 0.
                setSelection(text?.length?:0)
                requestFocus()
                FeedbackPrompter.showKeyboard(this)
            }
            titleText.text = getString(R.string.about_me)
            setUpEmojiPopup(inputField, mainContainer, clearButton)
            clearButton.bindClick(EmojiCloseListener(this@SetStatusFragment))
            secondaryButton.bindClick(NavigateBackListener(this@SetStatusFragment))
            primaryButton.bindClick(SubmitStatusListener(this@SetStatusFragment))
        }
    }

    override fun setProgressVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }

    override fun prepareAlert(@StringRes messageId: Int, @StringRes buttonTextId: Int, message: String) {
        // The block waits until the fragment is resumed, so the progress bar and alert are only
        // touched while the view is visible.
        lifecycleScope.launchWhenResumed {
            withContext(mainDispatcher) {
                viewDataBinding.progressBar.hideView()
                displayAlert(messageId, buttonTextId, message)
            }
        }
    }

    override fun onStatusUpdated(status: String) {
        lifecycleScope.launchWhenResumed {
            viewDataBinding.progressBar.hideView()
            // An empty status skips publishing and both toasts, but it is still saved, broadcast
            // and set as the title below.
            if(status.isNotEmpty()){
                // Only an available service that reports failure leaves the screen
                if (XmppConnectionService.xmppConnectionServiceRef?.publishStatus(status) == false) {
                    activity?.showStringResToast(R.string.unable_change_status)
                    this@SetStatusFragment.findNavController().popBackStack()
                } else {
                    viewDataBinding.progressBar.hideView()
                    activity?.showStringResToast(R.string.status_published_successfully)
                }
            }
        }
        statusViewModel.writeStatus(status)
        SetStatusViewModel.broadcastStatus(status)
        // Setting a LiveData value this way has to happen on the main thread.
        profileViewModel.titleLiveData.value = status
    }
}
