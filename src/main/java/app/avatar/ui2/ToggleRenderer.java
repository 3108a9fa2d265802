/*
 * Restart block for TitleBar.TitleBarWithActions. It keeps a modifier, a text style, leading and
 * trailing ActionContent, and a title. When Compose re-runs the scope, it forwards them with the
 * composer and two masks.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleRenderer implements Function2 {
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final ActionContent leading;
    public final ActionContent trailing;
    public final String title;
    public final int flags;
    public final int extraFlags;

    public ToggleRenderer(Modifier modifier, TextStyle textStyle, ActionContent leading, ActionContent trailing, String title, int flags, int extraFlags) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.leading = leading;
        this.trailing = trailing;
        this.title = title;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Only flags is rebuilt with the force bit; extraFlags is passed unchanged after it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.extraFlags;
        TitleBar.TitleBarWithActions(this.modifier, this.textStyle, this.leading, this.trailing, this.title, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
