/*
 * Replays HeaderContent.render for a captured KYC detail state whenever it is invoked with a
 * Composer.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kyc.KycDetailUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderLambda implements Function2 {
    public final KycDetailUiState state;
    public final int changed;

    public HeaderLambda(KycDetailUiState state, int changed) {
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit forces this replay to run even if the state is unchanged; the Integer
        // argument is unboxed above and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HeaderContent.render(this.state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
