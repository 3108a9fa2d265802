/*
 * Shows the account settings screen as a list and turns taps on its rows into navigation,
 * confirmation dialogs or a logout. onCreate registers the fragment as the presenter's view,
 * builds the adapter and starts the item load in the presenter's scope. The presenter then fills
 * the list through showItems, and initUserInterface attaches the same adapter to the RecyclerView,
 * so the adapter must exist before either runs. Dialog answers go to listener objects that hold a
 * reference back to this fragment, and the presenter reports a finished logout through
 * setLoggedOut. When the fragment is opened after a number change, it also shows a success dialog
 * and moves the chat account to the new number.
 */
package com.app.velvilix.ui.settings.fragment.account

import app.settings.account.AccountSettingsPresenter
import app.settings.account.AccountSettingsView
import app.settings.account.ContactSyncDialogListener
import app.settings.account.LoadSettingsItemsCoroutine
import accountsettings.LogoutCompletion
import app.settings.account.LogoutDialogListener
import app.settings.account.SettingsNavigateListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.applock.settings.AppLockUtils
import app.callbacks2.ItemCheckListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.FragmentAccountSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.call.bridge.LoadingDialogHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util4.simpleTagName
import app.logout.LogoutManager
import app.settings.model.SettingsKey
import app.settings3.SettingsAdapter
import app.settings.item.SettingsItem
import app.log.Logger2
import app.call.SecureSettings

@AndroidEntryPoint
class AccountSettingsFragment : Hilt_AccountSettingsFragment<FragmentAccountSettingsBinding>(FragmentAccountSettingsBinding::inflate),
    AccountSettingsView,
    OnItemClickListener,
    ItemCheckListener {
    companion object {
        const val NO_ERROR_CODE = 0
    }

    /**
     * Assigned in onCreate; showItems, initUserInterface and onItemClick all read it, so calling
     * any of them before onCreate throws.
     */
    lateinit var settingsItemAdapter: SettingsAdapter

    val viewModel: AccountSettingsPresenter by viewModels()

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var sessionExpiryUtil: LogoutManager

    /**
     * Both dismissal sites use safe calls, so nothing happens when there is no helper or it holds
     * no dialog.
     */
    var dialogHolder: LoadingDialogHelper? = null

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    /**
     * The message depends on the new state: unchecking (checked false) shows the spam warning,
     * checking shows the sync message. The choice and row position travel to
     * ContactSyncDialogListener, which handles the user's answer.
     */
    override fun onItemChecked(position: Int, checked: Boolean) {
        dialogManager.showConfirmDialog(
            context = requireContext(),
            title = resourceHelper.getString(R.string.contact_sync_label_txt),
            message = getString(if (!checked) R.string.contact_sync_spam_label_txt else R.string.contact_sync_message_txt),
            positiveButtonText = getString(R.string.common_label_ok_txt),
            negativeButtonText = getString(R.string.common_label_cancel_txt),
            listener = ContactSyncDialogListener(
                this,
                checked,
                position
            )
        )
    }

    /**
     * Replaces the adapter's whole item list with what the presenter delivers.
     */
    override fun showItems(list: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(list)
    }

    /**
     * The host activity must be a BaseSettingsActivity, otherwise the cast throws
     * ClassCastException.
     */
    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(
            getString(R.string.account_settings_label_txt)
        )
        (viewDataBinding as FragmentAccountSettingsBinding).itemList.let {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = settingsItemAdapter
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered before the load is launched, so the presenter already has its view when
        // loading starts.
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(
            this,
            null,
            clickListener = this
        )
        // Runs in the presenter's scope rather than the fragment's, so it is cancelled only when
        // the presenter is cleared, and each onCreate starts one more load.
        viewModel.viewModelScope.launch { LoadSettingsItemsCoroutine(viewModel)(this) }
        // A missing arguments bundle or key yields null or false, and the success branch is
        // skipped.
        if (arguments?.getBoolean("change_number_success_key") == true) {
            val changeNumberTo = arguments?.getString("change_number_success_to_key")
            dialogManager.show(
                context = requireContext(),
                message = String.format(
                    getString(R.string.change_number_success_message_label_text),
                    arguments?.getString("change_number_success_from_key"),
                    changeNumberTo
                ),
                title = getString(R.string.common_congratulation_label_txt),
                positiveButtonText = getString(R.string.common_label_ok_txt)
            )
            // Move the chat account over to the new number and refresh its credentials
            lifecycleScope.launch(ioDispatcher) {
                // Runs on ioDispatcher inside the fragment's lifecycle scope. With no current
                // account the block is skipped, and with no running service the account changes
                // are made but not pushed.
                AccountUtils.accountOrNull?.apply {
                    setResource(changeNumberTo)
                    setPassword(preferenceManager.token)
                    XmppConnectionService.xmppConnectionServiceRef?.updateAccount(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        dialogHolder?.dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onItemClick(position: Int, view: View) {
        Logger2.debug(simpleTagName(this), "### onItemClick ${settingsItemAdapter.getItems()[position].nestedSettings}")
        // Rows are dispatched by their nestedSettings key; keys not listed fall to the empty else
        // branch and do nothing.
        when (settingsItemAdapter.getItems()[position].nestedSettings) {
            SettingsKey.ACCOUNT_DELETE -> findNavController().navigate(R.id.action_account_settings_fragment_to_delete_account, null, null, null)

            SettingsKey.CHANGE_NUMBER -> {
                // A number change is refused with an error alert while a call is active.
                if (VelvilixApp.instance.isCallInProgress()) {
                    val disabledMessageResId = R.string.common_ongoing_call_txt
                    showAlertWithDefaults(title = R.string.common_error_title, message = getString(disabledMessageResId))
                } else {
                    preferenceManager.run {
                        // When the consent flag is set, the user must first confirm a dialog whose
                        // listener does the navigation; otherwise navigation is immediate.
                        if (isGalteRoConsent()) {
                            dialogManager.showConfirmDialog(
                                context = requireContext(),
                                title = getString(R.string.common_error_title),
                                message = getString(R.string.change_number_label_txt),
                                listener = SettingsNavigateListener(this@AccountSettingsFragment)
                            )
                        } else {
                            findNavController().navigate(R.id.action_account_settings_fragment_to_change_number, null, null, null)
                        }
                    }
                }
            }

            SettingsKey.LOG_OUT -> {
                dialogManager.showConfirmDialog(
                    context = requireContext(),
                    title = resourceHelper.getString(R.string.menu_drawer_log_out_label_txt),
                    message = getString(R.string.menu_drawer_confirmation_message_label_txt),
                    positiveButtonText = getString(R.string.menu_drawer_log_out_label_txt),
                    negativeButtonText = getString(R.string.common_cancel_label_txt),
                    listener = LogoutDialogListener(this)
                )
            }

            SettingsKey.PROFILE_SETTINGS -> findNavController().navigate(R.id.profile_settings_fragment, null, null, null)

            else -> {}
        }
    }

    /**
     * Long presses are ignored.
     */
    override fun onItemLongClick(position: Int, view: View?) = Unit

    /**
     * Passes the presenter's alert request straight to displayAlert unchanged.
     */
    override fun prepareAlert(
        alertDialogMessageResId: Int,
        alertDialogTitleResId: Int,
        alertDialogMessage: String
    ) {
        displayAlert(alertDialogMessageResId, alertDialogTitleResId, alertDialogMessage)
    }

    /**
     * The loading dialog is dismissed whatever the outcome. Only when shouldLogout is true does
     * the away presence go out, the cached app lock PIN get cleared and the logout start, in that
     * order, with LogoutCompletion getting the result.
     */
    override fun setLoggedOut(shouldLogout: Boolean) {
        dialogHolder?.dialog?.dismiss()
        if (shouldLogout) {
            XmppConnectionService.xmppConnectionServiceRef?.sendAwayPresence(AccountUtils.accountOrNull)
            AppLockUtils.pinSetCache = null
            sessionExpiryUtil.logout(
                false,
                onComplete = LogoutCompletion(this)
            )
        }
    }

}
