/*
 * Kotlin one-argument function that turns a boxed Integer into its decimal string, so 42 becomes
 * "42". A null argument fails on intValue, and a non-Integer argument fails on the cast.
 */
package app.call;

import kotlin.jvm.functions.Function1;

public final class IntToStringMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return String.valueOf(((Integer) obj).intValue());
    }
}
