package app.channelinfo.tasks;

import android.view.View;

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
        d.k_2 hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
    }
}
