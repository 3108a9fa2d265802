package com.app.velvilix.conversation.main.ui.conversation.missedcallpopup;

/**
 * The generated component implements this interface. Its injector casts generatedComponent() to it.
 */
public interface MissedCallBottomSheetFragment_GeneratedInjector {
  /**
   * Injects the members of the {@code MissedCallBottomSheetFragment} instance.
   */
  void injectMissedCallBottomSheetFragment(MissedCallBottomSheetFragment missedCallBottomSheetFragment);
}
