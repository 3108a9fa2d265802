/*
 * Acts as a Function1 whose argument and target types depend on kind. For the database use, target
 * is the pack id String and the argument is a SQLiteConnection; otherwise, target is the socket
 * service and the argument is an Object array. getPackNameById builds it with kind 0.
 */
package app.sticker.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService;

import kotlin.jvm.functions.Function1;

public final class PackNameQuery implements Function1 {
    public final int kind;
    /**
     * Cast by invoke to a String or to the socket service depending on kind, so pairing the wrong
     * kind and target throws ClassCastException.
     */
    public final Object target;

    public PackNameQuery(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 looks up a pack name by id; any other kind hands the arguments to the socket service.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                SQLiteStatement statement = ((SQLiteConnection) argument).prepare("SELECT name FROM stickers_pack where id = ? LIMIT 1");
                String id = (String) this.target;
                try {
                    if (id == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, id);
                    }
                    // Column index 0 is the only selected column; a missing pack and a NULL name
                    // both give null.
                    return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                } finally {
                    statement.close();
                }
            }
            default:
                return ((VelvilixAISocketService) this.target).handleChatBotResponse((Object[]) argument);
        }
    }
}
