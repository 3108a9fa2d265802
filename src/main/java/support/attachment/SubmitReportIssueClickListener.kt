/*
 * Validates the report-an-issue form and, when it passes, launches a ReportIssueAction in the view
 * model's scope. The selected category in reportText is checked before the description, so only
 * the first failing field produces a message. On success the category is upper-cased, the
 * description is taken as typed, and every attached image is reduced to its name.
 */
package support.attachment

import android.view.View
import androidx.lifecycle.viewModelScope
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseBottomSheetDialogFragment
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet
import java.util.Locale
import app.report.ReportIssueAction
import kotlinx.coroutines.launch

class SubmitReportIssueClickListener(
    @JvmField val `$enterReportAnIssueBottomSheet`: EnterReportAnIssueBottomSheet
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val binding = `$enterReportAnIssueBottomSheet`.viewDataBinding
        // An empty reportText means no category has been chosen, so the select-category message is
        // shown and nothing is submitted.
        if (`$enterReportAnIssueBottomSheet`.reportText.length == 0) {
            BaseBottomSheetDialogFragment.showMessage(
                `$enterReportAnIssueBottomSheet`,
                `$enterReportAnIssueBottomSheet`.requireContext(),
                `$enterReportAnIssueBottomSheet`.getString(R.string.please_select_a_report_category),
                250
            )
        } else {
            val descriptionEditText = binding.descriptionEditText
            // Only a completely empty description is rejected; text made only of spaces passes
            // this check.
            if (descriptionEditText.text.toString().length == 0) {
                BaseBottomSheetDialogFragment.showMessage(
                    `$enterReportAnIssueBottomSheet`,
                    `$enterReportAnIssueBottomSheet`.requireContext(),
                    `$enterReportAnIssueBottomSheet`.getString(R.string.description_cannot_be_empty),
                    250
                )
            } else {
                val viewModel = `$enterReportAnIssueBottomSheet`.viewModel
                // Locale.ROOT makes the upper-casing independent of the device language, so "bug"
                // becomes "BUG" everywhere.
                val category = `$enterReportAnIssueBottomSheet`.reportText.uppercase(Locale.ROOT)
                val description = descriptionEditText.text.toString()
                val dest = ArrayList<String>(`$enterReportAnIssueBottomSheet`.images.size)
                for (item in `$enterReportAnIssueBottomSheet`.images) {
                    // An image with no name adds an empty string, so dest keeps one entry per
                    // image in list order.
                    val element = item.imageName ?: ""
                    dest.add(element)
                }
                // Nothing waits on the launched job; this listener returns right after starting
                // it.
                viewModel.viewModelScope.launch(
                    block = ReportIssueAction(viewModel, category, description, dest)
                )
            }
        }
        return Unit
    }
}
