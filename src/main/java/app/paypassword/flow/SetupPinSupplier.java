/*
 * Function1 holding the setup activity, with a native invoke. Loader.l loads the body when the
 * class is first initialized.
 */
package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class SetupPinSupplier implements Function1 {
    public final SetupPaymentPasswordActivity activity;

    static {
        // Executed once when the class loads.
        Loader.l(224437231);
    }

    public SetupPinSupplier(SetupPaymentPasswordActivity setupPaymentPasswordActivity) {
        this.activity = setupPaymentPasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
