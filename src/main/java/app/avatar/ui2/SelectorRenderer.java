/*
 * Re-runs PhoneNumberInput.INSTANCE.showPhoneField during recomposition with a stored selection
 * callback and modifier. The call takes onSelect before the modifier, the reverse of the
 * constructor order.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectorRenderer implements Function2 {
    public final Modifier modifier;
    public final Function1 onSelect;
    public final int flags;

    public SelectorRenderer(Modifier modifier, Function1 onSelect, int flags) {
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The final 0 is fixed rather than stored, so every re-run passes the same value.
        PhoneNumberInput.INSTANCE.showPhoneField(this.onSelect, this.modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
