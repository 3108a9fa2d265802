/*
 * Binds a UserStatus, title then created, into Room's INSERT OR REPLACE on profile_status. When
 * the new row would break a uniqueness constraint, SQLite deletes the conflicting row and stores
 * this one in its place.
 */
package app.blockedcontacts;

import contacts.UserStatus;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class ProfileStatusReplaceAdapter extends EntityInsertAdapter {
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
        return "INSERT OR REPLACE INTO `profile_status` (`title`,`created`) VALUES (?,?)";
    }
}
