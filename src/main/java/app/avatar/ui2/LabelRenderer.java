/*
 * Re-runs PhoneLabels.INSTANCE.showText for a stored label string and modifier when Compose
 * recomposes that scope.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelRenderer implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    public LabelRenderer(String label, Modifier modifier, int flags, int extraFlags) {
        this.label = label;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // flags gets the force bit and the update, while extraFlags, read just below, is passed
        // unchanged as the last argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.extraFlags;
        PhoneLabels.INSTANCE.showText(this.label, this.modifier, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
