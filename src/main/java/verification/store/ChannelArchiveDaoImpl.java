/*
 * Implements the verification store over the channel_archive table, with one Function1 object per
 * SQL action run through Room's DBUtil on the given database. Reads ask for a read-only connection
 * outside a transaction. Writes ask for a writable connection inside a transaction. storeRecord
 * passes this DAO to its transaction so the one insert adapter is reused. clearAll is the only
 * suspending call and returns either the coroutine result or the suspension marker.
 */
package verification.store;

import app.cache2.ChannelArchiveEntity;
import com.data.local.VelvilixDatabase_Impl;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChannelArchiveDaoImpl implements VerificationStore {
    public final VelvilixDatabase_Impl database;
    /**
     * Created once per DAO and reached by InsertArchiveTransaction through its dao reference.
     */
    public final ChannelArchiveInsertAdapter insertAdapter;

    public ChannelArchiveDaoImpl(VelvilixDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ChannelArchiveInsertAdapter();
    }

    @Override
    public ChannelArchiveEntity findSession(String jid) {
        // Returns null when no row matches; a null jid binds SQL NULL, which the = comparison
        // never matches, so that case also returns null.
        return (ChannelArchiveEntity) DBUtil.performBlocking(
                database,
                true,
                false,
                new LoadArchiveByJid(jid)
        );
    }

    @Override
    public void clearSession(String jid) {
        DBUtil.performBlocking(
                database,
                false,
                true,
                new DeleteArchiveByJidTransaction(jid)
        );
    }

    @Override
    public void saveSession(String endId, String jid) {
        // Updates only endId of an existing row; if no row has this jid, nothing changes and no
        // row is created.
        DBUtil.performBlocking(
                database,
                false,
                true,
                new UpdateEndIdTransaction(endId, jid)
        );
    }

    @Override
    public ChannelArchiveEntity loadSession(String jid) {
        // Runs the same query and mapping as findSession, through the separate QueryArchiveByJid
        // class.
        return (ChannelArchiveEntity) DBUtil.performBlocking(
                database,
                true,
                false,
                new QueryArchiveByJid(jid)
        );
    }

    @Override
    public void storeRecord(ChannelArchiveEntity archive) {
        // Writes through INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
        // instead of raising an error.
        DBUtil.performBlocking(
                database,
                false,
                true,
                new InsertArchiveTransaction(this, archive)
        );
    }

    @Override
    public void updateRecord(String startId, String jid) {
        // Works like saveSession but for startId, and likewise never creates a missing row.
        DBUtil.performBlocking(
                database,
                false,
                true,
                new UpdateStartIdTransaction(startId, jid)
        );
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteAllArchivesTransaction(), continuation);
    }

}
