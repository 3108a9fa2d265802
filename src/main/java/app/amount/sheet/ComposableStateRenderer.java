/*
 * Re-invokes RequestPayBottomSheetKt.RequestPayBottomSheet with the ScreenHost, dismiss callback,
 * RequestPayAmountState and PermissionHelper captured at construction, wrapped as a Function2 over
 * a Composer and an int. The boxed invoke unboxes and delegates to the primitive overload, which
 * ignores the int argument.
 */
package app.amount.sheet;

import material.ScreenHost;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui2.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableStateRenderer implements Function2<Composer, Integer, Unit> {
    public final ScreenHost $state;

    public final Function0<Unit> $onDismiss;

    public final RequestPayAmountState $value;

    public final PermissionHelper $permissionHandler;

    public final int $$changed;

    public ComposableStateRenderer(ScreenHost state, Function0<Unit> onDismiss, RequestPayAmountState value, PermissionHelper permissionHandler, int changed) {
        this.$state = state;
        this.$onDismiss = onDismiss;
        this.$value = value;
        this.$permissionHandler = permissionHandler;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Passes the stored mask with bit 0 set through updateChangedFlags, so a repeat call sees
        // the original flags plus that bit.
        RequestPayBottomSheetKt.RequestPayBottomSheet(this.$state, this.$onDismiss, this.$value, this.$permissionHandler, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
