package app.chat;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import app.chatbot.ChatBotMessage;

/**
 * Binds a ChatBotMessage to the twelve insert placeholders.
 */
public final class ChatBotInsertAdapter extends EntityInsertAdapter {
    @Override
    protected final void bind(SQLiteStatement sqlStatement, Object obj) {
        ChatBotMessage chatBotMessage = (ChatBotMessage) obj;
        String messageId = chatBotMessage.getMessageId();
        // Nullable strings are bound as SQL NULL, because text binding needs a value.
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
        // Int fields are widened to long and are never NULL.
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
    }

    @Override
    protected final String createQuery() {
        // OR REPLACE makes a conflicting row, such as an existing messageId, get replaced instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `chat_bot` (`messageId`,`body`,`status`,`type`,`timestamp`,`media_thumbnail`,`isDownloadPending`,`conversationJID`,`conversationType`,`relativeFilePath`,`caption`,`messageDirection`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
