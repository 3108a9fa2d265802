/*
 * Function1 bound to the setup activity, with a native invoke. The static block loads its body
 * when the class first initializes.
 */
package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class SetupPinFunction implements Function1 {
    public final SetupPaymentPasswordActivity activity;

    static {
        // Must complete before invoke can run.
        Loader.l(1396836054);
    }

    public SetupPinFunction(SetupPaymentPasswordActivity setupPaymentPasswordActivity) {
        this.activity = setupPaymentPasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
