/*
 * Routes call audio to the given device through AudioManager.setCommunicationDevice, which needs
 * API 31 or later.
 */
package com.app.velvilix.conversation.main.calling.classes;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class CommunicationDeviceHelper {
    public static void selectCommunicationDevice(AudioManager audioManager, AudioDeviceInfo device) {
        audioManager.setCommunicationDevice(device);
    }
}
