package app.di;

/**
 * Groups the three builders in final fields, with no null checks.
 */
public final class ViewModelHolder{
          public final ActivityInjectorImpl viewModelBuilder;
            public final ActivityModule singletonImpl;
            public final AppComponent componentBuilder;
public ViewModelHolder(
            AppComponent componentBuilder,
            ActivityModule singletonImpl,
            ActivityInjectorImpl viewModelBuilder
                               ){
                               this.componentBuilder=componentBuilder;
            this.singletonImpl=singletonImpl;
          this.viewModelBuilder=viewModelBuilder;
            }
    }
