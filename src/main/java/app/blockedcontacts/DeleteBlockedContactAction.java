/*
 * Given a SQLite connection, deletes the single stored contact by handing it and the connection to
 * the DAO's deletion adapter. The adapter's result is dropped and Unit is returned, so callers get
 * no count of deleted rows.
 */
package app.blockedcontacts;

import contacts.BlockedContactJid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class DeleteBlockedContactAction implements Function1 {
    public final BlockedContactsDaoImpl dao;
    public final BlockedContactJid contact;

    public DeleteBlockedContactAction(BlockedContactsDaoImpl dao, BlockedContactJid contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object arg) {
        SQLiteConnection connection = (SQLiteConnection) arg;
        this.dao.get__deletionAdapterOfBlockedContactJid().handle(connection, this.contact);
        return Unit.INSTANCE;
    }
}
