/*
 * Passes MediaPlayer errors to VelvilixAudioManager.onRingtoneError. Returning false makes
 * MediaPlayer then call its completion listener.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.MediaPlayer;

public final class RingtoneErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return VelvilixAudioManager.onRingtoneError(mediaPlayer, what, extra);
    }
}
