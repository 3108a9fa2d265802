/*
 * One-argument function built for a single navigation item. It captures the HomeActivity, the
 * item's index, a Navigator and the CustomNavigationView that holds the item, and leaves the
 * handling to a native invoke. The fields are final, so each item needs its own instance.
 */
package app.home;

import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView;
import com.galtero.sdk.ui.navigation.HomeActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

import navbar.listeners.Navigator;

public final class NavigationItemSelectedHandler implements Function1 {
    public final HomeActivity activity;
    public final int itemIndex;
    public final Navigator navigator;
    public final CustomNavigationView navigationView;

    public NavigationItemSelectedHandler(HomeActivity homeActivity, int i, Navigator navigator, CustomNavigationView customNavigationView) {
        this.activity = homeActivity;
        this.itemIndex = i;
        this.navigator = navigator;
        this.navigationView = customNavigationView;
    }

    static {
        Loader.l(-1464293900);
    }

    @Override
    public final native Object invoke(Object obj);
}
