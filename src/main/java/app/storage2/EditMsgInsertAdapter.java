/*
 * Binds an EditMessageId entity's three fields to Room's insert statement for edit_messages_ids.
 */
package app.storage2;

import androidx.room.EntityInsertAdapter;

import com.app.velvilix.conversation.main.editmessage.EditMessageId;

import androidx.sqlite.SQLiteStatement;

public final class EditMsgInsertAdapter extends EntityInsertAdapter {
    public EditMsgInsertAdapter() {
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        EditMessageId entity = (EditMessageId) value;
        // Null ids are bound as SQL NULL instead of text. The bind indexes 1 to 3 follow the
        // column order in createQuery.
        if (entity.getEditMsgId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getEditMsgId());
        }
        if (entity.getLastEditMsgId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getLastEditMsgId());
        }
        statement.bindLong(3, entity.getMsgTime());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert with a conflicting key overwrite the existing row instead of
        // failing.
        return "INSERT OR REPLACE INTO `edit_messages_ids` (`editMsgId`,`lastEditMsgId`,`msgTime`) VALUES (?,?,?)";
    }
}
