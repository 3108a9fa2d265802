/*
 * Returns a new empty ArrayList on every call, so no two callers share a list.
 */
package app.settings;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ArrayListSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ArrayList();
    }
}
