/*
 * Copies the value string of a captured UserIbanDetails to the clipboard through
 * ShareUtilsKt.copyToClipboard, using the captured context, each time it is invoked.
 */
package app.amount.sheet;

import android.content.Context;

import app.account.model.UserIbanDetails;
import app.ui3.ShareUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareAction implements Function0<Unit> {
    public final Context $context;
    public final UserIbanDetails $shareData;

    public ShareAction(Context context, UserIbanDetails shareData) {
        this.$context = context;
        this.$shareData = shareData;
    }

    /**
     * Copies the value of [$shareData] to the clipboard.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        String value = this.$shareData.getValue();
        ShareUtilsKt.copyToClipboard(this.$context, value);
        return Unit.INSTANCE;
    }
}
