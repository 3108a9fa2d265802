/*
 * Callback contract that passes a ChannelInfoFragment to its implementer once info is ready.
 */
package app.channelinfo.tasks;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Receives a ChannelInfoFragment instance.
 */
public interface ChannelInfoCallback {
    void onInfoReady(ChannelInfoFragment fragment);

}
