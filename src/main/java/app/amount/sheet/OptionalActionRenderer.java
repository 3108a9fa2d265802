/*
 * Re-invokes AmountBottomSheet.BottomSheetContent with a captured ScreenHost, a no-argument amount
 * callback and a String note callback, as a Function2 over a Composer and an int. The boxed invoke
 * unboxes and delegates to the primitive overload, which never reads the int.
 */
package app.amount.sheet;

import material.ScreenHost;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionalActionRenderer implements Function2<Composer, Integer, Unit> {
    public final ScreenHost $state;

    public final Function0<Unit> $onAmountChange;

    public final Function1<? super String, Unit> $onNoteAdded;

    public final int $$changed;

    public OptionalActionRenderer(ScreenHost state, Function0<Unit> onAmountChange, Function1<? super String, Unit> onNoteAdded, int changed) {
        this.$state = state;
        this.$onAmountChange = onAmountChange;
        this.$onNoteAdded = onNoteAdded;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Bit 0 is ORed into the stored mask before updateChangedFlags; for example, a stored mask
        // of 0 goes in as 1.
        AmountBottomSheet.BottomSheetContent(this.$state, this.$onAmountChange, this.$onNoteAdded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
