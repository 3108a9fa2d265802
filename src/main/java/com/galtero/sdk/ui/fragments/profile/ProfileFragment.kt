package com.galtero.sdk.ui.fragments.profile

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.MenuAdapter
import com.galtero.sdk.R
import com.galtero.sdk.databinding.FragmentWalletProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import profile.ui.ProfileActionHandler
import profile2.ProfileViewModel

/**
 * Wallet profile screen (the wallet home's user icon in a client app): the profile menu's rows, which
 * ProfileViewModel builds from the stored settings (ProfileItemsLoader); a tapped row goes to
 * ProfileActionHandler. Its injected members live on BaseFragment.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment({ FragmentWalletProfileBinding.inflate(it) }) {

    @JvmField
    val viewModel: Lazy<ProfileViewModel> = viewModels()

    override fun initUserInterface(view: View) {
        val menu = MenuAdapter(ProfileActionHandler(this), preferenceManager)
        (viewDataBinding as FragmentWalletProfileBinding).rvProfileItems.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = menu
        }
        viewLifecycleOwner.lifecycleScope.launch { menu.submitList(viewModel.value.profileItems()) }
    }

    /** Runs [action] unless the KYC is under review, whose message shows instead (as the menu's wallet row does). */
    fun checkKycThen(action: () -> Unit) {
        if (preferenceManager.getSecureString("is_kyc_expired").equals("UnderReview", ignoreCase = true)) {
            showDialogWithIcon(
                getString(R.string.complete_registration),
                preferenceManager.getSecureString("cp_kyc_message").ifEmpty { getString(R.string.pending_profile_dialog_msg) },
                R.drawable.payment_info
            )
        } else {
            action()
        }
    }

    /** The account deactivation notice, with the stored reason (as the wallet home shows it). */
    fun showDeletionDialog() {
        dialogManager.showDetailDialog(
            context = requireContext(),
            imageRes = R.drawable.ic_deactive_account,
            title = getString(R.string.lbl_account_deactivation_title),
            detail = preferenceManager.getSecureString("deletion_in_progress_message"),
            iconColor = requireContext().getColor(R.color.btn_red_faint)
        )
    }
}
