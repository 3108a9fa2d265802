/*
 * Given a SQLite connection, inserts the whole contacts list through the DAO's insertion adapter
 * on that connection and returns Unit. The write therefore joins whatever transaction the caller
 * opened on that connection.
 */
package app.blockedcontacts;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class BlockedContactListWriter implements Function1 {
    public final BlockedContactsDaoImpl dao;
    public final ArrayList contacts;

    public BlockedContactListWriter(BlockedContactsDaoImpl dao, ArrayList contacts) {
        this.dao = dao;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object arg) {
        SQLiteConnection connection = (SQLiteConnection) arg;
        this.dao.get__insertionAdapterOfBlockedContactJid().insert(connection, this.contacts);
        return Unit.INSTANCE;
    }
}
