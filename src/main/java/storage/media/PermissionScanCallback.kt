/*
 * Cursor callback forwarding each row to MediaCache.indexCursorRow, using the granted permission's
 * uri and a fixed sent flag.
 */
package storage.media

import android.content.UriPermission
import android.database.Cursor

internal class PermissionScanCallback(val handler: MediaCache, val forSent: Boolean, val permission: UriPermission) :
  (Cursor) -> Unit {
  override fun invoke(cursor: Cursor) {
    handler.indexCursorRow(cursor, forSent, permission.uri)
  }
}
