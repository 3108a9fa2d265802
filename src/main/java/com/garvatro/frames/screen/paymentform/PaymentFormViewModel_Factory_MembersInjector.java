/*
 * Sets the viewModel field of a PaymentFormViewModel.Factory from a provider. injectMembers asks
 * the provider on every call and hands the result to injectViewModel, which writes the field
 * directly and replaces any earlier value, so that field must stay visible to this class.
 */
package com.garvatro.frames.screen.paymentform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFormViewModel_Factory_MembersInjector implements MembersInjector<PaymentFormViewModel.Factory> {
  private final Provider<PaymentFormViewModel> viewModelProvider;

  public PaymentFormViewModel_Factory_MembersInjector(
      Provider<PaymentFormViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentFormViewModel.Factory> create(
      Provider<PaymentFormViewModel> viewModelProvider) {
    return new PaymentFormViewModel_Factory_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentFormViewModel.Factory instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(PaymentFormViewModel.Factory instance,
      PaymentFormViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
