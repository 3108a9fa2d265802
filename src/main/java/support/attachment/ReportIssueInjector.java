/*
 * Injection entry point for EnterReportAnIssueBottomSheet's dependencies.
 */
package support.attachment;

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet;

public interface ReportIssueInjector {
    void injectEnterReportAnIssueBottomSheet(EnterReportAnIssueBottomSheet enterReportAnIssueBottomSheet);
}
