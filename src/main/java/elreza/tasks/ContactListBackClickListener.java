/*
 * Forwards a click to the hosting activity's back handling, so the button acts like the system
 * back key.
 */
package elreza.tasks;

import android.view.View;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

import androidx.fragment.app.FragmentActivity;

public final class ContactListBackClickListener implements View.OnClickListener {
    public final ElreZaFragment fragment;

    public ContactListBackClickListener(ElreZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
