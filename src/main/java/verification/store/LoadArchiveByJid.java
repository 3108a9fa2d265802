/*
 * Looks up the channel_archive row for one jid and maps it to a ChannelArchiveEntity, or returns
 * null when no row matches.
 */
package verification.store;

import app.cache2.ChannelArchiveEntity;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

public final class LoadArchiveByJid implements Function1{

    public final String jid;

    public LoadArchiveByJid(String jid){
        this.jid = jid;
    }

    @Override
    public final Object invoke(Object connection){
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM channel_archive where channel_jid = ?");
        try {
            // A null jid binds SQL NULL, which the = comparison never matches, so the result is
            // then null.
            if(jid == null){
                statement.bindNull(1);
            }else{
                statement.bindText(1, jid);
            }

            // Columns are located by name because the query uses SELECT *, which does not fix
            // their positions in code.
            int valueIdx = SQLiteStatementUtil.getColumnIndex(statement, "channel_jid");
            int startIdIdx = SQLiteStatementUtil.getColumnIndex(statement, "startId");
            int endIdIdx = SQLiteStatementUtil.getColumnIndex(statement, "endId");

            ChannelArchiveEntity result = null;
            // Only the first row is read; any further rows with the same jid are ignored.
            if (statement.step()) {
                // Each SQL NULL stays a Java null instead of being read as text.
                String jidVal = statement.isNull(valueIdx) ? null : statement.getText(valueIdx);
                String startVal = statement.isNull(startIdIdx) ? null : statement.getText(startIdIdx);
                String endVal = statement.isNull(endIdIdx) ? null : statement.getText(endIdIdx);
                result = new ChannelArchiveEntity(jidVal, startVal, endVal);
            }
            return result;
        } finally {
            // Closing in finally runs whether a row was found, none was found, or reading threw.
            statement.close();
        }
    }
}
