/*
 * Re-runs AmountChipsKt.amountSelector during recomposition, passing the stored items, the current
 * selection, the label and the selection callback along with the composer.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.text2.ArrangementTypes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipGroupRenderer implements Function2 {
    public final Modifier modifier;
    /**
     * Raw List, so element types are not checked here; amountSelector receives the same reference.
     */
    public final List items;
    public final ArrangementTypes.BackupServiceBase selection;
    public final String label;
    public final Function1 onSelect;
    public final int flags;

    public ChipGroupRenderer(Modifier modifier, List items, ArrangementTypes.BackupServiceBase selection, String label, Function1 onSelect, int flags) {
        this.modifier = modifier;
        this.items = items;
        this.selection = selection;
        this.label = label;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AmountChipsKt.amountSelector(this.modifier, this.items, this.selection, this.label, this.onSelect, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
