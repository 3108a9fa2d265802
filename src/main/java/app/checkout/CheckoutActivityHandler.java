package app.checkout;

import com.galtero.sdk.ui.checkoutsdk.CheckoutSdkActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class CheckoutActivityHandler implements Function1 {
    public final CheckoutSdkActivity activity;

    static {
        // Loaded in the static initializer so the native invoke is bound before its first call.
        Loader.l(-904866428);
    }

    public CheckoutActivityHandler(CheckoutSdkActivity checkoutSdkActivity) {
        this.activity = checkoutSdkActivity;
    }

    @Override
    public final native Object invoke(Object obj);
}
