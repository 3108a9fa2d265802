/*
 * Defines the SQLite schema of a Room database as fourteen tables and hooks it into Room's open
 * sequence. Room calls createAllTables to build a new file, dropAllTables to discard the schema,
 * onPreMigrate before migrations, onValidateSchema to check a migrated or existing file, and
 * onOpen when the connection is ready. The CREATE statements, the DROP list and the expected
 * TableInfo layouts all describe the same fourteen tables, so none of them can change alone. The
 * identity hash given to the superclass must also equal the one written into room_master_table.
 * The stored database object is used only in onOpen.
 */
package app.db.migrations;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.data.local.VelvilixDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema delegate for VelvilixDatabase_Impl. It creates, drops and validates the tables. The SQL in
 * a(), the table list in b() and the expected layouts in g() must be changed together, because g()
 * rejects any table whose columns, keys or indices differ from what a() builds.
 */
public final class VelvilixDatabaseSchemaDelegate extends RoomOpenDelegate {
  /**
   * Database implementation this delegate serves; it is used only in onOpen, where it receives the
   * opened connection.
   */
  public final VelvilixDatabase_Impl database;

  public VelvilixDatabaseSchemaDelegate(final VelvilixDatabase_Impl database) {
    // Arguments are the schema version, the identity hash and a second hash, in the order
    // RoomOpenDelegate expects. The first hash must equal the literal that createAllTables writes
    // into room_master_table. Room compares that stored value with this one when it opens an
    // existing file, so changing the schema means changing both strings together, along with the
    // version.
    super(9, "08311f445159f590b24ac6066d61f4cc", "896d22f9683c91fbcf3d0eb87c8ddada");
    this.database = database;
  }

  // Creates every table and index, then stores the schema identity hash.
  @Override
  public void createAllTables(final SQLiteConnection db) {
    // id has no NOT NULL because SQLite's INTEGER PRIMARY KEY AUTOINCREMENT column aliases the
    // rowid and fills it in when it is null. For that reason onValidateSchema expects notNull
    // false for id in both directories and media.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
    // The unique index on path permits only one directories row per path, so inserting a duplicate
    // path fails unless the insert uses a conflict clause.
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
    // full_path is the only column covered by a unique index here, so two rows may share filename
    // or parent_path but not full_path.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL)");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
    // unicode is both the primary key and, on the next line, a separately named unique index.
    // onValidateSchema expects that index by name, so removing either statement would make an
    // existing database fail validation.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `recent_emojis` (`unicode` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`unicode`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_emojis_unicode` ON `recent_emojis` (`unicode`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `profile_status` (`title` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`title`))");
    // The foreign key points at stickers_pack, which is created only a few statements later.
    // SQLite accepts a reference to a table that does not exist yet and checks the key only when
    // rows are written. With ON DELETE CASCADE, deleting a pack also deletes its stickers, but
    // only while foreign keys are enabled on the connection, which onOpen arranges.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `stickers` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `name` TEXT NOT NULL, `stickerUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`packId`) REFERENCES `stickers_pack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // SQLite does not index foreign key columns on its own. This index on packId lets the cascade
    // and pack lookups find child rows without scanning the whole stickers table.
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)");
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `stickers_pack` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `packSize` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // packName and name are the only nullable non-key columns in the schema. Their expected
    // layouts in onValidateSchema use notNull false to match.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `favorite_sticker` (`stickerUrl` TEXT NOT NULL, `packId` TEXT NOT NULL, `packName` TEXT, `isAnimated` INTEGER NOT NULL, `name` TEXT, `iconStoragePath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`stickerUrl`))");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `file_hash` (`hash` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`hash`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)");
    // chat_bot stores timestamp as TEXT, so the index created below orders it as text, not as
    // numbers.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `chat_bot` (`messageId` TEXT NOT NULL, `body` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `media_thumbnail` TEXT NOT NULL, `isDownloadPending` INTEGER NOT NULL, `conversationJID` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `relativeFilePath` TEXT NOT NULL, `caption` TEXT NOT NULL, `messageDirection` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)");
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)");
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `blocked_contacts` (`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `channel_archive` (`channel_jid` TEXT NOT NULL, `startId` TEXT NOT NULL, `endId` TEXT NOT NULL, PRIMARY KEY(`channel_jid`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `web_devices_events` (`messageId` TEXT NOT NULL, `messagePacket` TEXT NOT NULL, PRIMARY KEY(`messageId`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_web_devices_events_messageId` ON `web_devices_events` (`messageId`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `edit_messages_ids` (`editMsgId` TEXT NOT NULL, `lastEditMsgId` TEXT NOT NULL, `msgTime` INTEGER NOT NULL, PRIMARY KEY(`editMsgId`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_edit_messages_ids_editMsgId` ON `edit_messages_ids` (`editMsgId`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `campaigns` (`campaign_id` TEXT NOT NULL, `campaign_name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `rules` TEXT NOT NULL, `templates` TEXT NOT NULL, `metrics` TEXT NOT NULL, `cta` TEXT NOT NULL, PRIMARY KEY(`campaign_id`))");
    // Room's bookkeeping table. It holds the identity hash that is later compared with the hash
    // passed to the superclass.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The row id is fixed, so INSERT OR REPLACE overwrites the same single row on every run
    // instead of adding another one. The hash literal must match the first hash in the
    // constructor.
    SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08311f445159f590b24ac6066d61f4cc')");
  }

  // Drops every table of the schema.
  @Override
  public void dropAllTables(final SQLiteConnection db) {
    // Only the fourteen data tables are dropped; room_master_table stays in place. IF EXISTS lets
    // this run on a file that is missing some of the tables.
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `directories`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `media`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `recent_emojis`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_status`");
    // stickers is dropped before its parent table stickers_pack. With foreign keys on, the later
    // DROP of stickers_pack then has no child rows to cascade into.
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `stickers`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `stickers_pack`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorite_sticker`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `file_hash`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `chat_bot`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `blocked_contacts`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `channel_archive`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `web_devices_events`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `edit_messages_ids`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `campaigns`");
  }

  /**
   * Hook that runs after createAllTables. It is left empty, so a new database starts with empty
   * tables and no seed rows.
   */
  @Override
  public void onCreate(final SQLiteConnection db) {
  }

  // Enables foreign keys and hands the opened connection to the database.
  @Override
  public void onOpen(final SQLiteConnection db) {
    SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
    // Hands the same connection to the database implementation. This is the only use of the
    // database field in this class.
    this.database.initInvalidationTracker(db);
  }

  /**
   * Hook that runs after migrations. It is left empty, so no extra work follows a migration.
   */
  @Override
  public void onPostMigrate(final SQLiteConnection db) {
  }

  @Override
  public void onPreMigrate(final SQLiteConnection db) {
    // Removes the synchronisation triggers that Room creates for FTS tables, so migrations can
    // rebuild tables without stale triggers firing. No FTS table is declared in this schema.
    DBUtil.dropFtsSyncTriggers(db);
  }

  // Compares each expected table layout with the one found in the database.
  @Override
  public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
    // Each table is checked the same way. The code builds the expected column map, foreign key set
    // and index set, reads the live layout with TableInfo.read, and compares the two with equals.
    // The HashMap and HashSet capacities match the entry counts: eleven columns here and one index
    // below.
    final HashMap<String, TableInfo.Column> _columnsDirectories = new HashMap<String, TableInfo.Column>(11);
    // Column arguments are name, type affinity, notNull, position in the primary key (0 means not
    // part of it), default value and an origin flag. id is position 1 of the key and nullable,
    // matching the AUTOINCREMENT column.
    _columnsDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
    _columnsDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
    _columnsDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
    _columnsDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
    _columnsDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
    _columnsDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
    _columnsDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
    _columnsDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
    _columnsDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
    _columnsDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
    _columnsDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysDirectories = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesDirectories = new HashSet<TableInfo.Index>(1);
    // Index arguments are name, unique flag, column list and sort orders. ASC matches the plain
    // column list in the CREATE INDEX statement.
    _indicesDirectories.add(new TableInfo.Index("index_directories_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
    final TableInfo _infoDirectories = new TableInfo("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
    final TableInfo _existingDirectories = TableInfo.read(db, "directories");
    // The first table that differs ends validation at once; later tables are not checked. For
    // example, if a file's directories table lacked sort_value, TableInfo.read would return ten
    // columns instead of eleven, equals would be false, and the result would name directories and
    // print both layouts.
    if (!_infoDirectories.equals(_existingDirectories)) {
      // The message begins with the table name followed by the entity class name in parentheses,
      // then the expected and found layouts. Room puts this text into the error it raises for a
      // failed validation.
      return new RoomOpenDelegate.ValidationResult(false, "directories(com.data.local.entity.gallery.Directory).\n"
              + " Expected:\n" + _infoDirectories + "\n"
              + " Found:\n" + _existingDirectories);
    }
    final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(9);
    // Same rowid-alias rule as directories: notNull false and primary key position 1.
    _columnsMedia.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
    _columnsMedia.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
    _columnsMedia.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
    _columnsMedia.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
    _columnsMedia.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
    _columnsMedia.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
    _columnsMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
    _columnsMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
    _columnsMedia.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(1);
    _indicesMedia.add(new TableInfo.Index("index_media_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
    final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
    final TableInfo _existingMedia = TableInfo.read(db, "media");
    if (!_infoMedia.equals(_existingMedia)) {
      return new RoomOpenDelegate.ValidationResult(false, "media(com.data.local.entity.gallery.Media).\n"
              + " Expected:\n" + _infoMedia + "\n"
              + " Found:\n" + _existingMedia);
    }
    final HashMap<String, TableInfo.Column> _columnsRecentEmojis = new HashMap<String, TableInfo.Column>(2);
    // unicode is a TEXT primary key declared NOT NULL in the SQL, so unlike the integer ids it is
    // expected as notNull true.
    _columnsRecentEmojis.put("unicode", new TableInfo.Column("unicode", "TEXT", true, 1, null, 1));
    _columnsRecentEmojis.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysRecentEmojis = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesRecentEmojis = new HashSet<TableInfo.Index>(1);
    // This unique index on the primary key column must be listed even though the key is already
    // unique, because the live table carries it under this name.
    _indicesRecentEmojis.add(new TableInfo.Index("index_recent_emojis_unicode", true, Arrays.asList("unicode"), Arrays.asList("ASC")));
    final TableInfo _infoRecentEmojis = new TableInfo("recent_emojis", _columnsRecentEmojis, _foreignKeysRecentEmojis, _indicesRecentEmojis);
    final TableInfo _existingRecentEmojis = TableInfo.read(db, "recent_emojis");
    if (!_infoRecentEmojis.equals(_existingRecentEmojis)) {
      return new RoomOpenDelegate.ValidationResult(false, "recent_emojis(com.data.local.entity.emoji.EmojiEntity).\n"
              + " Expected:\n" + _infoRecentEmojis + "\n"
              + " Found:\n" + _existingRecentEmojis);
    }
    final HashMap<String, TableInfo.Column> _columnsProfileStatus = new HashMap<String, TableInfo.Column>(2);
    _columnsProfileStatus.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
    _columnsProfileStatus.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysProfileStatus = new HashSet<TableInfo.ForeignKey>(0);
    // Capacity 0: profile_status has only its primary key and no named index, and the implicit key
    // index is not part of the expected set.
    final HashSet<TableInfo.Index> _indicesProfileStatus = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoProfileStatus = new TableInfo("profile_status", _columnsProfileStatus, _foreignKeysProfileStatus, _indicesProfileStatus);
    final TableInfo _existingProfileStatus = TableInfo.read(db, "profile_status");
    if (!_infoProfileStatus.equals(_existingProfileStatus)) {
      return new RoomOpenDelegate.ValidationResult(false, "profile_status(com.data.local.entity.status.UserStatus).\n"
              + " Expected:\n" + _infoProfileStatus + "\n"
              + " Found:\n" + _existingProfileStatus);
    }
    // Ten columns; the primary key is the TEXT id, so it has position 1 and notNull true.
    final HashMap<String, TableInfo.Column> _columnsStickers = new HashMap<String, TableInfo.Column>(10);
    _columnsStickers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
    _columnsStickers.put("packId", new TableInfo.Column("packId", "TEXT", true, 0, null, 1));
    _columnsStickers.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
    _columnsStickers.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
    _columnsStickers.put("isAnimated", new TableInfo.Column("isAnimated", "INTEGER", true, 0, null, 1));
    _columnsStickers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsStickers.put("stickerUrl", new TableInfo.Column("stickerUrl", "TEXT", true, 0, null, 1));
    _columnsStickers.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
    _columnsStickers.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
    _columnsStickers.put("iconStoragePath", new TableInfo.Column("iconStoragePath", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysStickers = new HashSet<TableInfo.ForeignKey>(1);
    // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE action,
    // the local columns and the referenced columns. The order is delete then update, the reverse
    // of the order written in the CREATE TABLE statement.
    _foreignKeysStickers.add(new TableInfo.ForeignKey("stickers_pack", "CASCADE", "NO ACTION", Arrays.asList("packId"), Arrays.asList("id")));
    final HashSet<TableInfo.Index> _indicesStickers = new HashSet<TableInfo.Index>(2);
    // Both stickers indices are non-unique (false), matching the plain CREATE INDEX statements, so
    // several stickers may share a packId or a name.
    _indicesStickers.add(new TableInfo.Index("index_stickers_packId", false, Arrays.asList("packId"), Arrays.asList("ASC")));
    _indicesStickers.add(new TableInfo.Index("index_stickers_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
    final TableInfo _infoStickers = new TableInfo("stickers", _columnsStickers, _foreignKeysStickers, _indicesStickers);
    final TableInfo _existingStickers = TableInfo.read(db, "stickers");
    if (!_infoStickers.equals(_existingStickers)) {
      return new RoomOpenDelegate.ValidationResult(false, "stickers(com.data.local.entity.stickers.Stickers).\n"
              + " Expected:\n" + _infoStickers + "\n"
              + " Found:\n" + _existingStickers);
    }
    final HashMap<String, TableInfo.Column> _columnsStickersPack = new HashMap<String, TableInfo.Column>(10);
    _columnsStickersPack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
    _columnsStickersPack.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
    _columnsStickersPack.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
    _columnsStickersPack.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
    _columnsStickersPack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsStickersPack.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
    _columnsStickersPack.put("iconStoragePath", new TableInfo.Column("iconStoragePath", "TEXT", true, 0, null, 1));
    _columnsStickersPack.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
    _columnsStickersPack.put("packSize", new TableInfo.Column("packSize", "TEXT", true, 0, null, 1));
    _columnsStickersPack.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
    // stickers_pack expects no foreign keys of its own. The link to stickers is recorded only on
    // the child table.
    final HashSet<TableInfo.ForeignKey> _foreignKeysStickersPack = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesStickersPack = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoStickersPack = new TableInfo("stickers_pack", _columnsStickersPack, _foreignKeysStickersPack, _indicesStickersPack);
    final TableInfo _existingStickersPack = TableInfo.read(db, "stickers_pack");
    if (!_infoStickersPack.equals(_existingStickersPack)) {
      return new RoomOpenDelegate.ValidationResult(false, "stickers_pack(com.data.local.entity.stickers.StickersPack).\n"
              + " Expected:\n" + _infoStickersPack + "\n"
              + " Found:\n" + _existingStickersPack);
    }
    final HashMap<String, TableInfo.Column> _columnsFavoriteSticker = new HashMap<String, TableInfo.Column>(7);
    // stickerUrl is the primary key, so each sticker URL can be marked as favorite at most once.
    _columnsFavoriteSticker.put("stickerUrl", new TableInfo.Column("stickerUrl", "TEXT", true, 1, null, 1));
    _columnsFavoriteSticker.put("packId", new TableInfo.Column("packId", "TEXT", true, 0, null, 1));
    // notNull false matches the SQL column, which has no NOT NULL. Making this column required
    // would mean changing the CREATE statement too, and an existing file that does not match would
    // then fail validation.
    _columnsFavoriteSticker.put("packName", new TableInfo.Column("packName", "TEXT", false, 0, null, 1));
    _columnsFavoriteSticker.put("isAnimated", new TableInfo.Column("isAnimated", "INTEGER", true, 0, null, 1));
    _columnsFavoriteSticker.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
    _columnsFavoriteSticker.put("iconStoragePath", new TableInfo.Column("iconStoragePath", "TEXT", true, 0, null, 1));
    // createdAt is INTEGER here but TEXT in stickers and stickers_pack, and each expected type
    // must match its own table's SQL.
    _columnsFavoriteSticker.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteSticker = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFavoriteSticker = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoFavoriteSticker = new TableInfo("favorite_sticker", _columnsFavoriteSticker, _foreignKeysFavoriteSticker, _indicesFavoriteSticker);
    final TableInfo _existingFavoriteSticker = TableInfo.read(db, "favorite_sticker");
    if (!_infoFavoriteSticker.equals(_existingFavoriteSticker)) {
      return new RoomOpenDelegate.ValidationResult(false, "favorite_sticker(com.data.local.entity.stickers.FavoriteSticker).\n"
              + " Expected:\n" + _infoFavoriteSticker + "\n"
              + " Found:\n" + _existingFavoriteSticker);
    }
    final HashMap<String, TableInfo.Column> _columnsFileHash = new HashMap<String, TableInfo.Column>(2);
    _columnsFileHash.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
    _columnsFileHash.put("messageUuid", new TableInfo.Column("messageUuid", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysFileHash = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesFileHash = new HashSet<TableInfo.Index>(1);
    // As with recent_emojis, the named unique index duplicates the primary key and must be listed
    // so the comparison with the live table succeeds.
    _indicesFileHash.add(new TableInfo.Index("index_file_hash_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
    final TableInfo _infoFileHash = new TableInfo("file_hash", _columnsFileHash, _foreignKeysFileHash, _indicesFileHash);
    final TableInfo _existingFileHash = TableInfo.read(db, "file_hash");
    if (!_infoFileHash.equals(_existingFileHash)) {
      return new RoomOpenDelegate.ValidationResult(false, "file_hash(com.data.local.entity.filehash.FileHashEntity).\n"
              + " Expected:\n" + _infoFileHash + "\n"
              + " Found:\n" + _existingFileHash);
    }
    // chat_bot has twelve columns, the largest count after directories, and its only key is
    // messageId.
    final HashMap<String, TableInfo.Column> _columnsChatBot = new HashMap<String, TableInfo.Column>(12);
    _columnsChatBot.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
    _columnsChatBot.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
    _columnsChatBot.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
    _columnsChatBot.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
    _columnsChatBot.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
    _columnsChatBot.put("media_thumbnail", new TableInfo.Column("media_thumbnail", "TEXT", true, 0, null, 1));
    _columnsChatBot.put("isDownloadPending", new TableInfo.Column("isDownloadPending", "INTEGER", true, 0, null, 1));
    _columnsChatBot.put("conversationJID", new TableInfo.Column("conversationJID", "TEXT", true, 0, null, 1));
    _columnsChatBot.put("conversationType", new TableInfo.Column("conversationType", "INTEGER", true, 0, null, 1));
    _columnsChatBot.put("relativeFilePath", new TableInfo.Column("relativeFilePath", "TEXT", true, 0, null, 1));
    _columnsChatBot.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, 1));
    _columnsChatBot.put("messageDirection", new TableInfo.Column("messageDirection", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysChatBot = new HashSet<TableInfo.ForeignKey>(0);
    // Three non-unique indices, one per filtered or sorted column. Each name must match its CREATE
    // INDEX statement exactly, because equals compares indices by name as well as by columns.
    final HashSet<TableInfo.Index> _indicesChatBot = new HashSet<TableInfo.Index>(3);
    _indicesChatBot.add(new TableInfo.Index("index_chat_bot_conversationType", false, Arrays.asList("conversationType"), Arrays.asList("ASC")));
    _indicesChatBot.add(new TableInfo.Index("index_chat_bot_conversationJID", false, Arrays.asList("conversationJID"), Arrays.asList("ASC")));
    _indicesChatBot.add(new TableInfo.Index("index_chat_bot_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
    final TableInfo _infoChatBot = new TableInfo("chat_bot", _columnsChatBot, _foreignKeysChatBot, _indicesChatBot);
    final TableInfo _existingChatBot = TableInfo.read(db, "chat_bot");
    if (!_infoChatBot.equals(_existingChatBot)) {
      return new RoomOpenDelegate.ValidationResult(false, "chat_bot(com.data.local.entity.chatbot.VelvilixChatBotEntity).\n"
              + " Expected:\n" + _infoChatBot + "\n"
              + " Found:\n" + _existingChatBot);
    }
    final HashMap<String, TableInfo.Column> _columnsBlockedContacts = new HashMap<String, TableInfo.Column>(1);
    // A single-column table whose only column is the primary key, so a duplicate contact_jid
    // insert conflicts on the key.
    _columnsBlockedContacts.put("contact_jid", new TableInfo.Column("contact_jid", "TEXT", true, 1, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedContacts = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBlockedContacts = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBlockedContacts = new TableInfo("blocked_contacts", _columnsBlockedContacts, _foreignKeysBlockedContacts, _indicesBlockedContacts);
    final TableInfo _existingBlockedContacts = TableInfo.read(db, "blocked_contacts");
    if (!_infoBlockedContacts.equals(_existingBlockedContacts)) {
      return new RoomOpenDelegate.ValidationResult(false, "blocked_contacts(com.data.local.entity.status.BlockedContactJid).\n"
              + " Expected:\n" + _infoBlockedContacts + "\n"
              + " Found:\n" + _existingBlockedContacts);
    }
    final HashMap<String, TableInfo.Column> _columnsChannelArchive = new HashMap<String, TableInfo.Column>(3);
    _columnsChannelArchive.put("channel_jid", new TableInfo.Column("channel_jid", "TEXT", true, 1, null, 1));
    _columnsChannelArchive.put("startId", new TableInfo.Column("startId", "TEXT", true, 0, null, 1));
    _columnsChannelArchive.put("endId", new TableInfo.Column("endId", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysChannelArchive = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesChannelArchive = new HashSet<TableInfo.Index>(1);
    // channel_jid is both the primary key and a named unique index, giving one archive row per
    // channel.
    _indicesChannelArchive.add(new TableInfo.Index("index_channel_archive_channel_jid", true, Arrays.asList("channel_jid"), Arrays.asList("ASC")));
    final TableInfo _infoChannelArchive = new TableInfo("channel_archive", _columnsChannelArchive, _foreignKeysChannelArchive, _indicesChannelArchive);
    final TableInfo _existingChannelArchive = TableInfo.read(db, "channel_archive");
    if (!_infoChannelArchive.equals(_existingChannelArchive)) {
      return new RoomOpenDelegate.ValidationResult(false, "channel_archive(com.data.local.entity.channelarchive.ChannelArchiveEntity).\n"
              + " Expected:\n" + _infoChannelArchive + "\n"
              + " Found:\n" + _existingChannelArchive);
    }
    final HashMap<String, TableInfo.Column> _columnsWebDevicesEvents = new HashMap<String, TableInfo.Column>(2);
    _columnsWebDevicesEvents.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
    _columnsWebDevicesEvents.put("messagePacket", new TableInfo.Column("messagePacket", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysWebDevicesEvents = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesWebDevicesEvents = new HashSet<TableInfo.Index>(1);
    // messageId is the primary key and a named unique index; this table declares no other
    // constraints.
    _indicesWebDevicesEvents.add(new TableInfo.Index("index_web_devices_events_messageId", true, Arrays.asList("messageId"), Arrays.asList("ASC")));
    final TableInfo _infoWebDevicesEvents = new TableInfo("web_devices_events", _columnsWebDevicesEvents, _foreignKeysWebDevicesEvents, _indicesWebDevicesEvents);
    final TableInfo _existingWebDevicesEvents = TableInfo.read(db, "web_devices_events");
    if (!_infoWebDevicesEvents.equals(_existingWebDevicesEvents)) {
      return new RoomOpenDelegate.ValidationResult(false, "web_devices_events(com.data.local.entity.webdevicesevents.WelsaRenEntity).\n"
              + " Expected:\n" + _infoWebDevicesEvents + "\n"
              + " Found:\n" + _existingWebDevicesEvents);
    }
    final HashMap<String, TableInfo.Column> _columnsEditMessagesIds = new HashMap<String, TableInfo.Column>(3);
    _columnsEditMessagesIds.put("editMsgId", new TableInfo.Column("editMsgId", "TEXT", true, 1, null, 1));
    _columnsEditMessagesIds.put("lastEditMsgId", new TableInfo.Column("lastEditMsgId", "TEXT", true, 0, null, 1));
    // msgTime is INTEGER and NOT NULL, so every row of edit_messages_ids must carry a time value.
    _columnsEditMessagesIds.put("msgTime", new TableInfo.Column("msgTime", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEditMessagesIds = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesEditMessagesIds = new HashSet<TableInfo.Index>(1);
    // The unique index on editMsgId repeats the primary key, as in the other tables that declare
    // one.
    _indicesEditMessagesIds.add(new TableInfo.Index("index_edit_messages_ids_editMsgId", true, Arrays.asList("editMsgId"), Arrays.asList("ASC")));
    final TableInfo _infoEditMessagesIds = new TableInfo("edit_messages_ids", _columnsEditMessagesIds, _foreignKeysEditMessagesIds, _indicesEditMessagesIds);
    final TableInfo _existingEditMessagesIds = TableInfo.read(db, "edit_messages_ids");
    if (!_infoEditMessagesIds.equals(_existingEditMessagesIds)) {
      return new RoomOpenDelegate.ValidationResult(false, "edit_messages_ids(com.data.local.entity.editmessageid.EditMessageIdEntity).\n"
              + " Expected:\n" + _infoEditMessagesIds + "\n"
              + " Found:\n" + _existingEditMessagesIds);
    }
    // Eight TEXT columns keyed by campaign_id. The table has no index and no foreign key, so both
    // expected sets are empty.
    final HashMap<String, TableInfo.Column> _columnsCampaigns = new HashMap<String, TableInfo.Column>(8);
    _columnsCampaigns.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", true, 1, null, 1));
    _columnsCampaigns.put("campaign_name", new TableInfo.Column("campaign_name", "TEXT", true, 0, null, 1));
    _columnsCampaigns.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, 1));
    _columnsCampaigns.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, 1));
    _columnsCampaigns.put("rules", new TableInfo.Column("rules", "TEXT", true, 0, null, 1));
    _columnsCampaigns.put("templates", new TableInfo.Column("templates", "TEXT", true, 0, null, 1));
    _columnsCampaigns.put("metrics", new TableInfo.Column("metrics", "TEXT", true, 0, null, 1));
    _columnsCampaigns.put("cta", new TableInfo.Column("cta", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysCampaigns = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesCampaigns = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCampaigns = new TableInfo("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
    final TableInfo _existingCampaigns = TableInfo.read(db, "campaigns");
    if (!_infoCampaigns.equals(_existingCampaigns)) {
      return new RoomOpenDelegate.ValidationResult(false, "campaigns(com.data.local.entity.promotionalpopup.PromotionalCampaignEntity).\n"
              + " Expected:\n" + _infoCampaigns + "\n"
              + " Found:\n" + _existingCampaigns);
    }
    // Reached only when all fourteen tables matched. A null message goes with a successful result.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
