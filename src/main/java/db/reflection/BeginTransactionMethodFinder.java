/*
 * Reflectively finds a beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
 * method declared on the return type of the method stored in
 * BackupServiceBase.threadSessionMethod.
 */
package db.reflection;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class BeginTransactionMethodFinder implements Function0 {
    @Override
    public final Object invoke() {
        Method result = null;
        try {
            Method m = (Method) BackupServiceBase.threadSessionMethod.getValue();
            // If that stored method is null the result stays null; any lookup failure is caught
            // and also gives null.
            Method beginTransaction = m != null ? m.getReturnType().getDeclaredMethod("beginTransaction",
                    new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class}) : result;
            result = beginTransaction;
        } catch (Throwable th) {

        }
        return result;
    }
}
