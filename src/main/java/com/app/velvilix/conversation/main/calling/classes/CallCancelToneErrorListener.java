/*
 * Passes MediaPlayer errors to VelvilixAudioManager.onCallCancelToneError. Returning false makes
 * MediaPlayer then call its completion listener.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.MediaPlayer;

public final class CallCancelToneErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return VelvilixAudioManager.onCallCancelToneError(mp, what, extra);
    }
}
