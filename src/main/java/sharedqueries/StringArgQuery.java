package sharedqueries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Room query block that takes one string argument; kind 1 reads a sticker's stored URL by its id.
 */
public final class StringArgQuery implements Function1 {
    public final String argument;
    public final int kind;

    public StringArgQuery(String argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 1: {
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT stickerUrl FROM stickers where id = ?");
                try {
                    if (this.argument == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, this.argument);
                    }
                    if (!statement.step() || statement.isNull(0)) {
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.");
                    }
                    return statement.getText(0);
                } finally {
                    statement.close();
                }
            }
            default:
                throw new AssertionError(this.kind);
        }
    }
}
