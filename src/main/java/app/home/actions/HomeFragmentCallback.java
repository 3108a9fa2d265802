package app.home.actions;

import com.galtero.sdk.ui.fragments.home.HomeFragment;

/**
 * Injection hook for HomeFragment.
 */
public interface HomeFragmentCallback {

	void bindHomeFragment(HomeFragment homeFragment);
}
