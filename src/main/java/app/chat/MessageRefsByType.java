package app.chat;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.chatbot.VelvilixChatBotAttachmentModelDTO;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Lists id, file path, thumbnail and body for messages matching both conversation type and message
 * type.
 */
public final class MessageRefsByType implements Function1 {
    public final int $conversationType;
    public final int $type;

    public MessageRefsByType(int conversationType, int type) {
        $conversationType = conversationType;
        $type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        int conversationType = this.$conversationType;
        int type = this.$type;
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT messageId, relativeFilePath, media_thumbnail, body FROM chat_bot WHERE conversationType = ? AND type = ?");
        try {
            statement.bindLong(1, (long) conversationType);
            statement.bindLong(2, (long) type);
            ArrayList arrayList = new ArrayList();
            // The explicit column list fixes the positions 0 to 3 used below. No matches gives an
            // empty list, never null.
            while (statement.step()) {
                // Each column is kept as null when the SQL value is NULL.
                arrayList.add(new VelvilixChatBotAttachmentModelDTO(statement.isNull(0) ? null : statement.getText(0), statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
