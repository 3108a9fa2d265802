/*
 * Inserts one archive entity on the connection Room supplies, using the DAO's shared insert
 * adapter.
 */
package verification.store;

import app.cache2.ChannelArchiveEntity;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class InsertArchiveTransaction implements Function1 {

    public final ChannelArchiveEntity archive;
    public final ChannelArchiveDaoImpl dao;

    public InsertArchiveTransaction(ChannelArchiveDaoImpl dao, ChannelArchiveEntity archive) {
        this.dao = dao;
        this.archive = archive;
    }

    @Override
    public final Object invoke(Object connection) {
        // The adapter binds the entity into its INSERT OR REPLACE query; null is returned because
        // storeRecord ignores the result.
        dao.insertAdapter.insert((SQLiteConnection) connection, archive);
        return null;
    }
}
