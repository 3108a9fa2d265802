/*
 * Asks AudioManager for audio focus with a prebuilt AudioFocusRequest. Release it later by passing
 * the same request object.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusRequester {
    public static void requestFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.requestAudioFocus(request);
    }
}
