/*
 * Restart block that redraws PhoneLabels.showLabel for a stored TextValue each time Compose
 * recomposes that scope.
 */
package app.avatar.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import text.TextValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressRenderer implements Function2 {
    public final TextValue progress;
    public final int flags;

    public ProgressRenderer(TextValue progress, int flags) {
        this.progress = progress;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // showLabel is called statically here, unlike showText, which goes through
        // PhoneLabels.INSTANCE.
        PhoneLabels.showLabel(this.progress, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
