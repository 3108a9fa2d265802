package app.chat;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Removes every chat_bot row of one conversation type.
 */
public final class DeleteMessagesByType implements Function1 {
    public final int $conversationType;

    public DeleteMessagesByType(int i) {
        $conversationType = i;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM chat_bot WHERE conversationType = ?");
        try {
            statement.bindLong(1, (long) $conversationType);
            // A single step runs the DELETE; deleting no rows is not an error.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
