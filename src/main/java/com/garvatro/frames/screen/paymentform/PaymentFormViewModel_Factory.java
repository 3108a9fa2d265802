/*
 * Supplies PaymentFormViewModel instances to dependency injection: get and newInstance build a
 * fresh no-argument view model on each call, while create returns one shared factory that
 * InstanceHolder initializes on first use.
 */
package com.garvatro.frames.screen.paymentform;

import dagger.internal.Factory;

public final class PaymentFormViewModel_Factory implements Factory<PaymentFormViewModel> {
  @Override
  public PaymentFormViewModel get() {
    return newInstance();
  }

  public static PaymentFormViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PaymentFormViewModel newInstance() {
    return new PaymentFormViewModel();
  }

  public static final class InstanceHolder {
    private static final PaymentFormViewModel_Factory INSTANCE = new PaymentFormViewModel_Factory();

    private InstanceHolder() {}

    public static PaymentFormViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
