/*
 * Makes the given SQLite cursor fill its window forward only, starting from the requested row.
 */
package com.app.velvilix.conversation.main.utils;

import android.database.sqlite.SQLiteCursor;

public final class SQLiteCursorUtils {
    public static void setForwardOnly(SQLiteCursor sQLiteCursor) {
        sQLiteCursor.setFillWindowForwardOnly(true);
    }
}
