package app.chat;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Returns the type of the newest message in a conversation type.
 */
public final class LatestMessageType implements Function1 {
    public final int $conversationType;

    public LatestMessageType(int i) {
        $conversationType = i;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT type FROM chat_bot WHERE conversationType = ? ORDER BY timestamp DESC LIMIT 1");
        try {
            statement.bindLong(1, (long) $conversationType);
            // No matching row gives 0, which cannot be told apart from a stored type of 0.
            int type = statement.step() ? (int) statement.getLong(0) : 0;
            return Integer.valueOf(type);
        } finally {
            statement.close();
        }
    }
}
