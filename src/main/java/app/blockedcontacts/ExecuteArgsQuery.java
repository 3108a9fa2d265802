/*
 * Executes a caller-supplied SQL statement on a given SQLite connection, filling its positional
 * parameters from args, then returns Unit. It steps only once, so any rows the statement produces
 * are not read.
 */
package app.blockedcontacts;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ExecuteArgsQuery implements Function1 {
    public final String sql;
    public final ArrayList args;

    public ExecuteArgsQuery(String sql, ArrayList args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            ArrayList arrayList = this.args;
            SQLiteStatement statement = ((SQLiteConnection) arg).prepare(this.sql);
            try {
                Iterator it = arrayList.iterator();
                int i = 1;
                // Parameter indexes start at 1, so with two args the first binds to 1 and the
                // second to 2. Null elements bind NULL rather than text.
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (str == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindText(i, str);
                    }
                    i++;
                }
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
