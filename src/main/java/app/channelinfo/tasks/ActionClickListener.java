/*
 * Click listener that forwards any click to the captured ChannelInfoFragment's showMuteDialog and
 * ignores the clicked view.
 */
package app.channelinfo.tasks;

import android.view.View;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

/**
 * Click listener that shows the mute dialog.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final ChannelInfoFragment fragment;

    public ActionClickListener(ChannelInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMuteDialog();
    }
}
