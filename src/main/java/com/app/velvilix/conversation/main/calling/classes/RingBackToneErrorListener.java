/*
 * Passes MediaPlayer errors to VelvilixAudioManager.onRingBackToneError. A false result makes
 * MediaPlayer then call its completion listener.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.MediaPlayer;

public final class RingBackToneErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return VelvilixAudioManager.onRingBackToneError(mediaPlayer, what, extra);
    }
}
