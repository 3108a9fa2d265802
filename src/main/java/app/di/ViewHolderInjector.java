package app.di;

import android.view.View;

/**
 * Keeps only the component; the activity module and injector arguments are not stored.
 */
public final class ViewHolderInjector {
  public final AppComponent component;
  public ViewHolderInjector(AppComponent component,
      ActivityModule dependencies, final ActivityInjectorImpl activityInjectorImpl) {
    this.component = component;
  }
  /**
   * Set after construction.
   */
  public View view;
}
