/*
 * Restart block for AccountListSection. It keeps the modifier, the account list, the per-item
 * content lambda, the selected payout source and the selection callback from one call. When
 * invoked, it replays that call with the Composer it is given.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.payments.dto.PayoutSourceModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBankListBlock implements Function2 {
    public final Modifier modifier;
    public final List accounts;
    public final Function2 itemContent;
    public final PayoutSourceModel selectedSource;
    public final Function1 onSourceSelected;
    /**
     * Change flags of the original call; invoke sets their lowest bit and passes the result
     * through updateChangedFlags.
     */
    public final int changed;

    public ComposeBankListBlock(Modifier modifier, List list, Function2 function2, PayoutSourceModel payoutSourceModel, Function1 function1, int i) {
        this.modifier = modifier;
        this.accounts = list;
        this.itemContent = function2;
        this.selectedSource = payoutSourceModel;
        this.onSourceSelected = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        PaymentAccountSections.AccountListSection(this.modifier, this.accounts, this.itemContent, this.selectedSource, this.onSourceSelected, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
