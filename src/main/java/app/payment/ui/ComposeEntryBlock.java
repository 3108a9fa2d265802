/*
 * Restart block that replays ClickableContent for one bank entry and its click callback, using the
 * Composer passed as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.payments.dto.BanksModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeEntryBlock implements Function2 {
    public final BanksModel bank;
    public final Function0 onClick;
    public final int changed;

    public ComposeEntryBlock(BanksModel banksModel, Function0 function0, int i) {
        this.bank = banksModel;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags. The Integer
        // argument is not used beyond its cast.
        ScreenKt.ClickableContent(this.bank, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
