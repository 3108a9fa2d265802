/*
 * Kotlin callback for the mute dialog. It stores the chosen index in the fragment's mutePosition
 * and derives lastUpdateTime from the matching entry of muteDurations.
 */
package app.channelinfo.tasks;

import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for when a mute duration is selected from the dialog.
 */
public final class MuteDurationSelected implements Function1<Integer, Unit> {

    public final ChannelInfoFragment fragment;
    public final int[] muteDurations;

    public MuteDurationSelected(ChannelInfoFragment fragment, int[] muteDurations) {
        this.fragment = fragment;
        this.muteDurations = muteDurations;
    }

    @Override
    public Unit invoke(Integer selectedIndex) {
        ChannelInfoFragment frag = fragment;
        frag.mutePosition = selectedIndex;
        // An entry of -1 means no expiry and is stored as Long.MAX_VALUE. Any other entry counts
        // seconds, so 3600 gives the current time plus 3,600,000 ms.
        if (this.muteDurations[selectedIndex] == -1) {
            frag.lastUpdateTime = Long.MAX_VALUE;
        } else {
            frag.lastUpdateTime = System.currentTimeMillis() + (this.muteDurations[selectedIndex] * 1000);
        }
        return Unit.INSTANCE;
    }
}
