/*
 * Reads every row of blocked_contacts from a given SQLite connection and returns them as a list of
 * BlockedContactJid, one per row. The query has no ORDER BY, so the order is whatever SQLite
 * yields. An empty table gives an empty list.
 */
package app.blockedcontacts;

import java.util.ArrayList;

import contacts.BlockedContactJid;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class LoadBlockedContactsQuery implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        try {
            SQLiteStatement statement = ((SQLiteConnection) arg).prepare("SELECT * FROM blocked_contacts");
            try {
                // The index is resolved once, before stepping; if the result has no contact_jid
                // column, this throws before any row is read.
                int contactJidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contact_jid");
                ArrayList arrayList = new ArrayList();
                while (statement.step()) {
                    // A NULL column becomes a null jid instead of failing.
                    String jid = statement.isNull(contactJidIndex) ? null : statement.getText(contactJidIndex);
                    arrayList.add(new BlockedContactJid(jid));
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
