/*
 * Click listener that makes the back button act like the system back action of the fragment's host
 * activity.
 */
package app.channelinfo.tasks;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Click listener for the back button.
 */
public final class BackClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;

    public BackClickListener(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity hostActivity = fragment.getActivity();
        // getActivity() is null once the fragment is detached; the click is then ignored instead
        // of throwing.
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
    }
}
