package app.explore;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import app.navigation2.b0_2;

/**
 * Navigates back from the details fragment, using the same two paths as the click listener.
 */
public final class SouqDetailsNavigateBackAction implements Function0 {
	public final SouqDetailsFragment fragment;

	public SouqDetailsNavigateBackAction(SouqDetailsFragment souqDetailsFragment) {
		this.fragment = souqDetailsFragment;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		NavController navController = NavHostFragment.findNavController(this.fragment);
		// b0_2 controllers go through NavigationController.popBackStack; others call j() directly.
		if (!(navController instanceof b0_2)) {
			navController.j();
		} else {
			NavigationController.popBackStack((b0_2) navController);
		}
		return Unit.INSTANCE;
	}
}
