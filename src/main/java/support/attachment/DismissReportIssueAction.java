/*
 * Kotlin no-argument function that dismisses the held report-issue bottom sheet and returns Unit,
 * so it fits wherever a () -> Unit callback is expected.
 */
package support.attachment;

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissReportIssueAction implements Function0 {
    public final EnterReportAnIssueBottomSheet fragment;

    public DismissReportIssueAction(EnterReportAnIssueBottomSheet enterReportAnIssueBottomSheet) {
        this.fragment = enterReportAnIssueBottomSheet;
    }

    @Override
    public final Object invoke() {
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
