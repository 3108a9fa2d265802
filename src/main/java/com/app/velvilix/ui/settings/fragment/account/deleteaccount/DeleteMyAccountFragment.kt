/*
 * Runs the delete-account screen in the settings flow, where the user confirms their own number
 * before the account is removed. The country comes from the activity-scoped phoneData, and the
 * continue button joins its dial code with the typed digits. That number is checked against the
 * number stored in preferences, then online state, before a confirmation dialog is shown. A
 * DeleteBackupEvent.Success arriving over EventBus starts the delete use case, and the presenter
 * reports progress back through setLoading. EventBus registration in initUserInterface is paired
 * with unregistration in onDestroyView.
 */
package com.app.velvilix.ui.settings.fragment.account.deleteaccount

import account.delete.DeleteAccountInitializer
import account.delete.DeleteAccountPresenter
import account.delete.DeleteAccountRunnable
import account.delete.DeleteAccountView
import account.delete.DeleteBackupDialogListener
import android.app.Activity
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import events.DeleteBackupEvent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.services.UnReadConversationHelper
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.databinding.FragmentDeleteMyAccountBinding
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment
import phoneverification.PhoneNumberViewModel
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.ui.countryselect.CountryListNavigator
import app.ui.countryselect.CountrySelectViewModel
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter
import javax.inject.Inject
import app.keyboard.FeedbackPrompter
import app.country.CountryItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.call.SecureSettings as PreferenceManager
import app.logout.LogoutManager
import app.call.bridge.ChatUtils2
import app.call.bridge.LoadingDialogHelper
import app.call.bridge.FeatureFlags
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class DeleteMyAccountFragment :
    Hilt_DeleteMyAccountFragment<FragmentDeleteMyAccountBinding>(FragmentDeleteMyAccountBinding::inflate), DeleteAccountView,
    CountryListNavigator,
    View.OnClickListener {

    /**
     * Stays null until the first setLoading(false) call. Nothing here resets it, so a later
     * setLoading(false) dismisses the dialog instead of creating another.
     */
    var loadingDialogHolder: LoadingDialogHelper? = null
    /**
     * Copied from phoneData in initUserInterface. The continue handler does nothing while this is
     * null.
     */
    var currentAccount: CountryItem? = null

    @Inject
    lateinit var sessionExpiryUtil: LogoutManager

    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var unReadConversationHelper: UnReadConversationHelper

    /**
     * Runs on the main thread. Only the Success subtype acts; other DeleteBackupEvent values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteBackUpFromDriveEvent(event: DeleteBackupEvent) {
        if (event is DeleteBackupEvent.Success) {
            // The in-process flag is raised before the use case starts. setLoading clears it
            // again.
            XmppConnectionService.xmppConnectionServiceRef?.isDeleteAccountInProcess = true
            // Takes no input (null), and runs in the presenter's viewModelScope on its
            // ioDispatcher, so it is cancelled with that view model.
            deleteAccountViewModel.deleteMyAccountUseCase.execute(
                deleteAccountViewModel.DeleteAccountCallback(),
                null,
                deleteAccountViewModel.viewModelScope,
                deleteAccountViewModel.ioDispatcher
            )
        }
    }

    /**
     * Scoped to this fragment, so a new presenter is made if the fragment is recreated.
     */
    private val deleteAccountViewModel: DeleteAccountPresenter by viewModels()

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    private val settingsViewModel: CountrySelectViewModel by viewModels()

    /**
     * Activity-scoped, so country picks made in other fragments of the same activity are seen
     * here.
     */
    val accountViewModel: PhoneNumberViewModel by activityViewModels()

    /**
     * Forwards to the inherited displayAlert unchanged.
     */
    override fun prepareAlert(titleId: Int, messageId: Int, message: String) {
        displayAlert(titleId, messageId, message)
    }

    /**
     * Registration here is undone in onDestroyView, so each view creation registers this fragment
     * once.
     */
    override fun initUserInterface(view: View) {
        EventBus.getDefault().register(this)
        // Pans the window rather than resizing it, and asks for the keyboard to be shown.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The host must be a BaseSettingsActivity; the cast throws otherwise.
        val activity = activity as BaseSettingsActivity
        val title = getString(R.string.delete_my_account)
        activity.setToolbarTitle(title)

        currentAccount = accountViewModel.phoneData.value
        currentAccount?.let { accountData ->
            viewDataBinding.selectedCountryCode.text = accountData.phoneCode
            viewDataBinding.selectedCountryName.text = accountData.name
            // When the name equals the set_country_prefism text (case ignored), only code and name
            // are shown: no flag, hint change or keyboard.
            if (!getString(R.string.set_country_prefism).equals(accountData.name, ignoreCase = true)) {
                viewDataBinding.selectedCountryName.text = currentAccount?.name
                viewDataBinding.selectedCountryCode.text = currentAccount?.phoneCode
                // A single space blanks the hint rather than removing it.
                viewDataBinding.etPhoneNumber.hint = " "
                with(viewDataBinding.flagImg) {
                    // The flag is read again from the live value, and an empty country code is
                    // passed when it is null.
                    ChatUtils2.loadCountryFlagInto(this, accountViewModel.phoneData.value?.nameCode ?: "", context)
                }
                viewDataBinding.etPhoneNumber.requestFocus()
                FeedbackPrompter.showKeyboard(viewDataBinding.etPhoneNumber)
            }
        }

        // Keeps observing for the view's lifetime; the observer is built around this fragment.
        accountViewModel.phoneData.observe(viewLifecycleOwner, DeleteAccountInitializer(this))

        viewDataBinding.cardClear.setOnClickListener(this)
        viewDataBinding.selectedCountryCode.setOnClickListener(this)
        viewDataBinding.continueBtn.setOnClickListener(this)
    }

    /**
     * Three cases. The first call with false creates and shows the loading dialog; true logs out
     * and schedules timeoutRunnable; any later false dismisses the existing dialog.
     */
    override fun setLoading(isExpired: Boolean) {
        XmppConnectionService.xmppConnectionServiceRef?.isDeleteAccountInProcess = false
        if (loadingDialogHolder == null && !isExpired) {
            loadingDialogHolder = LoadingDialogHelper(null)
            // If the activity is gone, the holder is still created but nothing is shown.
            if (activity != null) {
                loadingDialogHolder?.showLoading(activity as Activity, getString(R.string.deleting_data))
            }
        } else if (isExpired) {
            sessionExpiryUtil.logout(false, true)
            // Runs 3000 ms later on the field handler, which onDestroyView clears.
            handler.postDelayed(timeoutRunnable, 3000)
        } else {
            loadingDialogHolder?.dialog?.dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the clear card and the dial code open the country picker as a bottom sheet; the
            // picked country comes back through accountViewModel.phoneData.
            R.id.cardClear, R.id.selectedCountryName, R.id.selectedCountryCode -> {
                val countrySelectFragment = CountrySelectFragment()
                countrySelectFragment.show(
                    parentFragmentManager, "CountrySelectBottomSheetFragment"
                )
            }

            R.id.continueBtn -> {
                // Debounces taps for 700 ms. A second tap at 300 ms is ignored, and one at 800 ms
                // is accepted. This Handler is separate from the field handler.
                if (clickEnabled) {
                    clickEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({ clickEnabled = true }, 700)
                    val account = currentAccount
                    if (account != null) {
                        // The dial code and the raw field text are joined, for example "+1" and
                        // "5550100" give "+15550100". This untrimmed text is what gets compared,
                        // so surrounding spaces make it differ from the stored number.
                        val phoneNumber =
                            account.phoneCode + viewDataBinding.etPhoneNumber.text
                        val selectedCountryNo = preferenceManager.getMobileFromToken()
                        // Trimmed only for the character check below.
                        val enteredNumber = viewDataBinding.etPhoneNumber.text.toString().trim()
                        // Only digits and '+' are accepted in the entered number
                        if (Regex("[^+0-9]").containsMatchIn(enteredNumber)) {
                            AlertPresenter.AlertPresenterDefaults.showAlertWithDefaults(
                                this,
                                R.string.toast_warning,
                                R.string.invalid_number
                            )
                        } else if (!TextUtils.isEmpty(viewDataBinding.etPhoneNumber.text.toString())
                            && account.phoneCode != "+00"
                        ) {
                            // A mismatch with the stored number shows the verify alert, with the
                            // number formatted for the chosen dial code.
                            if (phoneNumber != selectedCountryNo) {
                                AlertPresenter.AlertPresenterDefaults.showAlertWithDefaults(
                                    this,
                                    R.string.dialog_alert_title,
                                    0,
                                    String.format(
                                        getString(R.string.dialog_verify_number_text),
                                        ChatUtils2.formatPhoneNumber(
                                            phoneNumber, requireActivity(), account.phoneCode
                                        )
                                    )
                                )
                            } else {
                                VelvilixApp.getInstance()
                                if (FeatureFlags.isOnline()) {
                                    // The dialog text depends on whether preferences report a
                                    // backup.
                                    val description = if (preferenceManager.isBackupAvailable()) {
                                        getString(R.string.delete_account_confirmation_description_having_backup)
                                    } else {
                                        getString(R.string.delete_account_confirmation_description_not_having_backup)
                                    }
                                    // The confirm and cancel actions go to a
                                    // DeleteBackupDialogListener built on this fragment.
                                    dialogManager.showConfirmationDialog(requireContext(),
                                        getString(R.string.delete_my_account),
                                        description,
                                        getString(R.string.delete_my_account),
                                        getString(R.string.cancel),
                                        DeleteBackupDialogListener(this)
                                    )
                                } else {
                                    // When offline, nothing is sent and only a snackbar is shown.
                                    ChatUtils2.showSnackbar(
                                        viewDataBinding.root, getString(R.string.no_connection)
                                    )

                                }
                            }
                        } else {
                            AlertPresenter.AlertPresenterDefaults.showAlertWithDefaults(
                                this,
                                R.string.dialog_alert_title,
                                0,
                                getString(R.string.enter_phone_number_first_text)
                            )

                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PhoneNumberUtil.createInstance(context)
        // Both navigators are set before the country use case runs, so its callback has a target.
        deleteAccountViewModel.setNavigator(this)
        settingsViewModel.setNavigator(this)
        // Loads the country list in the view model's scope on its IO dispatcher.
        settingsViewModel.countryUseCase.execute(
            settingsViewModel.CountryListCallback(null),
            scope = settingsViewModel.viewModelScope,
            dispatcher = settingsViewModel.ioDispatcher
        )
        accountViewModel
        getString(R.string.set_country_prefism)
    }

    /**
     * Bound to the main looper, so timeoutRunnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val timeoutRunnable = DeleteAccountRunnable(this)

    /**
     * Preloads each country's flag by its nameCode. If the fragment has no context, the loop does
     * nothing. The context must be a ContextWrapper for the cast to hold.
     */
    override fun showCountries(list: ArrayList<CountryItem>) {
        for (item in list) {
            context?.let { ctx ->
                ChatUtils2.preloadCountryFlag(item.nameCode, ctx as ContextWrapper)
            }

        }
    }

    val phoneViewModel: PhoneNumberPresenter by viewModels()
    /**
     * Cleared on an accepted continue tap and set again 700 ms later.
     */
    private var clickEnabled: Boolean = true

    /**
     * Unregisters from EventBus and drops a pending timeoutRunnable before the view is torn down,
     * so neither fires against a dead view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroyView()
    }
}
