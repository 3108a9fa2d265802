/*
 * Declares one method that injects a given ReportContactDialogFragment's dependencies.
 */
package com.app.velvilix.conversation.main.ui.conversation;

public interface ReportContactDialogFragment_GeneratedInjector {
  void injectReportContactDialogFragment(ReportContactDialogFragment reportContactDialogFragment);
}
