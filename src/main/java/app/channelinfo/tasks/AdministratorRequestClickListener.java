/*
 * Click listener that opens the captured ChannelInfoFragment's subscriber request screen for its
 * current conversation. It tags the request with "channel_administrator_request" rather than the
 * subscriber key.
 */
package app.channelinfo.tasks;

import android.view.View;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Click listener for administrator request button.
 */
public final class AdministratorRequestClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;

    public AdministratorRequestClickListener(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChannelInfoFragment frag = fragment;
        frag.openSubscriberRequests(frag.conversation, "channel_administrator_request");
    }
}
