/*
 * Dagger factory whose get builds a new callback fragment view model on each call through
 * newInstance, which needs no dependencies.
 */
package app.callback2;

import com.app.velvilix.ui.calling.callback.CallBackFragmentViewModel;

import dagger.internal.Factory;

public final class CallBackFactory implements Factory<CallBackFragmentViewModel> {
  @Override
  public CallBackFragmentViewModel get() {
    return newInstance();
  }

  public static CallBackFragmentViewModel newInstance() {
    return new CallBackFragmentViewModel();
  }
}
