/*
 * Dagger members injector that fills in the subComponentProvider field of an
 * AddressSummaryViewModel.Factory with the provider it received at construction.
 */
package com.garvatro.frames.component.addresssummary;

import dagger.MembersInjector;

import com.garvatro.frames.di.component.AddressSummaryViewModelSubComponent;

import javax.inject.Provider;

public final class AddressSummaryViewModel_Factory_MembersInjector implements MembersInjector<AddressSummaryViewModel.Factory> {
  private final Provider<AddressSummaryViewModelSubComponent.Builder> subComponentProvider;

  public AddressSummaryViewModel_Factory_MembersInjector(
      Provider<AddressSummaryViewModelSubComponent.Builder> subComponentProvider) {
    this.subComponentProvider = subComponentProvider;
  }

  public static MembersInjector<AddressSummaryViewModel.Factory> create(
      Provider<AddressSummaryViewModelSubComponent.Builder> subComponentProvider) {
    return new AddressSummaryViewModel_Factory_MembersInjector(subComponentProvider);
  }

  public static void injectSubComponentProvider(AddressSummaryViewModel.Factory instance,
      Provider<AddressSummaryViewModelSubComponent.Builder> subComponentProvider) {
    // Assigns the field directly, so the field must be visible from this package; the Provider
    // itself is stored, not a Builder taken from it.
    instance.subComponentProvider = subComponentProvider;
  }

  @Override
  public void injectMembers(AddressSummaryViewModel.Factory instance) {
    // Delegates to the static method so that both paths set the field the same way.
    injectSubComponentProvider(instance, subComponentProvider);
  }
}
