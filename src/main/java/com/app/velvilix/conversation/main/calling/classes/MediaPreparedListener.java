/*
 * Starts playback the moment preparation finishes, which fits players prepared with prepareAsync.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
