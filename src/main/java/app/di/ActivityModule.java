package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Binds an activity scope to its app component and supplies view-model lifecycles through a
 * wrapped factory.
 */
public final class ActivityModule extends ActivityEntryPoint {
            public final AppComponent appModule;
            public final ActivityModule self = this;
            public final Provider<ActivityRetainedLifecycle> viewModelProvider;

            public ActivityModule(AppComponent appModule
                ){
                this.appModule=appModule;
                this.viewModelProvider= DoubleCheck.provider(new ProviderImpl<>());}
    @Override
    public final ActivityRetainedLifecycle getViewModelComponent() {
        return viewModelProvider.get();}

    @Override
    public final ComponentBuilderData getBuilderData(){
        // Builds a new data object on every call, carrying the app component and this module.
        return new ComponentBuilderData(appModule,self);
    }

    /**
     * Each get() builds a new RetainedLifecycleImpl. The cast is unchecked, so T must be a
     * supertype of that class. Otherwise a ClassCastException surfaces where the caller uses the
     * result.
     */
    public static final class ProviderImpl<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return  (T)(new RetainedLifecycleImpl());
        }
    }
}
