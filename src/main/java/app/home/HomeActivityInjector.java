/*
 * Contract that the activity's generated component is cast to, so that it can fill in a
 * HomeActivity's dependencies.
 */
package app.home;

import com.galtero.sdk.ui.navigation.HomeActivity;

public interface HomeActivityInjector {
    void inject(HomeActivity activity);
}
