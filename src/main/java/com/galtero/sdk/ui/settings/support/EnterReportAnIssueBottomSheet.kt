/*
 * Collects a description, an issue type and image attachments, and sends them as a report through
 * ReportIssueViewModel. On start the sheet fetches issue types and observes three view-model
 * flows. Errors from the issue-type and report-result flows raise a simple dialog, and each item
 * from the attachment trigger starts an upload of its URI. Deleting an image edits the local
 * images list and pushes the whole list to the adapter. updateSubmitState disables submit while
 * any listed image is uploading.
 */
package com.galtero.sdk.ui.settings.support

import app.report.images.ReportImageAdapter
import app.report.images.ReportImageItem
import app.report.images.UploadState
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtero.sdk.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galtero.sdk.base.BaseBottomSheetDialogFragment as BaseBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.BottomsheetEnterReportAnIssueBinding
import app.focus.setClickFunction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.report.ReportIssueViewModel
import support.attachment.IssueTextWatcher
import app.ui3.setVisible
import app.ui2.DialogManager
import app.ui2.Resource

@AndroidEntryPoint
class EnterReportAnIssueBottomSheet :
    Hilt_EnterReportAnIssueBottomSheet<BottomsheetEnterReportAnIssueBinding>(BottomsheetEnterReportAnIssueBinding::inflate) {

    /**
     * Held in the sheet rather than the adapter: updateSubmitState reads upload states from it,
     * and onDeleteClicked rebuilds the adapter from it.
     */
    val images = ArrayList<ReportImageItem>()
    var reportText: String = ""

    private val viewModel by viewModels<ReportIssueViewModel>()

    /**
     * The adapter receives a reference to onDeleteClicked, so each item's delete action is handled
     * by this sheet.
     */
    @JvmField internal val imageAdapter = ReportImageAdapter(::onDeleteClicked)

    override fun initUserInterface(view: View) {
        viewDataBinding.apply {
            ivClose.setClickFunction {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                dismiss()
            }

            tvTitle.text = getString(R.string.account_report_issue_cta)
            // The watcher is given the sheet itself, so it can reach its public members such as
            // images, reportText and updateSubmitState.
            etDescription.addTextChangedListener(IssueTextWatcher(this@EnterReportAnIssueBottomSheet))

            val layoutManager = LinearLayoutManager(requireContext())
            rvImages.layoutManager = layoutManager
            rvImages.adapter = imageAdapter

            // Launched in its own coroutine so the fetch does not hold up the collectors started
            // below. All of these coroutines are tied to the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchIssueTypes() }

            // Sets the starting state: with images empty, any returns false and submit begins
            // enabled.
            updateSubmitState()

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops handling of an older state when a newer one arrives. Only an
                // error has a visible effect, showing state.message in a dialog.
                viewModel.issueTypes.collectLatest { state ->
                    when (state) {
                        is Resource.LoadingResource -> println("jordan: Loading")
                        is Resource.SuccessResource -> {
                            println("jordan: data = ${state.data}")
                        }
                        is Resource.ErrorResource -> {
                            DialogManager().showSimpleDialog(requireActivity(), description = state.message)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // collect, not collectLatest, so every trigger item is handled in turn. Each
                // item's uri string is parsed back into a Uri for the upload.
                viewModel.attachmentUploadTrigger.collect { item ->
                    viewModel.uploadAttachment(Uri.parse(item.uri))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.reportResult.collectLatest { state ->
                    when (state) {
                        is Resource.LoadingResource -> println("jordan: Loading")
                        is Resource.SuccessResource -> {
                            println("jordan: data = ${state.data}")
                        }
                        is Resource.ErrorResource -> {
                            DialogManager().showSimpleDialog(requireActivity(), description = state.message)
                        }
                    }
                }
            }

            actvIssueType
                .setClickFunction {
                    // Tapping the issue-type field opens its list of issue types.
                    actvIssueType.showDropDown()
                }

            btnSubmit.setClickFunction {

                // A selected issue is required; with none, the tap does nothing. The category may
                // still be null, in which case 0 is sent as its id.
                if (viewModel.selectedIssue.value == null) return@setClickFunction
                // Read at tap time; this local shadows the reportText field.
                val reportText = viewDataBinding.etDescription.text.toString()
                val transactionTagId = viewModel.selectedIssue.value?.id ?: 0
                val customerTextInput: String? = null

                viewModel.submitReport(
                    transactionTagId = transactionTagId,
                    categoryTagId = viewModel.selectedCategory?.id ?: 0,
                    description = reportText,
                    customerTextInput = customerTextInput
                )
            }

            ivImageUpload.setClickFunction {
                viewModel.requestImageAttachment()
            }
        }
    }

    private fun onDeleteClicked(item: ReportImageItem) {
        // Matches by uri rather than by instance and removes only the first match. For example,
        // with [a, b], deleting an item whose uri equals b's leaves [a].
        images.firstOrNull { it.uri == item.uri }?.let { images.remove(it) }
        imageAdapter.setItems(images)
        // After any deletion the upload button is shown again.
        viewDataBinding.ivImageUpload.setVisible()
    }

    fun updateSubmitState() {
        // Example: states [UPLOADING, another state] give isUploading true, so the button is
        // disabled.
        val isUploading = images.any {
            it.uploadState == UploadState.UPLOADING
        }
        // runOnUiThread lets this be called from any thread; on the main thread it runs at once.
        requireActivity().runOnUiThread {
            viewDataBinding.btnSubmit.isEnabled = !isUploading
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutParams = view.layoutParams
        // Example: a heightPixels of 2000 gives a sheet height of 1600 px.
        val desiredHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        layoutParams.height = desiredHeight
        view.layoutParams = layoutParams

        if (dialog != null) {
            // The fragment view's parent is the bottom-sheet container, and the behavior
            // controlling the sheet is taken from that container.
            val bottomSheetView = view.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isHideable = true
            // peekHeight equals the sheet's own height, so the collapsed position also shows the
            // whole sheet. isHideable lets the user drag it off the screen.
            bottomSheetBehavior.isFitToContents = false
            bottomSheetBehavior.skipCollapsed = false
            bottomSheetBehavior.peekHeight = desiredHeight
        }
    }
}
