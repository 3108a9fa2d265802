/*
 * Routes a click through the activity's OnBackPressedDispatcher, so registered back callbacks get
 * the first chance to handle it before the default back behaviour.
 */
package elreza.tasks;

import android.view.View;

import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public final class ContactListBackDispatchClickListener implements View.OnClickListener {
    public final ElreZaFragment fragment;

    public ContactListBackDispatchClickListener(ElreZaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        // Nothing happens if the fragment has no activity.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }
}
