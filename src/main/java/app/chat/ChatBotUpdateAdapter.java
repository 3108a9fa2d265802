package app.chat;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

import app.chatbot.ChatBotMessage;

/**
 * Binds a ChatBotMessage for a full-row update keyed by messageId.
 */
public final class ChatBotUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    protected final void bind(SQLiteStatement sqlStatement, Object obj) {
        ChatBotMessage chatBotMessage = (ChatBotMessage) obj;
        String messageId = chatBotMessage.getMessageId();
        // Strings that are null are bound as SQL NULL.
        if (messageId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindText(1, messageId);
        }
        String body = chatBotMessage.getBody();
        if (body == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindText(2, body);
        }
        sqlStatement.bindLong(3, (long) chatBotMessage.getStatus());
        sqlStatement.bindLong(4, (long) chatBotMessage.getType());
        String timestamp = chatBotMessage.getTimeStamp();
        if (timestamp == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindText(5, timestamp);
        }
        String mediaThumbnail = chatBotMessage.getMediaThumbnail();
        if (mediaThumbnail == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindText(6, mediaThumbnail);
        }
        sqlStatement.bindLong(7, (long) chatBotMessage.getFileTransferStatus());
        String conversationJid = chatBotMessage.getConversationJID();
        if (conversationJid == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindText(8, conversationJid);
        }
        sqlStatement.bindLong(9, (long) chatBotMessage.getConversationType());
        String relativeFilePath = chatBotMessage.getFilePath();
        if (relativeFilePath == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindText(10, relativeFilePath);
        }
        String caption = chatBotMessage.getMessageCaption();
        if (caption == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindText(11, caption);
        }
        sqlStatement.bindLong(12, (long) chatBotMessage.getMessageDirection());
        // The WHERE clause matches on the message id again.
        String whereMessageId = chatBotMessage.getMessageId();
        // A null id binds NULL, and since "= NULL" never matches in SQL, no row is updated.
        if (whereMessageId == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindText(13, whereMessageId);
        }
    }

    @Override
    protected final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. Updating a messageId that does
        // not exist changes no rows and raises no error.
        return "UPDATE OR ABORT `chat_bot` SET `messageId` = ?,`body` = ?,`status` = ?,`type` = ?,`timestamp` = ?,`media_thumbnail` = ?,`isDownloadPending` = ?,`conversationJID` = ?,`conversationType` = ?,`relativeFilePath` = ?,`caption` = ?,`messageDirection` = ? WHERE `messageId` = ?";
    }
}
