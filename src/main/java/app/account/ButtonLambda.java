/*
 * Holds every argument of one ActionButton call and replays that call when invoked with a
 * Composer, so the button can be drawn again later with exactly the same inputs.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final long color;
    public final Integer icon;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ButtonLambda(Modifier modifier, String text, boolean enabled, long color, Integer icon, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.color = color;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the Composer to draw into; the second is only cast to Integer and
        // its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the low bit of the stored change mask before Compose normalises it, so the replayed
        // call runs instead of being skipped as unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        ActionButtonsKt.ActionButton(this.modifier, this.text, this.enabled, this.color, this.icon, onClick, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
