/*
 * Fetches the channel_archive row for one jid as a ChannelArchiveEntity, or null if none matches,
 * with the same query and mapping as LoadArchiveByJid.
 */
package verification.store;

import app.cache2.ChannelArchiveEntity;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

public final class QueryArchiveByJid implements Function1 {

    public final String jid;

    public QueryArchiveByJid(String jid) {
        this.jid = jid;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM channel_archive where channel_jid = ?");
        try {
            // A null jid binds SQL NULL, which never equals any channel_jid, so no row comes back.
            if (jid == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, jid);
            }
            // Column positions are looked up by name, since SELECT * leaves their order up to the
            // table.
            int valueIdx = SQLiteStatementUtil.getColumnIndex(statement, "channel_jid");
            int startIdIdx = SQLiteStatementUtil.getColumnIndex(statement, "startId");
            int endIdIdx = SQLiteStatementUtil.getColumnIndex(statement, "endId");
            ChannelArchiveEntity result = null;
            // step returns false when there is no row, so result stays null; only the first
            // matching row is mapped.
            if (statement.step()) {
                // isNull is checked first so that NULL columns become Java nulls instead of text.
                String jidVal = statement.isNull(valueIdx) ? null : statement.getText(valueIdx);
                String startVal = statement.isNull(startIdIdx) ? null : statement.getText(startIdIdx);
                String endVal = statement.isNull(endIdIdx) ? null : statement.getText(endIdIdx);
                result = new ChannelArchiveEntity(jidVal, startVal, endVal);
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
