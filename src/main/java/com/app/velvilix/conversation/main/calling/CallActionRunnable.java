package com.app.velvilix.conversation.main.calling;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import app.navigation2.NavBackStackEntry;
import androidx.compose.runtime.Composer;

/**
 * Runs one of two unrelated actions chosen by opcode; the object fields are cast per branch.
 */
public final class CallActionRunnable implements Runnable {
    public final int opcode;
    public final Object third;
    public final Object fourth;

    public CallActionRunnable(int i, Object obj, Object obj2) {
        this.opcode = i;
        this.third = obj;
        this.fourth = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            // Opcode 0 expects a CallSession and a String.
            case 0:
                IncomingSignalHandler.handleUsersJoiningOnExecutor((CallSession) this.third, (String) this.fourth);
                return;
            // Every other opcode is treated as navigation, with a back stack entry and Composer.
            default:
                NavigationController.g((NavBackStackEntry) this.third, (Composer) this.fourth);
                return;
        }
    }
}
