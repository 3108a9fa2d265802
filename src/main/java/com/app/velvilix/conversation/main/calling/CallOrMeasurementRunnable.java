package com.app.velvilix.conversation.main.calling;

import com.newrelic.agent.android.activity.NamedActivity;
import com.newrelic.agent.android.measurement.MeasurementEngine;
import com.newrelic.agent.android.measurement.MeasurementPool;

import app.conference.ConferenceMemberStatus;

/**
 * Runs one of two unrelated actions by opcode; the receiver and arguments are cast per branch.
 */
public final class CallOrMeasurementRunnable implements Runnable {
    public final int opcode;
    public final Object receiver;
    public final Object second;
    public final Object third;

    /**
     * The opcode comes last here, unlike the other runnables.
     */
    public CallOrMeasurementRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.opcode = i;
        this.receiver = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opcode) {
            // Opcode 0 expects a JitsiCallSession, String and ConferenceMemberStatus.
            case 0:
                String str = (String) this.second;
                ConferenceMemberStatus conferenceMemberStatus = (ConferenceMemberStatus) this.third;
                JitsiCallSession.runChangeConferenceMemberStatusAction((JitsiCallSession) this.receiver, str, conferenceMemberStatus);
                return;
            // All other opcodes run a measurement step.
            default:
                NamedActivity namedActivity = (NamedActivity) this.second;
                MeasurementPool measurementPool = (MeasurementPool) this.third;
                MeasurementEngine.a((MeasurementEngine) this.receiver, namedActivity, measurementPool);
                return;
        }
    }
}
