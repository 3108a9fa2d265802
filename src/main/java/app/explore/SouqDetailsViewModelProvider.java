/*
 * A factory function that builds a fresh ExploreAdapter for the fragment on each invoke.
 */
package app.explore;

import app.adapters.ExploreAdapter;
import app.otp.ExploreClickHandler;

import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class SouqDetailsViewModelProvider implements Function0 {
	public final SouqDetailsFragment fragment;

	public SouqDetailsViewModelProvider(SouqDetailsFragment souqDetailsFragment) {
		this.fragment = souqDetailsFragment;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		SouqDetailsFragment souqDetailsFragment = this.fragment;
		// The four callbacks, in constructor order: a no-op handler, ExploreClickHandler in mode
		// 1, the redirection handler, and SouqSearchNavigator in mode 0, which navigates with a
		// search request.
		return new ExploreAdapter(new ExploreItemNoOpHandler(), new ExploreClickHandler(souqDetailsFragment, 1), new ExploreRedirectionClickHandler(souqDetailsFragment), new SouqSearchNavigator(souqDetailsFragment, 0));
	}
}
