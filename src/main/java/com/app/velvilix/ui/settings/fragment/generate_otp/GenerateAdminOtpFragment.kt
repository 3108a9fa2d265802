/*
 * Admin screen where a phone number is typed, checked locally, and then sent as an OTP generation
 * request through the ProfilePresenter's repository. In onCreate the fragment sets itself as the
 * presenter's navigator, so navigator calls such as setLoading and showUserName come back to this
 * fragment. showUserName displays the returned code, locks the number field and shows the copy
 * button. The refresh menu item undoes all of that. Text changes turn the Generate button on or
 * off, and the loading dialog helper stays in use until onDestroy.
 */
package com.app.velvilix.ui.settings.fragment.generate_otp

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.LoadingDialogHelper
import app.dto.AdminGenerateOtpRequest
import app.keyboard.FeedbackPrompter
import app.profile.ProfileNavigator
import app.profile.ProfilePresenter
import app.usecase4.AdminGenerateOtpUseCase
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.removeWhitespace
import app.util4.showStringResToast
import app.util4.showToast
import app.util4.showView

import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentAdminGenerateOtpBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

/**
 * Lets an admin generate a one-time password for a phone number.
 */

@AndroidEntryPoint
class GenerateAdminOtpFragment : Hilt_GenerateAdminOtpFragment<FragmentAdminGenerateOtpBinding>(FragmentAdminGenerateOtpBinding::inflate), ProfileNavigator, TextWatcher,
    View.OnClickListener {
    /**
     * The same instance that onCreate gives this fragment to as navigator; the click handler then
     * reaches its repository, scope and dispatcher.
     */
    val viewModel: ProfilePresenter by viewModels<ProfilePresenter>()

    /**
     * Created with the fragment and set to null in onDestroy, so every use goes through a safe
     * call.
     */
    private var progressDialog: LoadingDialogHelper? = LoadingDialogHelper()
    /**
     * Overrides
     **/
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any non-empty text, even a lone "+", turns Generate on; the character and length checks
        // run only on click.
        viewDataBinding.buttonGenerate.isEnabled = "" != s.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.setNavigator(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.refresh_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {

            R.id.item_refresh -> {
                val editTextMobile = viewDataBinding.editTextMobile
                editTextMobile.isEnabled = true
                // Puts back the leading plus that the check accepts, and moves the cursor after it
                // so typing continues from there.
                editTextMobile.setText("+")
                editTextMobile.setSelection(viewDataBinding.editTextMobile.length())

                val textViewOtpCode = viewDataBinding.textViewOtpCode
                // Hides the views that showUserName revealed and restores the Generate label,
                // which returns the screen to its entry state.
                textViewOtpCode.hideView()
                viewDataBinding.textViewOtpValidMessage.hideView()
                viewDataBinding.btnCopyOtp.hideView()
                textViewOtpCode.text = String.ignoreStringCompanion()
                viewDataBinding.buttonGenerate.text = getString(R.string.generate_otp)
            }
        }

        // True is returned for every item, not only refresh, so no selection is handed on to other
        // handlers.
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any showing dialog, then drops the helper so later setLoading calls do nothing.
        progressDialog?.dialog?.dismiss()
        progressDialog = null
    }

    /**
     * Initializes the UI.
     */
    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.admin_generate_otp_title))
        val textView = viewDataBinding.editTextMobile
        // The field gets focus and the keyboard opens at once; this fragment is the text watcher
        // for the field and the click listener for both buttons.
        textView.requestFocus()
        FeedbackPrompter.showKeyboard(textView)
        viewDataBinding.editTextMobile.addTextChangedListener(this)
        viewDataBinding.buttonGenerate.setOnClickListener(this)
        viewDataBinding.btnCopyOtp.setOnClickListener(this)
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun prepareAlert(positiveAction: Int, negAction: Int, message: String) {
        displayAlert(positiveAction, negAction, message)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btnCopyOtp -> {
                    // The toast shows only when copying succeeded and the fragment still has an
                    // activity.
                    if (ChatUtils.copyToClipboard(requireContext(), viewDataBinding.textViewOtpCode.text.toString())) {
                        if (activity != null) {
                            requireActivity().showStringResToast(R.string.copied_msg_to_clipboard)
                        }
                    }
                }
                R.id.button_generate -> {
                    // Whitespace anywhere in the number is removed, so "+1 555 0100" becomes
                    // "+15550100".
                    var countryCode = viewDataBinding.editTextMobile.text.toString().trim().removeWhitespace().trim()
                    // A leading "++" is reduced to a single plus, so "++15550100" becomes
                    // "+15550100".
                    if (countryCode.startsWith("++")) {
                        // trimStart removes every leading plus, so "+++44" also ends up as "+44".
                        countryCode = "+" + countryCode.trimStart('+')
                    }

                    // Regex to check valid countryCode.
                    val regex = "[^+0-9]"

                    // Return if countryCode is not valid.
                    if (Regex(regex).containsMatchIn(countryCode) || countryCode.count() < 7) {
                        requireActivity().showToast(getString(R.string.enter_valid_contact_no))
                        return
                    } else {
                        val presenter = viewModel
                        // Because showMessage is true, setLoading shows the dialog; the loading
                        // flag is not read there.
                        presenter.navigator?.setLoading(false, true)
                        // Runs the use case in the presenter's viewModelScope on its IO
                        // dispatcher, with the presenter's callback receiving the result.
                        presenter.repository.execute(
                            presenter.ProfileResponseCallback(),
                            AdminGenerateOtpUseCase.Params(AdminGenerateOtpRequest(countryCode, 2)),
                            presenter.viewModelScope,
                            presenter.ioDispatcher
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog when [showMessage] is set, otherwise dismisses it.
     */
    override fun setLoading(loading: Boolean, showMessage: Boolean) {
        // launchWhenStarted waits to show or dismiss the dialog until the fragment is at least
        // started, so a call made while it is stopped takes effect later.
        lifecycleScope.launchWhenStarted {
            if (showMessage) {
                if (activity != null) {
                    progressDialog?.showLoading(activity as Activity, getString(R.string.generating_otp))
                }
            } else {
                progressDialog?.dialog?.dismiss()
            }
        }
    }

    override fun showUserName(otp: String) {
        // The view updates run on the main dispatcher, whatever thread calls this method.
        lifecycleScope.launch(mainDispatcher) {
            // The number field stays locked while a code is shown; only the refresh item turns it
            // back on.
            viewDataBinding.editTextMobile.isEnabled = false
            viewDataBinding.textViewOtpCode.showView()
            viewDataBinding.textViewOtpValidMessage.showView()
            viewDataBinding.btnCopyOtp.showView()
            viewDataBinding.textViewOtpCode.text = otp
            viewDataBinding.buttonGenerate.text = getString(R.string.regenerate_otp)
        }
    }


}
