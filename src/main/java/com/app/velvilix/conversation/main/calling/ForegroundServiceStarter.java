package com.app.velvilix.conversation.main.calling;

import android.content.Context;
import android.content.Intent;

public final class ForegroundServiceStarter {

    public static void startCallService(Context context, Intent intent) {
        // Foreground-service starts require the service to call startForeground soon after, or the
        // system stops it.
        context.startForegroundService(intent);
    }
}
