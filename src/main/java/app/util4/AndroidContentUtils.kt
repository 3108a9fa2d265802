/*
 * Helpers for content provider queries and toasts. forEachRow queries a URI and calls f on each
 * row in order, closing the cursor afterwards. A null cursor, no rows or an exception ends it
 * quietly. The string-resource toasts resolve the text first: the activity one shows it long, the
 * Context ones short.
 */
package app.util4

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

inline fun Application.forEachRow(
    linkLog: Uri,
    projection: Array<String>,
    crossinline f: (cursor: Cursor) -> Unit
) {
    try {
        contentResolver.query(linkLog, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // If f throws, the loop ends, the exception is caught below, and later rows
                    // are not visited.
                    f(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        // Failures while querying or reading rows are ignored
    }
}

fun FragmentActivity.showActivityStringToast(@StringRes resId: Int) {
    Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show()
}

fun Context.showStringResToast(@StringRes resId: Int) {
    showToast(getString(resId))
}

fun Context.showToast(msg: String?) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/** [showStringResToast] in the call form of the chat screens. */
fun Context.showToast(@StringRes resId: Int) {
    showStringResToast(resId)
}
