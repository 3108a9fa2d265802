package app.di;

import app.inject.Factory;
import app.inject.Providers;

import app.lifecycle.ViewModelLifecycle;
import app.lifecycle.internal.ViewModelLifecycleImpl;

/**
 * Binds an activity scope to its app component and supplies view-model lifecycles through a
 * wrapped factory.
 */
public final class ActivityModule extends ActivityEntryPoint {
            public final AppComponent appModule;
            public final ActivityModule self = this;
            public final Factory<ViewModelLifecycle> viewModelProvider;

            public ActivityModule(AppComponent appModule
                ){
                this.appModule=appModule;
                this.viewModelProvider= Providers.wrap(new ProviderImpl<>());}
    @Override
    public final ViewModelLifecycle getViewModelComponent() {
        return viewModelProvider.get();}

    @Override
    public final ComponentBuilderData getBuilderData(){
        // Builds a new data object on every call, carrying the app component and this module.
        return new ComponentBuilderData(appModule,self);
    }

    /**
     * Each get() builds a new ViewModelLifecycleImpl. The cast is unchecked, so T must be a
     * supertype of that class. Otherwise a ClassCastException surfaces where the caller uses the
     * result.
     */
    public static final class ProviderImpl<T> implements Factory<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return  (T)(new ViewModelLifecycleImpl());
        }
    }
}
