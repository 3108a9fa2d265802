/*
 * Wraps a Function0 together with a variant number and runs the wrapped function whenever it is
 * invoked, returning Unit.
 */
package app.amount.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0<Unit> {
    public final int $variant;

    public final Function0 $action;

    /**
     * The function comes first and the variant second, the reverse of the field order.
     */
    public ConditionalAction(Function0 function0, int variant) {
        this.$variant = variant;
        this.$action = function0;
    }

    /**
     * Invokes [$action]; both variants behave the same.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        switch (this.$variant) {
            case 0: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.$action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
