/*
 * Recomposition entry that redraws PlanItems.INSTANCE.actionRow from a captured modifier and click
 * handler; of the two invoke arguments, only the composer is used.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableRenderer implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;

    public ClickableRenderer(Modifier modifier, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Example: stored flags 4 become 5, setting the force bit, before updateChangedFlags runs.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PlanItems.INSTANCE.actionRow(this.modifier, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
