package com.app.velvilix.conversation.main.calling;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

/**
 * Deferred action whose meaning depends on opcode; each constructor fixes the opcode and field
 * types together.
 */
public final class DeferredCallAction implements Runnable {
    public final int opcode;
    public final int code;
    public final Object second;
    public final Object third;

    public DeferredCallAction(int i, NavOptions navOptions, Navigator.Extras extras) {
        // Navigation form: code holds the destination int.
        this.opcode = 1;
        this.code = i;
        this.second = navOptions;
        this.third = extras;
    }

    public DeferredCallAction(CallSession callSession, String str, int i) {
        // Call form: code is passed on with the session and string.
        this.opcode = 0;
        this.second = callSession;
        this.third = str;
        this.code = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            case 0:
                String str = (String) this.third;
                int i = this.code;
                IncomingSignalHandler.cancelCallAndNotify((CallSession) this.second, str, i);
                return;
            // Any non-zero opcode is navigation; only the first constructor produces it.
            default:
                NavOptions navOptions = (NavOptions) this.second;
                Navigator.Extras extras = (Navigator.Extras) this.third;
                NavigationController.c(this.code, navOptions, extras);
                return;
        }
    }
}
