// Stand-in for the Jitsi Meet SDK's BroadcastIntentHelper (org.jitsi.meet.sdk), which no registry serves: builds
// the intents the app broadcasts to a running meeting (action "org.jitsi.meet.<ACTION>").
package org.jitsi.meet.sdk;

import android.content.Intent;

public class BroadcastIntentHelper {

    public static Intent buildHangUpIntent() {
        return new Intent("org.jitsi.meet.HANG_UP");
    }

    public static Intent buildSetAudioMutedIntent(boolean muted) {
        Intent intent = new Intent("org.jitsi.meet.SET_AUDIO_MUTED");
        intent.putExtra("muted", muted);
        return intent;
    }

    public static Intent buildSetVideoMutedIntent(boolean muted) {
        Intent intent = new Intent("org.jitsi.meet.SET_VIDEO_MUTED");
        intent.putExtra("muted", muted);
        return intent;
    }

    public static Intent buildToggleScreenShareIntent(boolean enabled) {
        Intent intent = new Intent("org.jitsi.meet.TOGGLE_SCREEN_SHARE");
        intent.putExtra("enabled", enabled);
        return intent;
    }

    public static Intent buildCustomCommandIntent(String commandType, String payload) {
        Intent intent = new Intent("org.jitsi.meet.CUSTOM_COMMAND");
        intent.putExtra("type", commandType);
        intent.putExtra("payload", payload);
        return intent;
    }
}
