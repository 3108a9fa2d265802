/*
 * Re-invokes PaymentBottomSheet.ShowBottomSheet with a ScreenHost, dismiss and success callbacks,
 * a preference manager, a permission helper and an EncryptedMessageSource captured at
 * construction, packaged as a Function2 over a Composer and an int. The Integer overload unboxes
 * and forwards to the int overload, which does not read its int.
 */
package app.amount.sheet;

import material.ScreenHost;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.messages.feed.EncryptedMessageSource;
import app.ui2.PermissionHelper;

import com.core.util.SdkPreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2<Composer, Integer, Unit> {
    public final ScreenHost $state;

    public final Function0<Unit> $onDismiss;

    public final SdkPreferenceManager $sharedPreferencesHelper;

    public final PermissionHelper $permissionHandler;

    public final EncryptedMessageSource $analyticsTracker;

    public final Function0<Unit> $onSuccess;

    /**
     * A second flags word, passed to ShowBottomSheet exactly as captured.
     */
    public final int $$dirty1;

    public final int $$changed;

    public ScreenContentRenderer(ScreenHost state, Function0<Unit> onDismiss, SdkPreferenceManager sharedPreferencesHelper, PermissionHelper permissionHandler, EncryptedMessageSource analyticsTracker, Function0<Unit> onSuccess, int $dirty1, int $changed) {
        this.$state = state;
        this.$onDismiss = onDismiss;
        this.$sharedPreferencesHelper = sharedPreferencesHelper;
        this.$permissionHandler = permissionHandler;
        this.$analyticsTracker = analyticsTracker;
        this.$onSuccess = onSuccess;
        this.$$dirty1 = $dirty1;
        this.$$changed = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only $$changed gets bit 0 and goes through updateChangedFlags, while $$dirty1 is
        // forwarded unchanged, so the two masks must keep their positions in the argument list.
        PaymentBottomSheet.ShowBottomSheet(this.$state, this.$onDismiss, this.$sharedPreferencesHelper, this.$permissionHandler, this.$analyticsTracker, this.$onSuccess, this.$$dirty1, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
