/*
 * Adapts a one-argument callback into a function that ignores its own argument and always passes
 * the stored item instead.
 */
package app.contactlist.holders;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewFunction implements Function1 {
    public final Function1 callback;
    public final Object item;

    public ViewFunction(Object obj, Function1 function1) {
        this.callback = function1;
        this.item = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Whatever the caller passes is discarded. The callback's result is returned unchanged.
        return this.callback.invoke(this.item);
    }
}
