package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

import settings2.SettingsViewModel_Factory;

/**
 * The view-model component of one view model, built by LifecycleComponentHolder over the app
 * component and the activity-retained module, with the view model's saved-state handle and
 * lifecycle. Its view-model map is keyed by class name, like ActivityInjectorImpl's
 * getViewModelKeys(): only a view model whose class is in that key set is created here. Of the
 * tree's classes only settings2.SettingsViewModel is in it; HiltViewModelFactory builds every other
 * view model through its default factory.
 */
public final class ViewModelComponentImpl extends BaseComponent implements ViewModelComponent {
  public final AppComponent component;

  public final ActivityModule dependencies;

  public final SavedStateHandle savedStateHandle;

  public final ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentImpl(AppComponent component, ActivityModule dependencies,
      SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
    this.component = component;
    this.dependencies = dependencies;
    this.savedStateHandle = savedStateHandle;
    this.viewModelLifecycle = viewModelLifecycle;
  }

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>of("settings2.SettingsViewModel",
        (Provider) SettingsViewModel_Factory.create(component.ioDispatcher, component.mainDispatcher,
            component.ioDispatcher, component.preferenceManager)));
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }
}
