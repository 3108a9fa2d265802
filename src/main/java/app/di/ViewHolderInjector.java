/*
 * Builder for a view component. view() records the view and returns the same builder for chaining.
 * build() returns a new ViewInjectorImpl that holds only the application component, so each build
 * gives a separate injector.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ViewHolderInjector implements ViewComponentBuilder {
  public final AppComponent component;
  public ViewHolderInjector(AppComponent component,
      ActivityModule dependencies, final ActivityInjectorImpl activityInjectorImpl) {
    this.component = component;
  }
  public View view;

  @Override
  public ViewHolderInjector view(View view) {
    this.view = view;
    return this;
  }

  @Override
  public ViewComponent build() {
    return new ViewInjectorImpl(component);
  }
}
