/*
 * Runs member injection for a HomeActivity once its context becomes available. It casts the
 * activity's generated component to HomeActivityInjector and passes the activity to inject.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtero.sdk.ui.navigation.HomeActivity;

public final class HomeActivityContextListener implements OnContextAvailableListener {
    public final HomeActivity activity;

    public HomeActivityContextListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HomeActivity homeActivity = this.activity;
        // The flag is set before inject runs, so a repeated context callback never injects the
        // same activity twice.
        if (!homeActivity.injectionDone) {
            homeActivity.injectionDone = true;
            ((HomeActivityInjector) homeActivity.generatedComponent()).inject(homeActivity);
        }
    }
}
