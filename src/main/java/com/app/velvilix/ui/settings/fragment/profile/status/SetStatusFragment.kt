package com.app.velvilix.ui.settings.fragment.profile.status

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.keyboard.FeedbackPrompter
import app.media5.bind
import app.settings2.SettingsViewModel
import app.status.ui.AudioTranscribeViewModel
import app.status.ui.BackupServiceBase
import app.status.ui.BankSearchAdapter
import app.status.ui.BillOptionAction
import app.status.ui.ClearClickListener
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
class SetStatusFragment : Hilt_SetStatusFragment<FragmentLayoutStatusNicknameBinding>(FragmentLayoutStatusNicknameBinding::inflate), BillOptionAction {

    val statusViewModel by viewModels<BackupServiceBase>()

    private val profileViewModel by viewModels<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the view model can call back into this fragment before the
        // view exists.
        statusViewModel.setNavigator(this)
    }
    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            inputField.apply {
                setSelectAllOnFocus(true)
                // Prefills the field with the current status; the cursor is then put after the
                // last character, or at 0 when there is no text.
                setText(statusViewModel.statusHolder.getStatus())
                setSelection(text?.length?:0)
                requestFocus()
                FeedbackPrompter.showKeyboard(this)
            }
            titleText.text = getString(R.string.about_me)
            setUpEmojiPopup(inputField, mainContainer, clearButton)
            clearButton.bind(ClearClickListener(this@SetStatusFragment))
            secondaryButton.bind(BankSearchAdapter(this@SetStatusFragment))
            // The 0 passed here is forwarded unchanged to the button's handler.
            primaryButton.bind(AudioTranscribeViewModel(this@SetStatusFragment, 0))
        }
    }

    override fun setProgressVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }

    override fun prepareAlert(@StringRes messageId: Int, @StringRes buttonTextId: Int, message: String) {
        // Deferred to the resumed state so the alert is only shown while the screen is in front.
        lifecycleScope.launchWhenResumed {
            withContext(mainDispatcher) {
                viewDataBinding.progressBar.hideView()
                displayAlert(messageId, buttonTextId, message)
            }
        }
    }

    override fun submitStatus(status: String) {
        // Waits until the fragment is resumed, so the toast and navigation never run against a
        // paused or stopped screen.
        lifecycleScope.launchWhenResumed {
            viewDataBinding.progressBar.hideView()
            // An empty status is never published and shows no toast, but it is still stored and
            // persisted below.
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
        // Runs at once, before the launched block, so the status is stored, persisted and shown in
        // the title even while publishing is pending or later fails.
        statusViewModel.statusHolder.setStatus(status)
        statusViewModel.persistStatus(status)
        profileViewModel.titleLiveData.value = status
    }
}
