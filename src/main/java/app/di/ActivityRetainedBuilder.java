package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds one ActivityModule (the activity-retained component) for an activity and its retained
 * state. AppComponent hands it out as Hilt's retained-component builder entry point
 * (HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
 * retainedComponentBuilder()).
 */
public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent component;

  public SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedBuilder(AppComponent component) {
    this.component = component;
  }

  @Override
  public ActivityRetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    this.savedStateHandleHolder = holder;
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityModule(component);
  }
}
