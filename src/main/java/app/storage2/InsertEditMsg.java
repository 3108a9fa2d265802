/*
 * Inserts or replaces one EditMessageId row through the owning DAO's shared insert adapter,
 * running inside the DAO's blocking write transaction.
 */
package app.storage2;

import com.app.velvilix.conversation.main.editmessage.EditMessageId;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class InsertEditMsg implements Function1 {
    public final EditMsgDaoImpl dao;
    public final EditMessageId editMessageId;

    public InsertEditMsg(EditMsgDaoImpl editMsgDao, EditMessageId editMessageId) {
        this.dao = editMsgDao;
        this.editMessageId = editMessageId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object _connection) {
        SQLiteConnection connection = (SQLiteConnection) _connection;
        dao.insertAdapter.insert(connection, editMessageId);
        // The result is unused by registerListener, so null stands for no value.
        return null;
    }
}
