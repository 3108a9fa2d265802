package app.chat;

import adapters.InsertAdapter;

import androidx.sqlite.SQLiteStatement;

import model.ChatBotMessage;

/**
 * Binds a ChatBotMessage to the twelve insert placeholders.
 */
public final class ChatBotInsertAdapter extends InsertAdapter {
    @Override
    public final void bindValues(SQLiteStatement sqlStatement, Object obj) {
        ChatBotMessage chatBotMessage = (ChatBotMessage) obj;
        String messageId = chatBotMessage.messageId;
        // Nullable strings are bound as SQL NULL, because text binding needs a value.
        if (messageId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindText(1, messageId);
        }
        String body = chatBotMessage.body;
        if (body == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindText(2, body);
        }
        // Int fields are widened to long and are never NULL.
        sqlStatement.bindLong(3, (long) chatBotMessage.status);
        sqlStatement.bindLong(4, (long) chatBotMessage.type);
        String timestamp = chatBotMessage.timestamp;
        if (timestamp == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindText(5, timestamp);
        }
        String mediaThumbnail = chatBotMessage.mediaThumbnail;
        if (mediaThumbnail == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(6, mediaThumbnail);
        }
        sqlStatement.bindLong(7, (long) chatBotMessage.isDownloadPending);
        String conversationJid = chatBotMessage.conversationJid;
        if (conversationJid == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindText(8, conversationJid);
        }
        sqlStatement.bindLong(9, (long) chatBotMessage.conversationType);
        String relativeFilePath = chatBotMessage.relativeFilePath;
        if (relativeFilePath == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindText(10, relativeFilePath);
        }
        String caption = chatBotMessage.caption;
        if (caption == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindText(11, caption);
        }
        sqlStatement.bindLong(12, (long) chatBotMessage.messageDirection);
    }

    @Override
    public final String insertSql() {
        // OR REPLACE makes a conflicting row, such as an existing messageId, get replaced instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `chat_bot` (`messageId`,`body`,`status`,`type`,`timestamp`,`media_thumbnail`,`isDownloadPending`,`conversationJID`,`conversationType`,`relativeFilePath`,`caption`,`messageDirection`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
