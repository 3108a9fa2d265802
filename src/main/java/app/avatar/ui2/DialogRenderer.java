/*
 * Restart block for ButtonsKt.outlinedButton. It carries a title, an enabled state, two optional
 * Integer bounds, a nested content lambda and a dismiss handler. When Compose re-runs the scope,
 * invoke forwards all of them in stored order with the composer and two masks.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogRenderer implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final boolean enabled;
    /**
     * minValue and maxValue are boxed, so either may be null; the null goes to outlinedButton
     * unchanged.
     */
    public final Integer minValue;
    public final Integer maxValue;
    /**
     * Nested content with the same two-argument shape as this class, forwarded without being
     * called here.
     */
    public final Function2 content;
    public final Function0 onDismiss;
    public final int flags;
    public final int extraFlags;

    public DialogRenderer(Modifier modifier, String title, boolean enabled, Integer minValue, Integer maxValue, Function2 content, Function0 onDismiss, int flags, int extraFlags) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.content = content;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.extraFlags;
        // Only flags gets the force bit and the update; extraFlags is passed as given.
        ButtonsKt.outlinedButton(this.modifier, this.title, this.enabled, this.minValue, this.maxValue, this.content, this.onDismiss, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
