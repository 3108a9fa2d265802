/*
 * Writes a Sticker into the stickers table, replacing any row it conflicts with. createQuery
 * supplies the ten-column INSERT OR REPLACE, and bind fills its placeholders from the entity in
 * the same order. Nullable text is bound as NULL, booleans as 1 or 0, and the tag list is encoded
 * to text by the dao's converter.
 */
package app.sticker.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.sticker2.Sticker

class StickerInsertionAdapter(
  private val dao: StickerPackDaoImpl
) : EntityInsertAdapter<Sticker>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `stickers` (`id`,`packId`,`createdAt`,`isActive`,`isAnimated`,`name`,`stickerUrl`,`tags`,`updatedAt`,`iconStoragePath`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder numbers 1–10 must stay aligned with the column list in createQuery, because the
   * read queries rebuild a Sticker from these same columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: Sticker) {
    if (entity.id == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, entity.id)
    }
    if (entity.packId == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.packId)
    }
    if (entity.createdAt == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.createdAt)
    }
    // true becomes 1 and false becomes 0, which matches the read queries treating any nonzero
    // value as true.
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    val _tmp_1: Int = if (entity.isAnimated) 1 else 0
    statement.bindLong(5, _tmp_1.toLong())
    if (entity.name == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, entity.name)
    }
    if (entity.stickerUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.stickerUrl)
    }
    // Tags always go in as text, with no NULL branch; the converter decides what an empty list
    // becomes.
    val _tmp_2: String = dao.converter.list2String(entity.tags)
    statement.bindText(8, _tmp_2)
    if (entity.updatedAt == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, entity.updatedAt)
    }
    // Copied to a local first, so the null check and the bind use the same value.
    val _tmpIconStoragePath: String? = entity.iconStoragePath
    if (_tmpIconStoragePath == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpIconStoragePath)
    }
  }
}
