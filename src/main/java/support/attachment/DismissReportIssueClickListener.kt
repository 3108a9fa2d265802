/*
 * Dismisses the report-an-issue bottom sheet when clicked, ignoring the view it is handed.
 */
package support.attachment

import android.view.View
import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet

class DismissReportIssueClickListener(
    @JvmField val `$enterReportAnIssueBottomSheet`: EnterReportAnIssueBottomSheet
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        `$enterReportAnIssueBottomSheet`.dismiss()
        return 
    }
}
