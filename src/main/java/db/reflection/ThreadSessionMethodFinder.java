/*
 * Reflectively looks up SQLiteDatabase's declared getThreadSession method and makes it accessible,
 * returning null if the lookup or setAccessible throws.
 */
package db.reflection;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class ThreadSessionMethodFinder implements Function0 {
    @Override
    public final Object invoke() {
        Method reflected = null;
        try {
            Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return reflected;
        }
    }
}
