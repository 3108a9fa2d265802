/*
 * Turns a click anywhere it is attached on the group info screen into a back press on the activity
 * hosting that fragment.
 */
package app.chat.admin;

import android.view.View;

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;

import androidx.fragment.app.FragmentActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final GroupInfoFragment fragment;

    public BackPressClickListener(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the back press is skipped
        // then instead of dereferencing null.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
