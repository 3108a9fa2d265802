package app.amount.sheet;

import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action whose target type depends on the variant; a mismatched target throws ClassCastException.
 */
public final class ScanAndPayAction implements Function0<Unit> {
    public final int $variant;

    public final Object $target;

    public ScanAndPayAction(Object target, int variant) {
        this.$variant = variant;
        this.$target = target;
    }

    /**
     * Variant 0 invokes the [Function0] in [$target]; any other variant
     * navigates back from the [ScanAndPayFragment] in [$target].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        switch (this.$variant) {
            case 0: {
                ((Function0) this.$target).invoke();
                return Unit.INSTANCE;
            }
            default:
                ((ScanAndPayFragment) this.$target).navigateBack();
                return Unit.INSTANCE;
        }
    }
}
