package app.chat;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import app.chatbot.ChatBotMessage;

import kotlin.jvm.functions.Function1;

/**
 * Reads the newest chat_bot row for one conversation type, or returns null when no row matches.
 */
public final class LatestMessageByType implements Function1 {
    public final int $conversationType;

    public LatestMessageByType(int i) {
        $conversationType = i;
    }

    @Override
    public final Object invoke(Object obj) {
        String caption = null;
        // Newest first with LIMIT 1 so a single step gives the latest row. Timestamp is read back
        // as text, so the ordering follows how SQLite compares the stored values.
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM chat_bot WHERE conversationType = ? ORDER BY timestamp DESC LIMIT 1");
        try {
            statement.bindLong(1, (long) $conversationType);
            // Column positions are looked up by name because SELECT * does not fix the column
            // order.
            int messageIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "messageId");
            int bodyIndex = SQLiteStatementUtil.getColumnIndex(statement, "body");
            int statusIndex = SQLiteStatementUtil.getColumnIndex(statement, "status");
            int typeIndex = SQLiteStatementUtil.getColumnIndex(statement, "type");
            int timestampIndex = SQLiteStatementUtil.getColumnIndex(statement, "timestamp");
            int thumbnailIndex = SQLiteStatementUtil.getColumnIndex(statement, "media_thumbnail");
            int downloadPendingIndex = SQLiteStatementUtil.getColumnIndex(statement, "isDownloadPending");
            int jidIndex = SQLiteStatementUtil.getColumnIndex(statement, "conversationJID");
            int conversationTypeIndex = SQLiteStatementUtil.getColumnIndex(statement, "conversationType");
            int filePathIndex = SQLiteStatementUtil.getColumnIndex(statement, "relativeFilePath");
            int captionIndex = SQLiteStatementUtil.getColumnIndex(statement, "caption");
            int directionIndex = SQLiteStatementUtil.getColumnIndex(statement, "messageDirection");
            ChatBotMessage chatBotMessage = null;
            if (statement.step()) {
                // Text columns check for SQL NULL so that null is kept rather than converted.
                String messageId = statement.isNull(messageIdIndex) ? null : statement.getText(messageIdIndex);
                String body = statement.isNull(bodyIndex) ? null : statement.getText(bodyIndex);
                // Integer columns are read directly, and SQL NULL comes back as 0; values are
                // narrowed to int.
                int status = (int) statement.getLong(statusIndex);
                int type = (int) statement.getLong(typeIndex);
                String timestamp = statement.isNull(timestampIndex) ? null : statement.getText(timestampIndex);
                String thumbnail = statement.isNull(thumbnailIndex) ? null : statement.getText(thumbnailIndex);
                int downloadPending = (int) statement.getLong(downloadPendingIndex);
                String jid = statement.isNull(jidIndex) ? null : statement.getText(jidIndex);
                int conversationType = (int) statement.getLong(conversationTypeIndex);
                String filePath = statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex);
                if (!statement.isNull(captionIndex)) {
                    caption = statement.getText(captionIndex);
                }
                chatBotMessage = new ChatBotMessage(messageId, body, status, type, timestamp, thumbnail, downloadPending, jid, conversationType, filePath, caption, (int) statement.getLong(directionIndex));
            }
            return chatBotMessage;
        } finally {
            // Always closed, including when a read throws, so the statement is not leaked.
            statement.close();
        }
    }
}
