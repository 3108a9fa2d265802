/*
 * Function chosen by a type code. Code 0 accepts a positioner and only returns Unit, while any
 * other code returns the key of a navigation entry.
 */
package app.ui.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.navigation2.NavigationEntry;

import layout.MeasuredItem;

public final class MessageSelectionFunction implements Function1 {
    public final int type;

    public MessageSelectionFunction(int n) {
        this.type = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.type;
        return switch (n) {
            case 0 -> {
                // The cast still throws ClassCastException if a different object is passed.
                MeasuredItem.Positioner positioner = (MeasuredItem.Positioner)object;
                yield Unit.INSTANCE;
            }
            default -> {
                NavigationEntry navigationEntry = (NavigationEntry)object;
                yield navigationEntry.key;
            }
        };
    }
}
