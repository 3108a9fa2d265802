/*
 * One Function0 class serves two callbacks, chosen by classId. Value 0 treats target as a
 * LinkAccountBottomSheet and starts linking with true. Any other value treats it as a HomeActivity
 * and opens KycActivity.
 */
package app.bank.callbacks;

import android.content.Intent;

import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet;
import com.galtero.sdk.ui.navigation.HomeActivity;
import com.galtero.sdk.ui.registration.completeProfile.KycActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetAction implements Function0 {
    public final int classId;
    public final Object target;

    public BottomSheetAction(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        // The target's runtime type must match classId, or the cast throws ClassCastException when
        // invoked.
        switch (this.classId) {
            case 0:
                ((LinkAccountBottomSheet) obj).startLinking(true);
                return Unit.INSTANCE;
            default:
                int i = HomeActivity.instanceCounter;
                HomeActivity homeActivity = (HomeActivity) obj;
                homeActivity.startActivity(new Intent(homeActivity, KycActivity.class));
                return Unit.INSTANCE;
        }
    }
}
