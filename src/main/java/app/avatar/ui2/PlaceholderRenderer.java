/*
 * Restart block that redraws TitleBar.TitleBarIcon for one ActionContent, using the composer
 * Compose passes in.
 */
package app.avatar.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderRenderer implements Function2 {
    public final ActionContent action;
    public final int flags;

    public PlaceholderRenderer(ActionContent action, int flags) {
        this.action = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TitleBar.TitleBarIcon(this.action, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
