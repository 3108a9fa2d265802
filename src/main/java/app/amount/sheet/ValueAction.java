package app.amount.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action whose target type depends on the variant; a mismatched target throws ClassCastException.
 */
public final class ValueAction implements Function0<Unit> {
    public final int $variant;

    public final Object $target;

    public ValueAction(Object target, int variant) {
        this.$variant = variant;
        this.$target = target;
    }

    /**
     * Variant 0 sets the [MutableState] in [$target] to 0; any other variant
     * invokes the [Function0] in [$target].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        switch (this.$variant) {
            case 0:
                ((MutableState) this.$target).setValue(0);
                return Unit.INSTANCE;
            default: {
                ((Function0) this.$target).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
