/*
 * Given a SQLite connection, inserts one UserStatus through the repository's insertAdapter, the
 * INSERT OR IGNORE variant. A status that would break a profile_status constraint is skipped
 * rather than replacing the stored row. Returns Unit.
 */
package app.blockedcontacts;

import contacts.UserStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class InsertProfileStatusAction implements Function1 {
    public final ProfileStatusRepository repository;
    public final UserStatus status;

    public InsertProfileStatusAction(ProfileStatusRepository repository, UserStatus status) {
        this.repository = repository;
        this.status = status;
    }

    @Override
    public final Object invoke(Object arg) {
        SQLiteConnection connection = (SQLiteConnection) arg;
        this.repository.insertAdapter.insert(connection, this.status);
        return Unit.INSTANCE;
    }
}
