/*
 * Click listener that holds a report-contact dialog fragment and its layout binding and passes
 * both, with the clicked view, to ReportContactDialogFragment.handleSubmitClick.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import app.ui.binding.ReportContactLayoutBinding;

import android.view.View;

public final class ReportContactClickListener implements View.OnClickListener {
    public final ReportContactLayoutBinding binding;
    public final ReportContactDialogFragment fragment;

    public ReportContactClickListener(ReportContactDialogFragment reportContactDialogFragment, ReportContactLayoutBinding reportContactLayoutBinding) {
        this.binding = reportContactLayoutBinding;
        this.fragment = reportContactDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Binding comes before fragment here, the reverse of the constructor's parameter order.
        ReportContactDialogFragment.handleSubmitClick(this.binding, this.fragment, view);
    }
}
