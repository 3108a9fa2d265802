/*
 * Collects the stickers_pack rows marked downloaded and maps each one to a StickersPack. The
 * condition is written into the SQL as isDownloaded =1, so nothing is bound. invoke prepares the
 * statement on the given connection, finds each column index by name, then steps through the rows.
 * Text columns are converted with null checks and integer flags become booleans. The returned list
 * keeps the order the rows arrive in and is empty when no pack is downloaded.
 */
package app.sticker.data

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.velvilix.data.local.entity.stickers.StickersPack

class GetDownloadedStickerPacksQuery : Function1<SQLiteConnection, List<StickersPack>> {
  override fun invoke(p1: SQLiteConnection): List<StickersPack> {
    // The literal 1 selects only rows that store exactly 1. A flag stored as 2 would be read as
    // true by the mapping below, yet this query would never select that row.
    val _sql: String = "SELECT * FROM stickers_pack WHERE isDownloaded =1"
    val _stmt: SQLiteStatement = p1.prepare(_sql)
    try {
      // Indexes come from names, so the result does not depend on where SELECT * places each
      // column.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
      val _columnIndexOfIconUrl: Int = getColumnIndex(_stmt, "iconUrl")
      val _columnIndexOfIsActive: Int = getColumnIndex(_stmt, "isActive")
      val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
      val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
      val _columnIndexOfIconStoragePath: Int = getColumnIndex(_stmt, "iconStoragePath")
      val _columnIndexOfIsDefault: Int = getColumnIndex(_stmt, "isDefault")
      val _columnIndexOfPackSize: Int = getColumnIndex(_stmt, "packSize")
      val _columnIndexOfIsDownloaded: Int = getColumnIndex(_stmt, "isDownloaded")
      // Filled in step order and returned as it stands.
      val _result: MutableList<StickersPack> = mutableListOf()
      // Ends when step() reports no further row; with zero rows the list stays empty.
      while (_stmt.step()) {
        val _item: StickersPack
        val _tmpId: String?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId)
        }
        val _tmpCreatedAt: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        }
        val _tmpIconUrl: String?
        if (_stmt.isNull(_columnIndexOfIconUrl)) {
          _tmpIconUrl = null
        } else {
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
        }
        val _tmpIsActive: Boolean
        // Nonzero means true: 1 gives true, 0 gives false.
        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpUpdatedAt: String?
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
        }
        val _tmpIconStoragePath: String?
        if (_stmt.isNull(_columnIndexOfIconStoragePath)) {
          _tmpIconStoragePath = null
        } else {
          _tmpIconStoragePath = _stmt.getText(_columnIndexOfIconStoragePath)
        }
        val _tmpIsDefault: Boolean
        _tmpIsDefault = _stmt.getLong(_columnIndexOfIsDefault).toInt() != 0
        val _tmpPackSize: String?
        if (_stmt.isNull(_columnIndexOfPackSize)) {
          _tmpPackSize = null
        } else {
          _tmpPackSize = _stmt.getText(_columnIndexOfPackSize)
        }
        val _tmpIsDownloaded: Boolean
        // Always true for the rows this query returns, because the WHERE clause keeps only
        // isDownloaded = 1.
        _tmpIsDownloaded = _stmt.getLong(_columnIndexOfIsDownloaded).toInt() != 0
        _item =
            StickersPack()
        _item.id = _tmpId!!
        _item.createdAt = _tmpCreatedAt!!
        _item.iconUrl = _tmpIconUrl!!
        _item.isActive = _tmpIsActive
        _item.name = _tmpName!!
        _item.updatedAt = _tmpUpdatedAt!!
        // Every text column is NOT NULL; a NULL in any row throws for the whole query.
        _item.iconStoragePath = _tmpIconStoragePath!!
        _item.isDefault = _tmpIsDefault
        _item.packSize = _tmpPackSize!!
        _item.isDownloaded = _tmpIsDownloaded
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs on every exit, including an exception from step or from an unwrap, so the prepared
      // statement is released in both cases.
      _stmt.close()
    }
  }
}
