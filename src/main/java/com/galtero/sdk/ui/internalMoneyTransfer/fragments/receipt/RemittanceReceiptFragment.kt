/*
 * Shows a remittance receipt as four stacked lists (header, details, items, footer) filled from an
 * activity-scoped view model, and offers resend, download, edit and a bottom sheet from buttons.
 * On setup the remittance id is read from the fragment arguments, or from the host activity's
 * intent if that is empty, copied into the view model and fetched; the receipt flow then replaces
 * all four lists on each emission. Resend needs connectivity and a non-blocking auth state,
 * download needs connectivity and storage permission, and edit needs connectivity only. A
 * main-thread event handler can switch the fragment to another remittance id and fetch it again.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.gate.AuthGate
import app.auth.gate.AuthState
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.databinding.FragmentRemittanceReceiptBinding
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import app.detail.list.DateRowAdapter
import app.detail.list.LabelRowAdapter
import app.detail.list.PlainRowAdapter
import app.detail.list.ValueRowAdapter
import app.settings.model2.PhoneRequest
import app.ui2.PermissionRequestCallback
import app.ui2.PermissionHelper
import app.bootstrap.AppContext
import app.ui3.startActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import remittance.receipt.RemittanceReceiptViewModel
import ad.RemittanceViewModel
import app.util4.empty
import app.ui3.isOnline
import app.focus.setClickHandler

@AndroidEntryPoint
class RemittanceReceiptFragment :
    Hilt_RemittanceReceiptFragment<FragmentRemittanceReceiptBinding> (
        FragmentRemittanceReceiptBinding::inflate
    ), View.OnClickListener {

    @Inject
    lateinit var authenticationUtils: AuthGate

    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * fragments of that activity and outlives this fragment's view.
     */
    val viewModel: RemittanceReceiptViewModel by activityViewModels()
    val sharedViewModel: RemittanceViewModel by activityViewModels()
    /**
     * Starts empty and is replaced in initUserInterface and onTransactionUpdated; each write is
     * mirrored into viewModel.remittanceId so both copies stay equal.
     */
    var remittanceId: String = String.empty()
    /**
     * Besides showing rows, this adapter supplies the creation time that download sends, so that
     * value comes from the details list last submitted by the receipt flow.
     */
    private val detailsAdapter = DateRowAdapter(DateRowAdapter.DIFF_CALLBACK)
    private val headerAdapter = ValueRowAdapter(ValueRowAdapter.DIFF_CALLBACK)
    private val itemsAdapter = LabelRowAdapter(LabelRowAdapter.DIFF_CALLBACK)
    private val footerAdapter = PlainRowAdapter(PlainRowAdapter.DIFF_CALLBACK)

    /**
     * Maps the four blocking auth states to a dialog or message; any other state shows nothing.
     * Only the KYC-required and PIN dialogs have a continue action, opening KYC or the create-PIN
     * screen.
     */
    private fun showAuthenticationDialog(state: AuthState) {
        when (state) {
            AuthState.DeletionInProgressState -> {
                dialogManager().showDetailDialog(
                    context = requireContext(),
                    titleImg = R.drawable.ic_image,
                    titleStringResource = getString(R.string.caption_information),
                    descriptionStringResource = stringHelper().getSecureString("deletion_in_progress_message"),
                    titleColor = requireContext().getColor(R.color.font_error)
                )
            }
            // Uses the server-provided string when it is non-empty and the bundled caption
            // otherwise.
            AuthState.KycUnderReviewState -> {
                showMessage(
                    title = getString(R.string.alert_title_caption_warning),
                    message = stringHelper().getSecureString("cp_kyc_message").ifEmpty { getString(R.string.caption_kyc_under_review) }
                )
            }
            AuthState.KycRequiredState -> {
                dialogManager().showDetailDialog(
                    context = requireActivity(),
                    extraBtnText = R.string.caption_later,
                    positiveBtnText = R.string.caption_continue,
                    titleImg = R.drawable.ic_kyc_dialog_icon,
                    titleStringResource = getString(R.string.caption_complete_setup),
                    descriptionStringResource = getString(R.string.caption_kyc_required_msg),
                    onPositiveButtonClick = {
                        requireActivity().startActivity(KycActivity::class.java)
                    }
                )
            }
            AuthState.PinNotSetupState -> {
                dialogManager().showDetailDialog(
                    context = requireActivity(),
                    extraBtnText = R.string.caption_later,
                    positiveBtnText = R.string.caption_continue,
                    titleImg = R.drawable.ic_information,
                    titleStringResource = getString(R.string.caption_pin_not_setup),
                    descriptionStringResource = getString(R.string.caption_pin_not_setup_msg),
                    onPositiveButtonClick = {
                        findNavController().navigate(R.id.CreatePinFragment)
                    }
                )
            }
            else -> { }
        }
    }

    override fun initUserInterface(view: View) {
        // Only these two host types get the summary title; any other host keeps its own toolbar.
        when(val act = activity) {
            is ExchangeRateActivity -> {
                act.setToolbarTitle(getString(R.string.caption_remittance_summary))
            }
            is CPIndependentActivity -> {
                act.setToolbarTitle(getString(R.string.caption_remittance_summary))
            }
        }
        // An argument that is missing or empty falls back to the intent extra; if both are absent
        // the id stays empty and fetch is still called with it.
        val arg = arguments?.getString("extra_remittance_id").orEmpty()
        remittanceId =
            arg.ifEmpty {
                activity?.intent?.getStringExtra("extra_remittance_id").orEmpty()
            }
        viewModel.remittanceId = remittanceId
        binding.apply {
            downloadButton.setClickHandler(this@RemittanceReceiptFragment)
            resendButton.setClickHandler(this@RemittanceReceiptFragment)
            editButton.setClickHandler(this@RemittanceReceiptFragment)
            syroLioButton.setClickHandler(this@RemittanceReceiptFragment)
        }
        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.receipt.collect { receipt ->
                headerAdapter.submitList(receipt.header)
                detailsAdapter.submitList(receipt.details)
                itemsAdapter.submitList(receipt.items)
                footerAdapter.submitList(receipt.footer)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Resend and download results arrive as ready message text, each shown in an
            // information dialog.
            viewModel.resendResult.collect { message ->
                showMessage(title = getString(R.string.caption_information), message = message)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadResult.collect { message ->
                showMessage(title = getString(R.string.caption_information), message = message)
            }
        }

        // Adapters and layout managers are attached before fetch is requested, so the first
        // receipt emission has lists to render into.
        binding.apply {
            headerRecycler.adapter = headerAdapter
            detailsRecycler.adapter = detailsAdapter
            footerRecycler.adapter = footerAdapter
            itemsRecycler.adapter = itemsAdapter
        }
        setupRecyclers()

        viewModel.fetch(remittanceId)

    }

    /** Each receipt list scrolls vertically. */
    private fun setupRecyclers() {
        binding.apply {
            headerRecycler.layoutManager = LinearLayoutManager(requireContext())
            detailsRecycler.layoutManager = LinearLayoutManager(requireContext())
            itemsRecycler.layoutManager = LinearLayoutManager(requireContext())
            footerRecycler.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Resend, edit and download check connectivity first, so an offline user gets the no-internet
     * notice before any auth or permission check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.resendButton -> {
                if (!requireContext().isOnline()) {
                    showNoInternetConnection()
                } else {

                    // Any state other than the four blocking ones lets resend go ahead; for
                    // example a KYC-under-review user sees the warning and nothing is sent.
                    when (authenticationUtils.resolveState()) {
                        AuthState.DeletionInProgressState -> {
                            showAuthenticationDialog(AuthState.DeletionInProgressState)
                        }
                        AuthState.KycUnderReviewState -> {
                            showAuthenticationDialog(AuthState.KycUnderReviewState)
                        }
                        AuthState.KycRequiredState -> {
                            showAuthenticationDialog(AuthState.KycRequiredState)
                        }
                        AuthState.PinNotSetupState -> {
                            showAuthenticationDialog(AuthState.PinNotSetupState)
                        }
                        else -> {
                            viewModel.resend(remittanceId)
                        }
                    }

                }

            }
            R.id.editButton -> {
                if (!requireContext().isOnline()) {
                    showNoInternetConnection()
                } else {
                    // Edit passes the current id and a from-remittance flag to phone entry; unlike
                    // resend it does no auth-state check.
                    findNavController().navigate(
                        R.id.phoneEntryFragment,
                        Bundle().apply {
                            putString("extra_remittance_id", remittanceId)
                            putBoolean("is_from_remittance", true)
                        }

                    )
                }
            }
            R.id.downloadButton -> {
                if (!requireContext().isOnline()) {
                    showNoInternetConnection()
                } else {
                    // When permission is missing this branch only requests it and never starts a
                    // download, so the user has to tap download again after granting.
                    if (PermissionHelper(AppContext()).hasStoragePermission()) {
                        viewModel.download(detailsAdapter.getCreatedAt(), remittanceId)
                    } else {
                        PermissionHelper(AppContext()).requestPermissions(
                            requireActivity(),
                            PermissionHelper.getStoragePermissions().toList(),
                            { },
                            PermissionRequestCallback(),
                            null
                        )
                    }
                }
            }
            // Opens the bottom sheet on the parent fragment manager with no connectivity or auth
            // check.
            R.id.syroLioButton -> {
                SyroLioBottomSheet().show(parentFragmentManager, "cash_pick_up_sheet")
            }
        }
    }

    /**
     * Runs on the main thread, so it can update the view model and trigger a fetch directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransactionUpdated(event: PhoneRequest) {
        // The event's phone field is treated as the new remittance id. Null, empty, or equal to
        // the current id gives null, so no refetch happens; with current id "A", an event carrying
        // "A" is ignored while "B" switches to "B".
        val id =
            event.phone?.let {
                if (it.isNotEmpty() && it != remittanceId) {
                    it
                } else {
                    null
                }
            }
        // Updates the fragment and view model ids together before fetching, keeping them equal as
        // in initUserInterface.
        id?.let {
            remittanceId = it
            viewModel.remittanceId = remittanceId
            viewModel.fetch(remittanceId)
        }
    }
}
