package com.app.velvilix.ui.mediaview.activity;

/**
 * The generated component implements this interface. MediaViewerContextListener casts
 * generatedComponent() to it.
 */
public interface MediaViewerActivity_GeneratedInjector {
  /**
   * Injects the members of the {@code MediaViewerActivity} instance.
   */
  void injectMediaViewerActivity(MediaViewerActivity mediaViewerActivity);
}
