package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component for one view model: the saved-state handle and the view-model
 * lifecycle are filled in after construction and stay null until then.
 */
public final class LifecycleComponentHolder implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ActivityModule dependencies;
    public SavedStateHandle lifecycleOwner;
    public ViewModelLifecycle viewModelLifecycle;

    public LifecycleComponentHolder(AppComponent component, ActivityModule dependencies) {
        this.component = component;
        this.dependencies = dependencies;
    }

    @Override
    public LifecycleComponentHolder savedStateHandle(SavedStateHandle handle) {
        this.lifecycleOwner = handle;
        return this;
    }

    @Override
    public LifecycleComponentHolder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelComponentImpl(component, dependencies, lifecycleOwner, viewModelLifecycle);
    }
}
