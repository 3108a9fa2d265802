package com.app.velvilix.conversation.main.calling;

import android.os.Bundle;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.ui.conversation.Events;
import com.google.android.exoplayer2.Bundleable;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

/**
 * Rebuilds an AdPlaybackState from a Bundle; missing keys fall back to defaults.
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
        // ExoPlayer's ad playback state read back from its bundle (groups, resume position,
        // content duration, removed group count); missing keys fall back to its defaults.
        return AdPlaybackState.CREATOR.fromBundle(bundle);
    }
}
