/*
 * Zero-argument function whose behavior is chosen by $r8$classId: 0 returns
 * PlayerVisualizerSeekbar.createDefault(), and any other value logs a closed-flow message under
 * the LeanManager tag and returns Unit.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.log.Logger2;

public final class LeanFlowFunction implements Function0 {
    public final int $r8$classId;

    public LeanFlowFunction(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return PlayerVisualizerSeekbar.createDefault();
            default:
                Logger2.log("LeanManager", "connectLean Flow cancelled or closed");
                return Unit.INSTANCE;
        }
    }
}
