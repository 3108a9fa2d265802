package app.checkout;

import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity;

/**
 * Injection entry point for the checkout activity.
 */
public interface CheckoutActivityInjector {
    void injectCheckoutSdkActivity(CheckoutSdkActivity checkoutSdkActivity);
}
