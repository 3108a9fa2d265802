/*
 * Runs a feedback entry screen in the settings help area: a text box with a live count of
 * characters left, and a submit button that passes the text to the FeedbackPresenter view model.
 * In onCreate the fragment registers itself as that presenter's navigator, and it gets loading
 * state and alerts through the setLoading and prepareAlert methods it implements. While loading, a
 * LoadingDialogHelper dialog is shown. On success, the dialog is dismissed, a toast appears and
 * the screen pops off the back stack. The dialog helper is dismissed and released in onDestroy.
 */
package com.app.velvilix.ui.settings.fragment.help.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentComeraFeedbackBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import app.call.bridge.LoadingDialogHelper
import app.feedback.FeedbackNavigator
import app.feedback.FeedbackPresenter
import app.keyboard.FeedbackPrompter
import androidx.navigation.NavHostController
import app.util4.showStringResToast

/**
 * The fragment is its own text watcher, click listener and navigator, and its binding is inflated
 * through FragmentComeraFeedbackBinding::inflate.
 */
@AndroidEntryPoint
class VelvilixFeedbackFragment :
    Hilt_VelvilixFeedbackFragment<FragmentComeraFeedbackBinding>(FragmentComeraFeedbackBinding::inflate),
    FeedbackNavigator, TextWatcher, View.OnClickListener {

    val feedbackViewModel: FeedbackPresenter by viewModels()

    /**
     * Nullable so onDestroy can release it, after which the null-safe calls in setLoading do
     * nothing.
     */
    private var progressDialog: LoadingDialogHelper? = LoadingDialogHelper(null)

    override fun prepareAlert(title: Int, alertType: Int, message: String) {
        displayAlert(title, alertType, message)
    }

    // The second flag shows the progress dialog; otherwise the first tells whether the feedback was sent.
    override fun setLoading(feedSubmitStatus: Boolean, isLoading: Boolean) {
        // The block waits until the lifecycle is at least STARTED, so dialog, toast and navigation
        // changes are not made while the screen is stopped.
        lifecycleScope.launchWhenStarted {
            if (isLoading) {
                if (activity != null && progressDialog != null) {
                    // The null checks above keep activity!! from throwing here.
                    progressDialog?.showLoading(activity!!, getString(R.string.ProgressBar_Message))
                }
            } else {
                if (feedSubmitStatus) {
                    progressDialog?.dialog?.dismiss()
                    activity?.showStringResToast(R.string.Navigation_SubMenu_ReportAFeedback_SuccessMessage)
                    val navController = findNavController()
                    // NavHostController controllers are popped through NavigationController; any other
                    // controller pops itself.
                    if (navController is NavHostController) {
                        NavigationController.popBackStack(navController)
                    } else {
                        navController.popBackStack()
                    }
                }else{
                    progressDialog?.dialog?.dismiss()
                }
            }
        }
    }

    override fun setProgressVisibility(visibility: Int) {

    }

    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.Settings_MainMenu_Help_ReportAFeedback))
        viewDataBinding.feedbackInput.requestFocus()
        FeedbackPrompter.showKeyboard(viewDataBinding.feedbackInput)
        viewDataBinding.feedbackInput.addTextChangedListener(this)
        viewDataBinding.submitButton.setOnClickListener(this)
        // The counter starts at the full 1000-character allowance before anything is typed.
        viewDataBinding.charCount.text = getString(R.string.Input_CharacterCount, 1000)
    }
    override fun onClick(view: View?) {
        if (view?.id == R.id.submitButton) {
            // Whitespace-only input is not submitted, but the text that is submitted keeps its
            // original spacing.
            if (viewDataBinding.feedbackInput.text.toString().trim().isNotEmpty()) {
                val feedback = viewDataBinding.feedbackInput.text.toString()
                feedbackViewModel.submitFeedback(feedback)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is registered here, before the view exists, so the presenter already has
        // its navigator by the first submit.
        feedbackViewModel.setNavigator(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed before the reference is dropped, so a dialog still showing does
        // not outlive the fragment.
        progressDialog?.dialog?.dismiss()
        progressDialog = null
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The button is enabled only for non-blank text, matching the trimmed check in onClick.
        viewDataBinding.submitButton.isEnabled = charSequence.toString().isNotBlank()
        // This holds characters left: for example, 37 typed characters gives 1000 - 37 = 963.
        val charUsed = 1000 - charSequence.toString().length
        viewDataBinding.charCount.text = requireContext().getString(R.string.Input_CharacterCount, charUsed)
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}
