/*
 * Function0 carrying an owner and an index set once in the constructor; invoke is native and
 * returns an Object.
 */
package places;

import velvilix.Loader;

public final class IndexedSupplierAlt implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final Object owner;

    // Registers the native method bodies of this class.
    static {
        Loader.l(-743864256);
    }

    public IndexedSupplierAlt(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final native Object invoke();
}
