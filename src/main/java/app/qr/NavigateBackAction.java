/*
 * Function0 that pops the navigation back stack of the ScanAndPayFragment given at construction
 * and returns Unit. A NavHostController goes through NavigationController.popBackStack; any other
 * controller has popBackStack called on it directly.
 */
package app.qr;

import androidx.navigation.fragment.NavHostFragment;
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {

    public final ScanAndPayFragment fragment;

    public NavigateBackAction(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The controller is looked up on every invoke rather than cached, so the action follows
        // the fragment's current host. findNavController throws when the fragment has no host.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        // NavHostController controllers are popped through NavigationController.popBackStack; any other
        // controller calls j() instead.
        if (!(navController instanceof NavHostController)) {
            navController.popBackStack();
            return Unit.INSTANCE;
        }
        NavigationController.popBackStack((NavHostController)navController);
        return Unit.INSTANCE;
    }
}
