package app.checkout;

import androidx.activity.OnBackPressedCallback;

import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity;

import velvilix.Loader;

public final class CheckoutBackPressCallback extends OnBackPressedCallback {
    public final CheckoutSdkActivity activity;

    static {
        // Native handleOnBackPressed needs this library loaded before the first back press.
        Loader.l(796075827);
    }

    public CheckoutBackPressCallback(CheckoutSdkActivity checkoutSdkActivity) {
        // Passes true so the callback starts enabled and intercepts back presses immediately.
        super(true);
        this.activity = checkoutSdkActivity;
    }

    @Override
    public final native void handleOnBackPressed();
}
