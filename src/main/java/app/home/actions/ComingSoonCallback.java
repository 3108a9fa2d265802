package app.home.actions;

import com.galtero.sdk.ui.fragments.home.ComingSoonFragment;

/**
 * Callback for showing ComingSoonFragment.
 */
public interface ComingSoonCallback {

	void showComingSoon(ComingSoonFragment fragment);
}
