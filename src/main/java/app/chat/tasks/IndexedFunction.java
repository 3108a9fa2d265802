/*
 * One-argument Kotlin function whose invoke is native; it carries a target object and an int
 * index, both fixed at construction, for that native code to use.
 */
package app.chat.tasks;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class IndexedFunction implements Function1 {
    public final int index;
    public final Object target;

    static {
        Loader.l(-1887473575);
    }

    public IndexedFunction(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
