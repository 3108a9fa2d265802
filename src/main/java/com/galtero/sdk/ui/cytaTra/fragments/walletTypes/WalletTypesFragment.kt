/*
 * Shows the wallet-upgrade screen: wallet types come from a view model shared with the host
 * activity, and four observer objects each run in their own coroutine on the view's lifecycle
 * scope. A menu provider adds a support entry that checks connectivity first. Between onStart and
 * onStop the fragment is registered on EventBus, so a posted ShowEvent reloads the wallet types
 * while the screen is visible. checkAuthenticationState resolves an AuthState and then shows a
 * matching dialog, opens a bank selection sheet, or navigates to PIN setup.
 */
package com.galtero.sdk.ui.cytaTra.fragments.walletTypes

import wallet.ui.WalletTypesListAdapter
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.auth.gate.AuthState
import app.auth.gate.AuthGate as AuthenticationUtils
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet
import app.binding2.WalletTypesBinding as FragmentWalletTypesBinding
import com.galtero.sdk.ui.settings.support.SupportActivity
import com.galtero.sdk.ui.cytaTra.CytaTraActivity
import dagger.hilt.android.AndroidEntryPoint
import app.settings.model2.ShowEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util4.empty
import app.ui3.isOnline
import app.wallet.viewmodel.WalletTypesViewModel
import app.wallet.upgrade.ObserveErrorStateCoroutine
import app.wallet.upgrade.ObserveNavigationStateCoroutine
import app.wallet.upgrade.ObserveResultStateCoroutine
import app.wallet.upgrade.ObserveWalletTypesCoroutine
import app.wallet.upgrade.OpenKycAction
import app.wallet.upgrade.OpenSetupPinAction
import app.wallet.upgrade.SdkRestartAction
import app.wallet.upgrade.SdkStartAction
import app.wallet.upgrade.SelectedCodeHandler
import app.wallet.upgrade.WalletUpgradeViewModel

@AndroidEntryPoint
class WalletTypesFragment : Hilt_WalletTypesFragment<FragmentWalletTypesBinding>(FragmentWalletTypesBinding::inflate),
    MenuProvider {

    /**
     * Scoped to the host activity, so the loaded wallet types outlive this fragment's view and are
     * the same instance other fragments in that activity obtain.
     */
    val walletTypesViewModel: WalletTypesViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike walletTypesViewModel, so it is recreated when the fragment
     * is.
     */
    val upgradeViewModel by viewModels<WalletUpgradeViewModel>()
    lateinit var walletTypesListAdapter: WalletTypesListAdapter

    /**
     * Filled in initUserInterface from the secure store key "user_wallet_type"; it stays empty
     * until then.
     */
    var userWalletType : String = String.empty()
    var pendingWalletType : String = ""

    /**
     * Supplied by Hilt before initUserInterface runs. It is read only in checkAuthenticationState.
     */
    @Inject
    lateinit var authenticationUtils: AuthenticationUtils

    /**
     * open up support when the individual is online
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_to_support -> {
                // Both branches return true, so the menu item counts as handled even when offline
                // and only the no-internet dialog appears.
                if (!requireContext().isOnline()) showNoInternetDialog()
                else startActivity(Intent(requireContext(), SupportActivity::class.java))
                true
            }

            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.wallet_types_menu, menu)
    }

    /**
     * Initializes the user interface and data observers for the wallet types screen.
     */
    override fun initUserInterface(view: View) {

        (activity as CytaTraActivity).setToolbarTitle(getString(R.string.text_upgrade_wallet))
        // Tying the provider to viewLifecycleOwner and RESUMED means the menu is shown only while
        // the view is resumed. It is removed when the view is destroyed, so recreating the view
        // does not add the menu twice.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        //define the user wallet type.
        userWalletType  = stringHelper().getSecureString("user_wallet_type")

        //start observing the wallet types and the screen states.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each observer gets its own launch so they run concurrently. A suspending observer
            // cannot hold up the others. All of them are cancelled when the view lifecycle ends.
            ObserveWalletTypesCoroutine(this@WalletTypesFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveErrorStateCoroutine(this@WalletTypesFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveResultStateCoroutine(this@WalletTypesFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveNavigationStateCoroutine(this@WalletTypesFragment)()
        }


        // The first load is always issued, whether or not an upgrade argument is present.
        refreshWalletTypes()

        //check for the upgraded prompt and display the message then after refresh the wallet types again
        val upgradeMessage = arguments?.getString(
            "extra_upgrade_infinite")
        if (upgradeMessage != null) {
            // Fragment arguments outlive the view, so removing the key stops the congratulation
            // dialog from reappearing when the view is recreated.
            arguments?.remove("extra_upgrade_infinite")
            dialogManager().showInfoDialog(requireContext(),getString(R.string.cp_fragment_wallettypes_congratulations_text),
                getString(R.string.cp_fragment_wallettypes_your_wallet_upgraded_to_text),
                upgradeMessage,
                getString(R.string.cp_text_awesome),
                R.string.cp_fragment_wallettypes_support_email_text,SdkStartAction(this))

            // This issues a second load request after the dialog is shown. When both upgrade keys
            // are present, three loads are requested in total.
            refreshWalletTypes()
        }


        //for the premium wallet
        val premiumKyc = arguments?.getString("keyDataWalletPremium")
        if (premiumKyc != null) {
            // Removed for the same reason as the upgrade message, so the premium dialog is shown
            // only once per argument.
            arguments?.remove("keyDataWalletPremium")
            dialogManager().showInfoDialog(requireContext(),getString(R.string.cp_fragment_wallettypes_congratulations_text_2),
                getString(R.string.cp_fragment_wallettypes_your_wallet_upgraded_to_premium_text_2),
                premiumKyc,
                getString(R.string.cp_text_awesome),
                R.string.hint_set_up_pin,SdkRestartAction(this))

            refreshWalletTypes()
        }


    }


    /**
     * Refreshes the wallet types.
     */
    fun refreshWalletTypes() {
        // The launch uses the view model's scope rather than the fragment's. A load that is in
        // progress therefore keeps running if the view is destroyed before it finishes.
        walletTypesViewModel.viewModelScope.launch{
            walletTypesViewModel.loadWalletTypes()
        }
    }


    /**
     * Unregisters the event bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        // onStop has normally unregistered the fragment by this point, so this call only covers a
        // stop that did not unregister.
        EventBus.getDefault().unregister(this)

    }



    /**
     * Registers the event bus.
     */
    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so any leftover registration is
        // cleared first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)

        }
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters the event bus when the fragment stops.
     */
    override fun onStop() {
        // The isRegistered guard lets onStop run safely even when onStart did not complete
        // registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)

        }
        super.onStop()
    }


    /**
     * Refreshes the wallet types when a wallet type update is posted to the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletTypeUpdated(event: ShowEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN. The event's contents are
        // ignored, so any ShowEvent triggers a reload.
        refreshWalletTypes()
    }


    /**
     * Maps each of the four handled AuthState subclasses to a dialog. Any other state falls
     * through to the empty branch and shows nothing.
     */
    private fun showStateDialog(state: AuthState) {
        when (state) {
            // Account deletion in progress
            is AuthState.DeletionInProgressState -> {
                    dialogManager().showDetailDialog(requireContext(),
                        titleImg = app.wallet.R.drawable.ic_caution,
                        titleStringResource = getString(app.wallet.R.string.deletion_in_progress_header),
                        descriptionStringResource = stringHelper().getSecureString("deletion_in_progress_message"),
                        titleColor = requireContext().getColor(app.kyc.R.color.red))
            }

            //KYC is under review
            is AuthState.KycUnderReviewState ->  showDialogWithIcon(
                title = getString(app.R.string.text_verification),
                message = stringHelper().getSecureString("cp_kyc_message").ifEmpty {
                    // Used only when the secure string for "cp_kyc_message" is empty.
                    getString(app.wallet.R.string.cp_under_review_text)
                },
                iconRes = app.R.drawable.all_pending)

            // User has not completed KYC
            is AuthState.KycRequiredState ->
                dialogManager().showDetailDialog(
                    requireContext(),
                    positiveBtnText = app.wallet.R.string.cancel,
                    extraBtnText = app.wallet.R.string.continue_text,
                    titleImg = app.styling.R.drawable.cp_ic_kyc,
                    titleStringResource = getString(app.wallet.R.string.KycRequiredTitle),
                    descriptionStringResource = getString(app.styling.R.string.complete_your_KYC_profile_to_access_the_pin_screen),
                    onExtraButtonClick = OpenKycAction(this))

            // PIN not set up
            is AuthState.PinNotSetupState -> {
                    dialogManager().showDetailDialog(
                        requireContext(),
                        positiveBtnText = app.wallet.R.string.cancel,
                        extraBtnText = app.wallet.R.string.continue_text,
                        titleImg = app.R.drawable.cp_shield_check,
                        titleStringResource = getString(app.wallet.R.string.pin_not_set_up_message),
                        descriptionStringResource = getString(app.wallet.R.string.set_up_your_pin_to_enable_transactions_and_security),
                        onExtraButtonClick = OpenSetupPinAction(this))

            }

            else -> {}
        }
    }

    /**
     * The auth states take priority over showDialog. For example, if the state is PinNotSetupState
     * and showDialog is true, only the PIN dialog appears and no bank sheet opens. The bank sheet
     * or the navigation happens only when the state is none of the four.
     */
    fun checkAuthenticationState(showDialog: Boolean) {
        val state = authenticationUtils.resolveState()

        when {
            state is AuthState.DeletionInProgressState -> showStateDialog(state)

            state is AuthState.KycUnderReviewState -> showStateDialog(state)

            state is AuthState.KycRequiredState -> showStateDialog(state)

            state is AuthState.PinNotSetupState -> showStateDialog(state)

            showDialog -> {
                val bankListSheet = BankSelectionBottomSheet()
                // The handler is attached before show, so the sheet has its selection callback
                // from the moment it appears.
                bankListSheet.selectedCodeHandler = SelectedCodeHandler(this)
                bankListSheet.show(childFragmentManager, "Bank Sheet")
            }

            else -> {
                // Navigates with no arguments, options or extras, so the PIN setup destination
                // receives nothing from this screen.
                findNavController().navigate(
                    R.id.action_wallet_type_to_set_up_pin,null,null,null)
            }
        }
    }

}
