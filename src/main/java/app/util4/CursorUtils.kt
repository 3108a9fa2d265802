/*
 * Reads the named column of the cursor's current row as a long.
 */
package app.util4

import android.annotation.SuppressLint
import android.database.Cursor

@SuppressLint("Range")
fun Cursor.getLongByColumn(colName: String): Long {
    return getLong( getColumnIndex(colName) )
}
