/*
 * Restart block for TitleBar.TitleBarContent. It keeps a title, a modifier, a text style, and
 * leading and trailing ActionContent. Each re-run forwards them in that order, title first,
 * together with the composer and one rebuilt mask.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleRendererWithState implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final ActionContent leading;
    public final ActionContent trailing;
    public final int flags;

    public ToggleRendererWithState(String title, Modifier modifier, TextStyle textStyle, ActionContent leading, ActionContent trailing, int flags) {
        this.title = title;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Example: stored flags 0 become 1, so the call runs, before updateChangedFlags adjusts
        // them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TitleBar.TitleBarContent(this.title, this.modifier, this.textStyle, this.leading, this.trailing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
