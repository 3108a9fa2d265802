/*
 * Records the mute option picked at a list position on a group info fragment, turning that
 * option's duration into an absolute mute-until time.
 */
package app.chat.admin;

import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MuteOptionSelectedListener implements Function1 {
    public final GroupInfoFragment fragment;
    public final int[] muteDurations;

    public MuteOptionSelectedListener(GroupInfoFragment fragment, int[] muteDurations) {
        this.fragment = fragment;
        this.muteDurations = muteDurations;
    }

    @Override
    public final Object invoke(Object value) {
        // The position indexes muteDurations, so it must lie within that array's bounds.
        int position = (Integer) value;
        GroupInfoFragment fragment = this.fragment;
        fragment.mutePosition = position;

        long currentTime;
        // A duration of -1 means no end and maps to Long.MAX_VALUE; otherwise seconds become
        // milliseconds from now, e.g. 60 gives now plus 60,000.
        if (muteDurations[position] == -1) {
            currentTime = Long.MAX_VALUE;
        } else {
            currentTime = (muteDurations[position] * 1000)
                    + System.currentTimeMillis();
        }
        fragment.muteTill = currentTime;

        return Unit.INSTANCE;
    }
}
