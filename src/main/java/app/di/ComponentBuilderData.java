/*
 * Builds an activity-level component in two steps: callers pass the activity through activity(),
 * then build() hands the stored AppComponent, ActivityModule and that activity to a new
 * ActivityInjectorImpl.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentBuilderData implements ActivityComponentBuilder {
  public final AppComponent componentBuilder;

  public final ActivityModule singletonImpl;

  public ComponentBuilderData(AppComponent componentBuilder, ActivityModule singletonImpl) {
    this.componentBuilder = componentBuilder;
    this.singletonImpl = singletonImpl;
  }

  /**
   * The activity the component is built for; set before build().
   */
  public Activity activity;

  @Override
  public ComponentBuilderData activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponent build() {
    // If activity() was never called, the new component receives a null activity.
    return new ActivityInjectorImpl(componentBuilder, singletonImpl, activity);
  }
}
