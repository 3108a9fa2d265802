/*
 * Restart block for ButtonsKt.filledButton. When Compose calls invoke with a composer, it redraws
 * the button from the captured modifier, title, enabled switch, two optional bounds and click
 * handler. flags becomes the rebuilt change mask, and extraFlags goes through unchanged as the
 * last argument.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardRenderer implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final boolean enabled;
    /**
     * Boxed, so null is allowed and is forwarded to filledButton as is.
     */
    public final Integer minValue;
    public final Integer maxValue;
    public final Function0 onClick;
    public final int flags;
    /**
     * Passed without updateChangedFlags, so its bits keep their meaning in the re-run.
     */
    public final int extraFlags;

    public CardRenderer(Modifier modifier, String title, boolean enabled, Integer minValue, Integer maxValue, Function0 onClick, int flags, int extraFlags) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Example: stored flags 6 become 7 before updateChangedFlags adjusts them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.extraFlags;
        ButtonsKt.filledButton(this.modifier, this.title, this.enabled, this.minValue, this.maxValue, this.onClick, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
