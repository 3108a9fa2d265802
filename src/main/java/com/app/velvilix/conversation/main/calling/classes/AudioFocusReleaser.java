/*
 * Gives up audio focus. The request passed here must be the same object that was used to request
 * focus.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusReleaser {
    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }
}
