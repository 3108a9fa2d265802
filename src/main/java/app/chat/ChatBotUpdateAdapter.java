package app.chat;

import adapters.UpdateAdapter;

import androidx.sqlite.SQLiteStatement;

import model.ChatBotMessage;

/**
 * Binds a ChatBotMessage for a full-row update keyed by messageId.
 */
public final class ChatBotUpdateAdapter extends UpdateAdapter {
    @Override
    public final void bindValues(SQLiteStatement sqlStatement, Object obj) {
        ChatBotMessage chatBotMessage = (ChatBotMessage) obj;
        String messageId = chatBotMessage.messageId;
        // Strings that are null are bound as SQL NULL.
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
        // The WHERE clause matches on the message id again.
        String whereMessageId = chatBotMessage.messageId;
        // A null id binds NULL, and since "= NULL" never matches in SQL, no row is updated.
        if (whereMessageId == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindText(13, whereMessageId);
        }
    }

    @Override
    public final String updateSql() {
        // OR ABORT makes a constraint conflict fail the statement. Updating a messageId that does
        // not exist changes no rows and raises no error.
        return "UPDATE OR ABORT `chat_bot` SET `messageId` = ?,`body` = ?,`status` = ?,`type` = ?,`timestamp` = ?,`media_thumbnail` = ?,`isDownloadPending` = ?,`conversationJID` = ?,`conversationType` = ?,`relativeFilePath` = ?,`caption` = ?,`messageDirection` = ? WHERE `messageId` = ?";
    }
}
