package com.galtero.sdk.ui.payment;

import velvilix.Loader;

import androidx.compose.runtime.Composer;

import com.app.velvilix.conversation.schedulemessage.view.ViewEventLambda;

import payment.ActivityNativeActionA;
import payment.ActivityNativeActionB;
import payment.ActivityNativeActionC;
import payment.FundInViewModel;
import payment.PaymentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The payment activity's content (the composer and its change flags): the payment screen of its view model, with
 * the activity's actions and its result (ViewEventLambda, case 2: the payment's status, then the activity closes).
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
    public final Object invoke(Object obj, Object obj2) {
        PaymentScreenKt.PaymentScreen(service, new ActivityNativeActionA(paymentActivity),
                new ActivityNativeActionB(paymentActivity), new ViewEventLambda(paymentActivity, 2),
                new ActivityNativeActionC(paymentActivity), (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}
