/*
 * Binds a UserStatus into Room's INSERT OR IGNORE on profile_status: title goes to the first
 * placeholder and created to the second, matching the column list order. A row that would break a
 * table constraint is skipped.
 */
package app.blockedcontacts;

import contacts.UserStatus;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class ProfileStatusInsertAdapter extends EntityInsertAdapter {
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        UserStatus status = (UserStatus) entity;
        String title = status.getTitle();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, title);
        }
        statement.bindLong(2, status.getCreated());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `profile_status` (`title`,`created`) VALUES (?,?)";
    }
}
