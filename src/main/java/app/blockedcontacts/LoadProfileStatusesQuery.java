/*
 * Reads all profile_status rows from a given SQLite connection into a list of UserStatus, each
 * holding a title and a created value. Rows are sorted by created from largest to smallest:
 * created values 100, 300 and 200 come back as 300, 200, 100.
 */
package app.blockedcontacts;

import java.util.ArrayList;

import contacts.UserStatus;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class LoadProfileStatusesQuery implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        try {
            SQLiteStatement statement = ((SQLiteConnection) arg).prepare("SELECT * FROM profile_status ORDER BY created DESC");
            try {
                // Both indexes are looked up by name once, before the first step, and throw if a
                // column is absent.
                int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created");
                ArrayList arrayList = new ArrayList();
                while (statement.step()) {
                    // Only the title is null-checked; created is read straight as a long.
                    String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                    long created = statement.getLong(createdIndex);
                    arrayList.add(new UserStatus(title, created));
                }
                return arrayList;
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
