package app.chat;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import app.chatbot.ChatBotMessage;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Pages older history: up to limit rows older than timestamp, returned oldest first.
 */
public final class RecentMessageHistory implements Function1 {
    public final int $conversationType;
    public final int $limit;
    public final long $timestamp;

    public RecentMessageHistory(int conversationType, int limit, long timestamp) {
        $conversationType = conversationType;
        $timestamp = timestamp;
        $limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        int conversationType = this.$conversationType;
        long before = this.$timestamp;
        int limit = this.$limit;
        // The inner query takes the newest rows before the cutoff; the outer query turns them
        // around into ascending order. For example, with limit 3 and rows at 1, 2, 4 and 5 before
        // 6, it returns 2, 4, 5.
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM (  SELECT * FROM chat_bot Where conversationType = ? AND timestamp < ? ORDER BY timestamp DESC LIMIT ?) t1 ORDER BY timestamp ASC");
        try {
            statement.bindLong(1, (long) conversationType);
            // The cutoff is bound as a long even though the row timestamp is read as text, so the
            // comparison follows SQLite's type ordering.
            statement.bindLong(2, before);
            // A negative limit means no limit in SQLite.
            statement.bindLong(3, (long) limit);
            // Indices come from the column names because SELECT * does not fix the column order.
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
            ArrayList arrayList = new ArrayList();
            // No rows gives an empty list.
            while (statement.step()) {
                String messageId = statement.isNull(messageIdIndex) ? null : statement.getText(messageIdIndex);
                String body = statement.isNull(bodyIndex) ? null : statement.getText(bodyIndex);
                // Integer columns read SQL NULL as 0 and are narrowed to int.
                int status = (int) statement.getLong(statusIndex);
                int type = (int) statement.getLong(typeIndex);
                String timestamp = statement.isNull(timestampIndex) ? null : statement.getText(timestampIndex);
                String thumbnail = statement.isNull(thumbnailIndex) ? null : statement.getText(thumbnailIndex);
                int downloadPending = (int) statement.getLong(downloadPendingIndex);
                String jid = statement.isNull(jidIndex) ? null : statement.getText(jidIndex);
                int rowConversationType = (int) statement.getLong(conversationTypeIndex);
                String filePath = statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex);
                arrayList.add(new ChatBotMessage(messageId, body, status, type, timestamp, thumbnail, downloadPending, jid, rowConversationType, filePath, statement.isNull(captionIndex) ? null : statement.getText(captionIndex), (int) statement.getLong(directionIndex)));
            }
            return arrayList;
        } finally {
            // Always closed, including when a read fails.
            statement.close();
        }
    }
}
