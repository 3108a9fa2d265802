/*
 * No-argument Kotlin function with a native invoke, carrying a target object and an int index that
 * are set in the constructor.
 */
package app.chat.tasks;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int index;
    public final Object target;

    static {
        Loader.l(-1017869777);
    }

    public ValueSupplier(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();
}
