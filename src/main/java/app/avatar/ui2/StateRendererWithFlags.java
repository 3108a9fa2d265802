/*
 * Restart block that redraws PlanBadges.INSTANCE.planBadge for a stored PlanType each time Compose
 * recomposes that scope.
 */
package app.avatar.ui2;

import app.model.plan.PlanType;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateRendererWithFlags implements Function2 {
    public final PlanType state;
    public final int flags;

    public StateRendererWithFlags(PlanType state, int flags) {
        this.state = state;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Example: stored flags 2 become 3, setting the force bit, before updateChangedFlags runs.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PlanBadges.INSTANCE.planBadge(this.state, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
