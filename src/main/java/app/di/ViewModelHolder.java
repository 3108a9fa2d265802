/*
 * Builds a fragment-level component: callers pass the fragment through fragment(), then build()
 * creates a FragmentInjectorImpl from the AppComponent, ActivityModule and ActivityInjectorImpl
 * given at construction.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ViewModelHolder implements FragmentComponentBuilder {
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

  /**
   * The fragment the component is built for; set before build().
   */
  public Fragment fragment;

  @Override
  public ViewModelHolder fragment(Fragment fragment) {
    // Returns this so the call can chain straight into build().
    this.fragment = fragment;
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    // Only the three constructor values reach the new component; the fragment field stays on this
    // builder.
    return new FragmentInjectorImpl(componentBuilder, singletonImpl, viewModelBuilder);
  }
    }
