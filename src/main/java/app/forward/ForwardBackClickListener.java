/*
 * Click handler that leaves the forward list screen by sending a back press to the fragment's host
 * activity.
 */
package app.forward;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

public final class ForwardBackClickListener implements View.OnClickListener {
    public final NewForwardListFragment fragment;

    public ForwardBackClickListener(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
