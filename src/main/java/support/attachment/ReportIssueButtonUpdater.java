/*
 * Enables the report-issue submit button only when the update is not a reset, the report text is
 * non-empty and an issue type has been entered.
 */
package support.attachment;

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet;

import app.binding2.BottomsheetEnterReportAnIssueBinding;

public final class ReportIssueButtonUpdater implements Runnable {
    public final EnterReportAnIssueBottomSheet fragment;
    public final boolean isReset;

    public ReportIssueButtonUpdater(EnterReportAnIssueBottomSheet enterReportAnIssueBottomSheet, boolean reset) {
        this.fragment = enterReportAnIssueBottomSheet;
        this.isReset = reset;
    }

    @Override
    public final void run() {
        EnterReportAnIssueBottomSheet fragment = this.fragment;
        BottomsheetEnterReportAnIssueBinding viewDataBinding = fragment.getViewDataBinding();
        // Any reset disables the button whatever the fields hold; otherwise both texts must be
        // non-empty.
        boolean canSubmit = !this.isReset && this.fragment.getReportText().length() > 0 && String.valueOf(viewDataBinding.actvIssueType.getText()).length() > 0;
        viewDataBinding.btnSubmit.setEnabled(canSubmit);
    }
}
