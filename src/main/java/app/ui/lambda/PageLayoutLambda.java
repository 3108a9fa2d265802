/*
 * Placement callback that places the captured measured item at offset 0,0 through the positioner
 * it receives. It uses place rather than the relative variant used in the multi-type action.
 */
package app.ui.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.MeasuredItem;

public final class PageLayoutLambda implements Function1 {
    public final MeasuredItem measuredItem;

    public PageLayoutLambda(MeasuredItem measuredItem) {
        this.measuredItem = measuredItem;
    }

    @Override
    public final Object invoke(Object obj) {
        MeasuredItem.Positioner positioner = (MeasuredItem.Positioner)obj;
        MeasuredItem.Positioner.place(positioner, this.measuredItem, 0, 0);
        return Unit.INSTANCE;
    }
}
