/*
 * Restart block that re-runs AmountChipsKt.amountChip with the captured arguments each time
 * Compose recomposes that scope. The constructor takes flags first, unlike the call order, so
 * check argument positions when adding a caller.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRenderer implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Change bits of the first call; each re-run rebuilds them instead of passing them on raw.
     */
    public final int flags;

    public ButtonRenderer(int flags, Modifier modifier, String text, Function0 onClick, boolean enabled) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // OR-ing in 1 sets the lowest bit, which tells the composable to run instead of skipping.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AmountChipsKt.amountChip(this.modifier, this.text, this.enabled, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
