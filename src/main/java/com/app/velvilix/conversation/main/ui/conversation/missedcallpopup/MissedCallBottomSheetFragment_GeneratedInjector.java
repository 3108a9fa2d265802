package com.app.velvilix.conversation.main.ui.conversation.missedcallpopup;

/**
 * This is the single entry point that fills the injected fields of the given bottom sheet.
 */
public interface MissedCallBottomSheetFragment_GeneratedInjector {
  void injectMissedCallBottomSheetFragment(MissedCallBottomSheetFragment missedCallBottomSheetFragment);
}
