/*
 * A factory function that builds a new ExploreTileGridAdapter on each invoke. The adapter's item
 * clicks go to an ExploreItemClickListener bound to the fragment.
 */
package app.explore;

import app.adapters.ExploreTileGridAdapter;

import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class SouqDetailsStateProvider implements Function0 {
	public final SouqDetailsFragment fragment;

	public SouqDetailsStateProvider(SouqDetailsFragment souqDetailsFragment) {
		this.fragment = souqDetailsFragment;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return new ExploreTileGridAdapter(new ExploreItemClickListener(this.fragment));
	}
}
