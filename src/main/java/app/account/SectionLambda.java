/*
 * Replays ScreenFooterKt.ScreenFooter with a captured KYC detail state, modifier and state-change
 * callback whenever a Composer is supplied.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kyc.KycDetailUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final KycDetailUiState state;
    public final Modifier modifier;
    public final Function1 onStateChange;
    public final int changed;

    public SectionLambda(KycDetailUiState state, Modifier modifier, Function1 onStateChange, int changed) {
        this.state = state;
        this.modifier = modifier;
        this.onStateChange = onStateChange;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer argument matters; the Integer is cast and dropped.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in the low bit forces the replayed footer to recompose; updateChangedFlags then
        // adjusts the mask before it reaches ScreenFooter, which takes no defaults mask.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreenFooterKt.ScreenFooter(this.state, this.modifier, this.onStateChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
