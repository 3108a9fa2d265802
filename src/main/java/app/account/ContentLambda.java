/*
 * Replays a call to EmptyScreen.renderEmpty with the captured modifier whenever it is invoked with
 * a Composer.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public ContentLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low change bit forces the replay to run; the trailing 0 passed below marks no
        // parameter as left at its default.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EmptyScreen.renderEmpty(this.modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
