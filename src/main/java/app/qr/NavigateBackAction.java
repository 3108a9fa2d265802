package app.qr;

import androidx.navigation.fragment.NavHostFragment;
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavController;
import app.navigation2.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigates back from the held scan fragment and always returns Unit.
 */
public final class NavigateBackAction implements Function0 {

    public final ScanAndPayFragment fragment;

    public NavigateBackAction(ScanAndPayFragment scanAndPayFragment) {
        this.fragment = scanAndPayFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavController navController = NavHostFragment.findNavController(this.fragment);
        // b0_2 controllers are popped through NavigationController.popBackStack; any other
        // controller calls j() instead.
        if (!(navController instanceof b0_2)) {
            navController.j();
            return Unit.INSTANCE;
        }
        NavigationController.popBackStack((b0_2)navController);
        return Unit.INSTANCE;
    }
}
