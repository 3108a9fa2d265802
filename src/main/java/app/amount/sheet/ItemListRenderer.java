/*
 * Re-invokes PlaceholderImageSection.PlaceholderImage with the modifier, item list, click callback
 * and dismiss callback captured at construction, packaged as a Function2 over a Composer and an
 * int. The boxed invoke unboxes and delegates to the primitive overload, which ignores the int.
 */
package app.amount.sheet;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ItemListRenderer implements Function2<Composer, Integer, Unit> {
    public final Modifier $modifier;
    public final List<PlaceholderImageItem> $items;
    public final Function1<? super PlaceholderImageItem, Unit> $onItemClick;

    public final Function0<Unit> $onDismiss;

    public final int $$changed;

    public ItemListRenderer(Modifier modifier, List<PlaceholderImageItem> items, Function1<? super PlaceholderImageItem, Unit> onItemClick, Function0<Unit> onDismiss, int changed) {
        this.$modifier = modifier;
        this.$items = items;
        this.$onItemClick = onItemClick;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The captured list reference is passed as is, and bit 0 is ORed into the stored mask
        // before updateChangedFlags.
        PlaceholderImageSection.PlaceholderImage(this.$modifier, this.$items, this.$onItemClick, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
