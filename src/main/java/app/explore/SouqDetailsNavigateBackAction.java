/*
 * A no-argument Kotlin function that moves the given SouqDetailsFragment one step back in its
 * navigation graph. It returns Unit, so it fits wherever a () -> Unit callback is expected.
 */
package app.explore;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

public final class SouqDetailsNavigateBackAction implements Function0 {
	public final SouqDetailsFragment fragment;

	public SouqDetailsNavigateBackAction(SouqDetailsFragment souqDetailsFragment) {
		this.fragment = souqDetailsFragment;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// findNavController throws IllegalStateException when the fragment has no NavController,
		// so invoke must run while the fragment sits inside a navigation host.
		NavController navController = NavHostFragment.findNavController(this.fragment);
		// NavHostController controllers go through NavigationController.popBackStack; others call j() directly.
		if (!(navController instanceof NavHostController)) {
			navController.popBackStack();
		} else {
			NavigationController.popBackStack((NavHostController) navController);
		}
		// Whatever the pop reports is discarded; only Unit is returned, as Function0 requires.
		return Unit.INSTANCE;
	}
}
