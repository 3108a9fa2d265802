/*
 * Runs one of two callbacks chosen by kind. Kind 0 treats its argument as a SQLite connection and
 * reports whether the jid held in target is in blocked_contacts. Any other kind passes a clicked
 * View to NewContactDetailsActivity.onContactViewClicked, with target as the activity. The
 * argument and target types must fit the kind, or the casts throw.
 */
package app.blockedcontacts;

import android.view.View;

import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class BlockedContactCheck implements Function1 {
    /**
     * 0 selects the blocked-contact lookup; every other value selects the click forwarder.
     */
    public final int kind;
    public final Object target;

    public BlockedContactCheck(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.kind) {
                case 0:
                    SQLiteStatement statement = ((SQLiteConnection) arg).prepare("select 1 from blocked_contacts where contact_jid=? limit 1");
                    String jid = (String) this.target;
                    try {
                        if (jid == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, jid);
                        }
                        // The query selects the literal 1, so a matching row yields 1 and no row
                        // yields 0. A null jid binds NULL, which an equality test never matches,
                        // so it also yields 0.
                        return statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        // Closing in finally frees the statement even when binding or stepping
                        // throws.
                        statement.close();
                    }
                default:
                    return NewContactDetailsActivity.onContactViewClicked((NewContactDetailsActivity) this.target, (View) arg);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
