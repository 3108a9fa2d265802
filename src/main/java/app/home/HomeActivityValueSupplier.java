/*
 * Keeps a HomeActivity reference for a no-argument function whose invoke body is native. The
 * static block runs once when the class is first initialized.
 */
package app.home;

import com.galtero.sdk.ui.navigation.HomeActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class HomeActivityValueSupplier implements Function0 {
    public final HomeActivity activity;

    public HomeActivityValueSupplier(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    static {
        Loader.l(1122577469);
    }

    @Override
    public final native Object invoke();
}
