/*
 * Pushes the captured list of items into the bottom sheet's image adapter when run.
 */
package support.attachment;

import com.galtero.sdk.ui.settings.support.EnterReportAnIssueBottomSheet;

import java.util.ArrayList;

public final class ReportIssueItemsUpdater implements Runnable {
    public final EnterReportAnIssueBottomSheet fragment;
    public final ArrayList items;

    public ReportIssueItemsUpdater(EnterReportAnIssueBottomSheet enterReportAnIssueBottomSheet, ArrayList arrayList) {
        this.fragment = enterReportAnIssueBottomSheet;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // The adapter receives a new shallow copy, so later changes to the captured list itself do
        // not alter what is passed here.
        this.fragment.imageAdapter.setItems(new ArrayList(this.items));
    }
}
