/*
 * Function0 that builds a short Snackbar on the last-seen settings fragment's binding root, with
 * text taken from a string resource.
 */
package app.lastseen;

import app.ui.binding.RecyclerOnlyBinding;

import com.app.velvilix.ui.settings.fragment.privacy.lastseenonline.LastSeenSettingsFragment;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class LastSeenSnackbarFactory implements Function0 {
    public final LastSeenSettingsFragment fragment;

    public LastSeenSnackbarFactory(LastSeenSettingsFragment lastSeenSettingsFragment) {
        this.fragment = lastSeenSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LastSeenSettingsFragment lastSeenSettingsFragment = this.fragment;
        // Each invoke makes a new Snackbar without showing it, so the caller must call show. The
        // fragment's binding must already exist.
        return Snackbar.make(lastSeenSettingsFragment.getViewDataBinding().getRoot(), lastSeenSettingsFragment.getString(2132085778), Snackbar.LENGTH_SHORT);
    }
}
