package com.app.velvilix.conversation.main.calling;

import android.os.Bundle;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.ui.conversation.Events;
import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

import playback.GroupedPlaybackState;

/**
 * Rebuilds a GroupedPlaybackState from a Bundle; missing keys fall back to defaults.
 */
public final class ConversationStateBundleCreator implements Bundleable.Creator {
    public ConversationStateBundleCreator() {
    }

    /**
     * Wraps the conversation and the int in one update entry and hands it to the service.
     */
    public static void postConversationEntry(Conversation conversation, int i, XmppConnectionService service) {
        service.updateConversationUi(new Events.ConversationUpdate.Entry<>(conversation, i));
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        GroupedPlaybackState.Group[] tracksInfoArray;
        ArrayList<Bundle> trackGroupInfoBundles = bundle.getParcelableArrayList(GroupedPlaybackState.KEY_GROUPS);
        // A missing group list yields an empty array rather than null.
        if (trackGroupInfoBundles == null) {
            tracksInfoArray = new GroupedPlaybackState.Group[0];
        } else {
            tracksInfoArray = new GroupedPlaybackState.Group[trackGroupInfoBundles.size()];
            for (int index = 0; index < trackGroupInfoBundles.size(); index++) {
                // Each group keeps its index position from the list.
                tracksInfoArray[index] = (GroupedPlaybackState.Group) GroupedPlaybackState.Group.CREATOR.fromBundle(trackGroupInfoBundles.get(index));
            }
        }
        long timestampMs = bundle.getLong(GroupedPlaybackState.KEY_POSITION, 0L);
        // The default is Long.MIN_VALUE + 1, read as an unset duration.
        long durationUs = bundle.getLong(GroupedPlaybackState.KEY_DURATION, -9223372036854775807L);
        // Missing count defaults to 0.
        int renderFrameRotationDegrees = bundle.getInt(GroupedPlaybackState.KEY_COUNT, 0);
        return new GroupedPlaybackState(tracksInfoArray, timestampMs, durationUs, renderFrameRotationDegrees);
    }
}
