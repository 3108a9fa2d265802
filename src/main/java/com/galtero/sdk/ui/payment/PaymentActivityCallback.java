package com.galtero.sdk.ui.payment;

import velvilix.Loader;

import payment.FundInViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback holding the payment activity and its view model; the body of invoke runs
 * natively.
 */
public final class PaymentActivityCallback implements Function2 {
    public final VelvilixPaymentActivity paymentActivity;
    public final FundInViewModel service;

    // Prepares the native implementation of invoke.
    static {
        // Must run before invoke is first called, or the native method has no implementation
        // bound.
        Loader.l(-1238164369);
    }

    public PaymentActivityCallback(FundInViewModel service, VelvilixPaymentActivity paymentActivity) {
        this.service = service;
        this.paymentActivity = paymentActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final native Object invoke(Object obj, Object obj2);
}
