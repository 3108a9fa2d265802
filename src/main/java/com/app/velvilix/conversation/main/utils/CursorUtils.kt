package com.app.velvilix.conversation.main.utils

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.os.Build

/**
 * Cursor helpers of the database managers.
 */
object CursorUtils {

    /**
     * Gives a windowed cursor the 4 MB window of CursorWindowFactory instead of the platform's
     * 2 MB default, so rows with long message bodies or big JSON columns still fit; a SQLite cursor
     * then fills that window forward only. Other cursors, and devices before API 28, are left as
     * they are.
     */
    @JvmStatic
    fun upgradeCursorWindowSize(cursor: Cursor?) {
        if (cursor is AbstractWindowedCursor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cursor.window = CursorWindowFactory.createWindow()
            if (cursor is SQLiteCursor) {
                SQLiteCursorUtils.setForwardOnly(cursor)
            }
        }
    }
}
