/*
 * Builds two audio-related platform objects, both of which need API 26 or later. One is a
 * notification channel with the fixed id "OngoingConferenceChannel", a caller-given name and
 * default importance. The other is a focus request builder for short, exclusive focus that asks
 * other apps to stay silent.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioNotificationFactory {
    public static NotificationChannel createNotificationChannel(String name) {
        return new NotificationChannel("OngoingConferenceChannel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AudioFocusRequest.Builder createFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
    }
}
