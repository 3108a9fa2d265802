/*
 * Click handler that asks the fragment's host activity to handle a back press. The activity is
 * looked up at click time rather than stored.
 */
package app.groups.participants;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment;

/**
 * Navigates back from the fragment's activity, if it is attached.
 */
public final class BackClickListener implements View.OnClickListener {

    public final NewAddParticipantsFragment fragment;

    public BackClickListener(NewAddParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity homeActivity = fragment.getActivity();
        // getActivity returns null while the fragment is detached; the click then does nothing
        // instead of failing.
        if (homeActivity != null) {
            homeActivity.onBackPressed();
        }
    }
}
