/*
 * Pushes lifecycle changes from the host into a NavController. On each event it records the
 * event's target state in the controller's q. When c is set, it also sets each back-stack entry's
 * maxState to that target and has the entry recompute its state.
 */
package app.viewmodel.factory;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.navigation2.NavBackStackEntry;

import collections.CollectionUtils4;

import java.util.ArrayList;

public final class StateObserver implements LifecycleEventObserver {
    public final NavController host;

    public StateObserver(NavController navController) {
        this.host = navController;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

        Lifecycle.State targetState = event.getTargetState();
        NavController controller = this.host;
        controller.q = targetState;

        // Before c is set, only q is updated and no entry is touched.
        if (controller.c != null) {
            ArrayList entries = CollectionUtils4.copyOf(controller.f);

            for (NavBackStackEntry entry : (ArrayList<NavBackStackEntry>) entries) {
                BackStackEntryState state = entry.h;
                // getTargetState gives the state reached after the event, for example CREATED for
                // ON_STOP, so entries are limited to that state.
                state.maxState = event.getTargetState();

                state.updateState();
            }

        }
    }
}
