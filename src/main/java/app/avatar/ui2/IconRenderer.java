/*
 * Re-runs ButtonsKt.changeButton with the captured modifier and click handler whenever Compose
 * restarts that scope; only the composer from invoke is used.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconRenderer implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;

    public IconRenderer(Modifier modifier, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The last argument is a fixed 0, not a stored field, so every re-run passes it the same
        // way.
        ButtonsKt.changeButton(this.modifier, this.onClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
