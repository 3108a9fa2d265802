/*
 * Reads the stickers_pack rows whose isDefault flag equals the Boolean given at construction, and
 * turns each row into a StickersPack. invoke takes the open connection and prepares the statement.
 * It binds the flag, resolves each column's index by name once, then walks the rows. For each row
 * it reads text columns with a null check and integer flags as booleans, then copies them into a
 * new StickersPack. Rows are collected in the order the database returns them, and the list is
 * empty when nothing matches.
 */
package app.sticker.data

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.velvilix.data.local.entity.stickers.StickersPack

/**
 * As a Function1 of a connection, an instance runs its query when called with the connection to
 * use.
 */
class GetDefaultStickerPacksQuery(
  private val isDefault: Boolean
) : Function1<SQLiteConnection, List<StickersPack>> {
  override fun invoke(p1: SQLiteConnection): List<StickersPack> {
    val _sql: String = "SELECT * FROM stickers_pack WHERE isDefault =?"
    val _stmt: SQLiteStatement = p1.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // SQLite has no boolean storage, so the flag goes in as an integer at placeholder 1
      // (bindings are 1-based): true binds 1 and false binds 0.
      _stmt.bindLong(_argIndex, if (isDefault) 1L else 0L)
      // Looking columns up by name keeps the mapping independent of the column order SELECT *
      // returns. Doing it before the loop avoids a lookup per row.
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
      val _result: MutableList<StickersPack> = mutableListOf()
      // step() advances one row and returns false after the last, so zero matches skip the body
      // entirely.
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
        // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false, and 2 would
        // also give true.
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
        _tmpIsDownloaded = _stmt.getLong(_columnIndexOfIsDownloaded).toInt() != 0
        // The pack is created empty and then filled property by property, so every property
        // assigned below has to be writable.
        _item =
            StickersPack()
        _item.id = _tmpId!!
        _item.createdAt = _tmpCreatedAt!!
        _item.iconUrl = _tmpIconUrl!!
        _item.isActive = _tmpIsActive
        _item.name = _tmpName!!
        _item.updatedAt = _tmpUpdatedAt!!
        // Every text column is NOT NULL; a NULL in any row throws and aborts the whole result.
        _item.iconStoragePath = _tmpIconStoragePath!!
        _item.isDefault = _tmpIsDefault
        _item.packSize = _tmpPackSize!!
        _item.isDownloaded = _tmpIsDownloaded
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when a step or a !! unwrap throws partway
      // through the rows.
      _stmt.close()
    }
  }
}
