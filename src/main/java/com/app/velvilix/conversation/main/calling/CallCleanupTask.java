/*
 * Runs one of two deferred jobs on a thread, chosen by mode. Mode 0 hands the payload to
 * CallService.handleSession as a CallSession. Any other mode treats the payload as a Context and,
 * while holding the monitor of p_2.e_4, runs a fixed sequence of calls only when mq.c_2.a is
 * false.
 */
package com.app.velvilix.conversation.main.calling;

import android.content.Context;

import rq.p_2;
import rq.r_2;
import rq.s_2;

import kotlin.Unit;

public final class CallCleanupTask implements Runnable {
    /**
     * Its runtime type must match mode: a CallSession for 0, otherwise a Context, or the cast in
     * run throws ClassCastException.
     */
    public final /* synthetic */ Object payload;
    public final /* synthetic */ int mode;

    public /* synthetic */ CallCleanupTask(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                CallService.handleSession((CallSession) this.payload);
                return;
            default:
                Context context = (Context) this.payload;
                // Calls that lock the same object cannot interleave with this sequence.
                synchronized (p_2.e_4) {
                    if (!mq.c_2.a) {
                        uq.a_2 adapterRegistry = uq.h_2.e;
                        uq.h_2.a_2.a(0, null, null, r_2.c, 7);
                        iq.v_2.d(context);
                        p_2.b(context);
                        uq.h_2.a_2.a(0, null, null, s_2.c, 7);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
        }
    }
}
