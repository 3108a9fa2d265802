/*
 * Re-invokes IbanSheetKt.IbanSheet with the PaymentViewModel, SdkPreferenceManager and
 * PermissionHelper captured at construction, as a Function2 over a Composer and an int. The boxed
 * invoke unboxes and delegates, and the primitive overload ignores its int.
 */
package app.amount.sheet;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import runtime.PaymentViewModel;

import com.core.util.SdkPreferenceManager;

import app.ui2.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionRenderer implements Function2<Composer, Integer, Unit> {
    public final PaymentViewModel $state;

    public final SdkPreferenceManager $sharedPreferencesHelper;

    public final PermissionHelper $permissionHandler;

    public final int $$changed;

    public PermissionRenderer(PaymentViewModel state, SdkPreferenceManager sharedPreferencesHelper, PermissionHelper permissionHandler, int changed) {
        this.$state = state;
        this.$sharedPreferencesHelper = sharedPreferencesHelper;
        this.$permissionHandler = permissionHandler;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags come from the stored mask with bit 0 set and are run through
        // updateChangedFlags, so each call carries the construction-time flags.
        IbanSheetKt.IbanSheet(this.$state, this.$sharedPreferencesHelper, this.$permissionHandler, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
