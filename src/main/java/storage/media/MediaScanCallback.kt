/*
 * Cursor callback forwarding each row to MediaCache.indexCursorRow with a fixed sent flag and uri.
 */
package storage.media

import android.database.Cursor
import android.net.Uri

class MediaScanCallback(val handler: MediaCache, val forSent: Boolean, val uri: Uri) : (Cursor) -> Unit {
  override fun invoke(cursor: Cursor) {
    handler.indexCursorRow(cursor, forSent, uri)
  }
}
