package elreza.tasks;

import androidx.lifecycle.C_2;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

import app.keyboard.KeyboardVisibilityWatcher;

public final class ContactListPermissionCallback implements KeyboardVisibilityWatcher.VisibilityChangeListener {
    public final ElreZaFragment fragment;

    public ContactListPermissionCallback(ElreZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ElreZaFragment fragment = this.fragment;
        // Each visibility change starts its own SearchBarVisibilityJob carrying the new flag, so
        // rapid changes can start several jobs.
        C_2.a(fragment).b(new SearchBarVisibilityJob(visible, fragment, null));
    }
}
