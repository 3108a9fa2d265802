package com.app.velvilix.conversation.main.utils

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.CursorWindow
import android.os.Build

/**
 * Cursor helpers of the database managers.
 */
object CursorUtils {

    private const val CURSOR_WINDOW_SIZE: Long = 8L * 1024 * 1024

    /**
     * Gives a windowed cursor a larger window than the platform's 2 MB default, so rows with long
     * message bodies or big JSON columns still fit. Other cursors, and devices before API 28, are
     * left as they are.
     */
    @JvmStatic
    fun upgradeCursorWindowSize(cursor: Cursor?) {
        if (cursor is AbstractWindowedCursor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cursor.window = CursorWindow("", CURSOR_WINDOW_SIZE)
        }
    }
}
