/*
 * Runs a caller-built SQL statement on a given SQLite connection. Each element of args is bound in
 * list order to placeholders 1, 2, 3 and so on, then the statement is stepped once and Unit is
 * returned. ProfileStatusRepository.deleteStatuses builds the sql with one placeholder per list
 * element, so the counts match.
 */
package app.blockedcontacts;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteInListQuery implements Function1 {
    public final String sql;
    public final ArrayList args;

    public DeleteInListQuery(String sql, ArrayList args) {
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
                // For args ["a", null, "b"] this binds text a to 1, NULL to 2 and text b to 3. A
                // NULL inside an IN list matches no row.
                while (it.hasNext()) {
                    String title = (String) it.next();
                    if (title == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindText(i, title);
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
