/*
 * Loads every sticker whose packId equals the given value and maps each row into a Sticker. invoke
 * binds the pack id, or NULL, resolves column indexes by name, and loops over step(). Each row's
 * text columns are read with null checks, its flags as nonzero integers, and its tags text through
 * the dao's converter. The list comes back in row order and is empty when the pack has no
 * stickers.
 */
package app.sticker.data

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.sticker2.Sticker

class GetStickersByPackIdQuery(
  private val dao: StickerPackDaoImpl,
  private val packId: String?
) : Function1<SQLiteConnection, List<Sticker>> {
  override fun invoke(p1: SQLiteConnection): List<Sticker> {
    val _sql: String = "SELECT * FROM stickers where packId = ?"
    val _stmt: SQLiteStatement = p1.prepare(_sql)
    try {
      // Binding NULL gives packId = NULL, which SQL never treats as true, so a null id returns an
      // empty list.
      if (packId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindText(1, packId)
      }
      // Indexes are resolved once by name, not per row and not by position.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      val _columnIndexOfPackId: Int = getColumnIndex(_stmt, "packId")
      val _columnIndexOfCreatedAt: Int = getColumnIndex(_stmt, "createdAt")
      val _columnIndexOfIsActive: Int = getColumnIndex(_stmt, "isActive")
      val _columnIndexOfIsAnimated: Int = getColumnIndex(_stmt, "isAnimated")
      val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
      val _columnIndexOfStickerUrl: Int = getColumnIndex(_stmt, "stickerUrl")
      val _columnIndexOfTags: Int = getColumnIndex(_stmt, "tags")
      val _columnIndexOfUpdatedAt: Int = getColumnIndex(_stmt, "updatedAt")
      val _columnIndexOfIconStoragePath: Int = getColumnIndex(_stmt, "iconStoragePath")
      val _result: MutableList<Sticker> = mutableListOf()
      // Each step() that returns true is one sticker; false ends the loop.
      while (_stmt.step()) {
        val _item: Sticker
        val _tmpId: String?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId)
        }
        val _tmpPackId: String?
        if (_stmt.isNull(_columnIndexOfPackId)) {
          _tmpPackId = null
        } else {
          _tmpPackId = _stmt.getText(_columnIndexOfPackId)
        }
        val _tmpCreatedAt: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        }
        val _tmpIsActive: Boolean
        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
        val _tmpIsAnimated: Boolean
        // As with isActive, any nonzero integer means animated and 0 means not.
        _tmpIsAnimated = _stmt.getLong(_columnIndexOfIsAnimated).toInt() != 0
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpStickerUrl: String?
        if (_stmt.isNull(_columnIndexOfStickerUrl)) {
          _tmpStickerUrl = null
        } else {
          _tmpStickerUrl = _stmt.getText(_columnIndexOfStickerUrl)
        }
        val _tmpTags: List<String>
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfTags)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTags)
        }
        // One text column holds all the tags, and the converter turns it into the list. A NULL
        // here stops the whole query at the unwrap.
        _tmpTags = dao.converter.string2List(_tmp!!)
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
        // Constructor arguments are positional, in the insertion adapter's column order.
        // Reordering either side would swap fields of the same type with no error.
        _item =
            Sticker(_tmpId!!,_tmpPackId!!,_tmpCreatedAt!!,_tmpIsActive,_tmpIsAnimated,_tmpName!!,_tmpStickerUrl!!,_tmpTags,_tmpUpdatedAt!!,_tmpIconStoragePath!!)
        _result.add(_item)
      }
      return _result
    } finally {
      // finally closes the statement on success and on any exception thrown during mapping.
      _stmt.close()
    }
  }
}
