package app.home;

import com.galtero.sdk.ui.navigation.HomeActivity;

import velvilix.Loader;

import app.navigation2.NavController;
import app.navigation2.NavDestinationChange;

public final class HomeNavigatorListener implements NavController.DestinationChangedListener {
    public final HomeActivity activity;

    public HomeNavigatorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    static {
        // The native implementation of the destination-changed callback is loaded in this static
        // initializer.
        Loader.l(-1733676212);
    }

    @Override
    public final native void a(NavController navController, NavDestinationChange navDestinationChange);
}
