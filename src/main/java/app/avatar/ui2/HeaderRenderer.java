/*
 * Restart block for LabeledValueRowKt.LabeledValueRow. It re-runs the row from the stored title,
 * subtitle, modifier, optional icon id and click handler. The constructor puts title and subtitle
 * ahead of the modifier, the same order the call uses.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderRenderer implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    /**
     * Boxed, so null is allowed and is passed through unchanged.
     */
    public final Integer icon;
    public final Function0 onClick;
    public final int flags;

    public HeaderRenderer(String title, String subtitle, Modifier modifier, Integer icon, Function0 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The trailing 0 is a constant rather than a stored field, so every re-run passes the same
        // value.
        LabeledValueRowKt.LabeledValueRow(this.title, this.subtitle, this.modifier, this.icon, this.onClick, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
