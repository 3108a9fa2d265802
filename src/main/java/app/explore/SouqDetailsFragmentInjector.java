/*
 * A one-method contract for injecting dependencies into a SouqDetailsFragment.
 */
package app.explore;

import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment;

public interface SouqDetailsFragmentInjector {
	void inject(SouqDetailsFragment souqDetailsFragment);
}
