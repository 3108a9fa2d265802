package sharedtasks;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Room write block that takes one string argument; kind 1 deletes the stickers of one pack, kind 2
 * marks a pack downloaded, kind 3 deletes a favourite sticker by its local path.
 */
public final class StringArgTask implements Function1 {
    public final String argument;
    public final int kind;

    public StringArgTask(String argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 1:
            case 2:
            case 3: {
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare(this.kind == 1 ? "DELETE FROM stickers WHERE packId = ?"
                        : this.kind == 2 ? "UPDATE stickers_pack SET isDownloaded = 1 WHERE id = ?"
                        : "DELETE FROM stickers WHERE packId = 'favorite' AND iconStoragePath = ?");
                try {
                    if (this.argument == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, this.argument);
                    }
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            default:
                throw new AssertionError(this.kind);
        }
    }
}
