/*
 * Function0 tied to the setup activity, with a native invoke. The static initializer loads its
 * body on first use of the class.
 */
package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class SetupPinProvider implements Function0 {
    public final SetupPaymentPasswordActivity activity;

    static {
        // Executed once when the class loads.
        Loader.l(582372110);
    }

    public SetupPinProvider(SetupPaymentPasswordActivity setupPaymentPasswordActivity) {
        this.activity = setupPaymentPasswordActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
