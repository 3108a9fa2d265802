/*
 * Back handler that pops the navigation stack through an instrumented navigateUp wrapper and falls
 * back to finishing the captured Activity.
 */
package app.account;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {
    public final NavHostController navController;
    public final Activity activity;

    public NavigateBackAction(NavHostController navController, Activity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The wrapper's boolean result tells whether a destination was actually popped, which
        // decides the fallback below.
        NavController navController = this.navController;
        // Without a back stack entry to return to, close the screen instead.
        if (navController == null || !NavigationController.navigateUp(navController)) {
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
