package com.app.velvilix.util;

/**
 * Entry point through which the view component injects a DynamicSizeTextView.
 */
public interface DynamicSizeTextView_GeneratedInjector {
  void injectDynamicSizeTextView(DynamicSizeTextView view);
}
