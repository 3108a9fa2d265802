/*
 * Pops the back stack of the captured NavHostController each time it is invoked, then returns
 * Unit.
 */
package payment;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavHostController;

public final class PopBackStackAction implements Function0 {
    public final NavHostController navController;
    public PopBackStackAction(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // The controller is fixed at construction, so each pop acts on that same controller.
        NavHostController navigationController = this.navController;
        // Only a non-null controller goes through the instrumented call; a null one takes the plain call
        if (navigationController == null) {
            navigationController.popBackStack();
        } else {
            NavigationController.popBackStack(navigationController);
        }
        return Unit.INSTANCE;
    }
}
