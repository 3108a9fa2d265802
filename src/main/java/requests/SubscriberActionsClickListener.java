package requests;

import android.view.View;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Opens the channel's request list for the fragment's conversation: type 0 the subscriber
 * requests, any other type the administrator requests.
 */
public final class SubscriberActionsClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;
    public final int type;

    public SubscriberActionsClickListener(ChannelInfoFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ChannelInfoFragment frag = fragment;
        frag.openSubscriberRequests(frag.conversation,
                type == 0 ? "channel_subscriber_request" : "channel_administrator_request");
    }
}
