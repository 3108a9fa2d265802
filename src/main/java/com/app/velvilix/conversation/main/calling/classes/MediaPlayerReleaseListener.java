/*
 * Releases the player as soon as playback completes, which frees its resources. The player cannot
 * be used after that.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.MediaPlayer;

public final class MediaPlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
