package app.channelinfo.tasks;

import android.view.View;

import com.app.velvilix.conversation.main.ui.conversation.Events;
import com.app.velvilix.conversation.main.ui.conversation.viewholders.collage.CollageItemViewHolder;
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Shared click handler; the type selects whether the target is a
 * ChannelInfoFragment or a CollageItemViewHolder.
 */
public final class ChannelInfoClickRouter implements View.OnClickListener {

    public final Object target;
    public final int type;

    public ChannelInfoClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ChannelInfoFragment frag = (ChannelInfoFragment) target;
                // The subscriber key makes this the subscriber counterpart of the administrator
                // request listener.
                frag.openSubscriberRequests(frag.conversation, "channel_subscriber_request");
                break;
            default:
                // CollageItemViewHolder: a click on a collage tile reports the tile's position
                CollageItemViewHolder holder = (CollageItemViewHolder) target;
                holder.getEvent().invoke(new Events.OnCollageMessageChildClick(holder.getBindPosition()));
                break;
        }
    }
}
