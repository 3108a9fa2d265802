package com.app.velvilix.conversation.main.calling;

import android.content.Intent;

import com.app.velvilix.VelvilixApp;

public final class ForegroundServiceStarter {

    public static void startCallService(VelvilixApp velvilixApp, Intent intent) {
        // Foreground-service starts require the service to call startForeground soon after, or the
        // system stops it.
        velvilixApp.startForegroundService(intent);
    }
}
