/*
 * Replays NavStepComposables.renderNavList with a captured modifier, item list, enabled switch and
 * selection callback when invoked with a Composer, so the list can be redrawn with the same
 * inputs.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final boolean enabled;
    public final Function1 onItemSelected;
    public final int changed;

    public ListLambda(Modifier modifier, List items, boolean enabled, Function1 onItemSelected, int changed) {
        this.modifier = modifier;
        this.items = items;
        this.enabled = enabled;
        this.onItemSelected = onItemSelected;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit forces the replay; items is passed as the same List object captured
        // at construction, so the redraw sees that list's current contents.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        Function1 onItemSelected = this.onItemSelected;
        NavStepComposables.renderNavList(this.modifier, this.items, enabled, onItemSelected, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
