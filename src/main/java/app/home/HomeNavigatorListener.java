/*
 * Destination-change listener that holds a HomeActivity. Its onDestinationChanged is declared
 * native, so how it reacts to each new destination is not written in Java.
 */
package app.home;

import com.galtero.sdk.ui.navigation.HomeActivity;

import velvilix.Loader;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class HomeNavigatorListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;

    public HomeNavigatorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    static {
        Loader.l(-1733676212);
    }

    @Override
    public final native void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle);
}
