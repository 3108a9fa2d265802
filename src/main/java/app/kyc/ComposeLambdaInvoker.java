package app.kyc;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kyc.KycRoute;

/**
 * Captures KycScaffold's arguments so the composable can be called again as a Function2 of
 * composer and int.
 */
public final class ComposeLambdaInvoker implements Function2 {
    public final KycRoute modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function1 onChange;
    public final PaddingValues colors;
    public final int flags;
    public final NavController state;
    public final boolean visible;

    public ComposeLambdaInvoker(NavController state, Function1 onChange, KycRoute modifier, boolean enabled, boolean readOnly, PaddingValues colors, boolean visible, int flags) {
        this.state = state;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.colors = colors;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        NavController state = this.state;
        Function1 onChange = this.onChange;
        KycRoute modifier = this.modifier;
        boolean enabled = this.enabled;
        boolean readOnly = this.readOnly;
        PaddingValues colors = this.colors;
        boolean visible = this.visible;
        // The argument order must match KycScaffold exactly. Setting bit 1 on the stored flags
        // before update marks this as a repeated call, e.g. flags 6 becomes 7.
        KycNavigationKt.KycScaffold((NavHostController) state, onChange, modifier, enabled, readOnly, colors, visible, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
