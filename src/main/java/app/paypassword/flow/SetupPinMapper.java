/*
 * Function1 holding the setup activity, with a native invoke. Loader.l loads the body at class
 * initialization.
 */
package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class SetupPinMapper implements Function1 {
    public final SetupPaymentPasswordActivity activity;

    static {
        // Executed once when the class loads.
        Loader.l(2021466177);
    }

    public SetupPinMapper(SetupPaymentPasswordActivity setupPaymentPasswordActivity) {
        this.activity = setupPaymentPasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
