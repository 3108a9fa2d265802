/*
 * Collects the view model's issue-type stream and turns each state into UI on the bottom sheet: a
 * progress indicator while loading, a dropdown of field labels plus a description text watcher on
 * success, and an error message on failure.
 */
package support.attachment

import android.widget.ArrayAdapter
import com.galtero.sdk.R
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import app.binding2.BottomsheetEnterReportAnIssueBinding
import app.ui2.Resource
import kotlinx.coroutines.flow.collectLatest

suspend fun observeReportOptions(sheet: EnterReportAnIssueBottomSheet) {
    sheet.viewModel.issueTypes
        .collectLatest {
            when (it) {
                is Resource.LoadingResource -> sheet.showProgress()
                is Resource.SuccessResource -> {
                    val reportOptionsResponse = it.data
                    val options = reportOptionsResponse.result.fields
                    // When fields is null the dropdown and watcher are not set up at all.
                    options?.let {
                        // The dropdown entries are each field's fieldLabel, in the same order as
                        // the response's fields.
                        val adapter = ArrayAdapter(
                            sheet.requireContext(),
                            R.layout.report_option_dropdown_item, it.map { it.fieldLabel }
                        )
                        (sheet.viewDataBinding as BottomsheetEnterReportAnIssueBinding).autoCompleteTextView.setAdapter(
                            adapter
                        )
                        (sheet.viewDataBinding as BottomsheetEnterReportAnIssueBinding).autoCompleteTextView.addTextChangedListener(
                            DescriptionTextWatcher(sheet)
                        )
                    }
                }

                is Resource.ErrorResource -> {
                    sheet.showError(
                        sheet.requireContext(),
                        it.message,
                        250
                    )
                }
            }
        }
}
