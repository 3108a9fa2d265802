package verification.store;

import app.db.sqlite.SqlConnection;
import app.db.sqlite.SqlStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAllArchivesTransaction implements Function1 {

    @Override
    public final Object invoke(Object connection) {
        // Removes every row unconditionally; the statement is closed even if step throws.
        SqlStatement stmt = ((SqlConnection) connection).prepare("DELETE FROM channel_archive");
        try {
            stmt.step();
            return Unit.INSTANCE;
        } finally {
            stmt.close();
        }
    }

}
