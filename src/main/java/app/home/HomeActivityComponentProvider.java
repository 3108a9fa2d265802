/*
 * Holds a HomeActivity for a no-argument function whose invoke is declared native, so its result
 * is not produced in Java. The static block runs once, when the class is first initialized, before
 * any invoke.
 */
package app.home;

import com.galtero.sdk.ui.navigation.HomeActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class HomeActivityComponentProvider implements Function0 {
    public final HomeActivity activity;

    public HomeActivityComponentProvider(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    static {
        Loader.l(587248818);
    }

    @Override
    public final native Object invoke();
}
