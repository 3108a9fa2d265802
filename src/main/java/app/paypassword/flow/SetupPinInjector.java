/*
 * Hilt's activity component implements this. SetupPinContextListener calls it to inject the setup
 * screen.
 */
package app.paypassword.flow;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

public interface SetupPinInjector {
    void inject(SetupPaymentPasswordActivity setupPaymentPasswordActivity);
}
