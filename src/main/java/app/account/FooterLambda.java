/*
 * Replays NavStepComposables.renderStep for one captured KycStepInfo whenever it is handed a
 * Composer.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kyc.KycStepInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FooterLambda implements Function2 {
    public final KycStepInfo stepInfo;
    public final int changed;

    public FooterLambda(KycStepInfo stepInfo, int changed) {
        this.stepInfo = stepInfo;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Adding the low bit forces the redraw even if the step info is unchanged; the Integer
        // argument is only unboxed above and its value dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NavStepComposables.renderStep(this.stepInfo, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
