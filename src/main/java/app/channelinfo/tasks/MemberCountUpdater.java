/*
 * Runnable that writes the member count into the fragment's memberCountText view as the number, a
 * space and a resource string.
 */
package app.channelinfo.tasks;

import android.widget.TextView;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

import java.text.MessageFormat;

/**
 * Runnable that updates the member count display.
 */
public final class MemberCountUpdater implements Runnable {

    public final ChannelInfoFragment fragment;
    public final int count;

    public MemberCountUpdater(ChannelInfoFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void run() {
        ChannelInfoFragment frag = fragment;
        TextView memberCountText = frag.getViewDataBinding().memberCountText;
        String countFormat = frag.getResourceHelper().getString(2132084400);
        // MessageFormat applies locale number formatting, so in an English locale a count of 1234
        // appears as "1,234" before the string.
        memberCountText.setText(MessageFormat.format("{0} {1}", count, countFormat));
    }
}
