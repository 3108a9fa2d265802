package app.db.migrations;

import F3.A_2;
import F3.B_2;

import L3.m_2;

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
public final class VelvilixDatabaseSchemaDelegate extends B_2 {
  public final VelvilixDatabase_Impl database;

  public VelvilixDatabaseSchemaDelegate(final VelvilixDatabase_Impl database) {
    // The first hash passed here must match the identity_hash literal inserted into
    // room_master_table in a(). If the two differ, the stored identity will not match the one the
    // delegate reports. The 9 is the schema version, so any change to a table definition needs
    // both a new version and new hashes.
    super(9, "08311f445159f590b24ac6066d61f4cc", "89d9a02cad076694bf3c6bfc78304617");
    this.database = database;
  }

  // Creates every table and index, then stores the schema identity hash.
  @Override
  public void a(final SQLiteConnection db) {
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL)");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
    // The primary key on unicode already makes it unique, so this extra unique index is redundant
    // for enforcement. It is still needed, because g() expects index_recent_emojis_unicode to
    // exist and fails validation without it. The same applies to the unique indices on file_hash,
    // channel_archive, web_devices_events and edit_messages_ids.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `recent_emojis` (`unicode` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`unicode`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_emojis_unicode` ON `recent_emojis` (`unicode`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `profile_status` (`title` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`title`))");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `stickers` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `name` TEXT NOT NULL, `stickerUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`packId`) REFERENCES `stickers_pack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)");
    SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `stickers_pack` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `packSize` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // packName and name are the only nullable columns in the schema. g() declares them with
    // notNull false, and adding NOT NULL here without changing g() would fail validation.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `favorite_sticker` (`stickerUrl` TEXT NOT NULL, `packId` TEXT NOT NULL, `packName` TEXT, `isAnimated` INTEGER NOT NULL, `name` TEXT, `iconStoragePath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`stickerUrl`))");
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `file_hash` (`hash` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`hash`))");
    SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)");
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
    // room_master_table is created after every entity table. The identity hash is therefore
    // written only once the whole schema exists.
    SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The row id is fixed at 42 and the insert uses INSERT OR REPLACE, so the table only ever
    // holds one identity row and rerunning this step overwrites it. The literal must be kept equal
    // to the first hash given to the constructor.
    SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08311f445159f590b24ac6066d61f4cc')");
  }

  // Drops every table of the schema.
  @Override
  public void b(final SQLiteConnection db) {
    // stickers_pack is dropped after stickers, so the child table is already gone when its parent
    // table is removed. Any new table must be added here as well as in a(), or it survives a
    // destructive reset.
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `directories`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `media`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `recent_emojis`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_status`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `stickers`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `stickers_pack`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorite_sticker`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `file_hash`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `chat_bot`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `blocked_contacts`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `channel_archive`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `web_devices_events`");
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `edit_messages_ids`");
    // room_master_table is not dropped here. The identity row is replaced instead by the INSERT OR
    // REPLACE in a().
    SQLite.execSQL(db, "DROP TABLE IF EXISTS `campaigns`");
  }

  @Override
  public void c(final SQLiteConnection db) {
  }

  // Enables foreign keys and hands the opened connection to the database.
  @Override
  public void d(final SQLiteConnection db) {
    // Foreign key enforcement is set per connection in SQLite. It is turned on before the
    // connection is handed over, so the ON DELETE CASCADE on stickers applies to every statement
    // run through it.
    SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
    ((A_2) this.database).p(db);
  }

  @Override
  public void e(final SQLiteConnection db) {
  }

  @Override
  public void f(final SQLiteConnection db) {
    L3.b_2.a(db);
  }

  // Compares each expected table layout with the one found in the database.
  @Override
  public B_2.a_2 g(final SQLiteConnection db) {
    // The initial capacity of each map and set equals the number of entries put into it, for
    // example 11 columns for directories.
    final HashMap<String, m_2.a_2> _columnsDirectories = new HashMap<String, m_2.a_2>(11);
    // The first argument marks the primary key position, where 1 means the first key column and 0
    // means not part of the key. The trailing boolean is the NOT NULL flag. id is AUTOINCREMENT
    // and is declared without NOT NULL, so it is false here.
    _columnsDirectories.put("id", new m_2.a_2(1, 1, "id", "INTEGER", null, false));
    _columnsDirectories.put("path", new m_2.a_2(0, 1, "path", "TEXT", null, true));
    _columnsDirectories.put("thumbnail", new m_2.a_2(0, 1, "thumbnail", "TEXT", null, true));
    _columnsDirectories.put("filename", new m_2.a_2(0, 1, "filename", "TEXT", null, true));
    _columnsDirectories.put("media_count", new m_2.a_2(0, 1, "media_count", "INTEGER", null, true));
    _columnsDirectories.put("last_modified", new m_2.a_2(0, 1, "last_modified", "INTEGER", null, true));
    _columnsDirectories.put("date_taken", new m_2.a_2(0, 1, "date_taken", "INTEGER", null, true));
    _columnsDirectories.put("size", new m_2.a_2(0, 1, "size", "INTEGER", null, true));
    _columnsDirectories.put("location", new m_2.a_2(0, 1, "location", "INTEGER", null, true));
    _columnsDirectories.put("media_types", new m_2.a_2(0, 1, "media_types", "INTEGER", null, true));
    _columnsDirectories.put("sort_value", new m_2.a_2(0, 1, "sort_value", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysDirectories = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesDirectories = new HashSet<m_2.d_2>(1);
    // Each index is described by its name, a uniqueness flag, its columns and their sort orders.
    // All of them are single-column ASC, to match the plain column lists in the CREATE INDEX
    // statements.
    _indicesDirectories.add(new m_2.d_2("index_directories_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
    final m_2 _infoDirectories = new m_2("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
    final m_2 _existingDirectories = m_2.b_2.a(db, "directories");
    if (!_infoDirectories.equals(_existingDirectories)) {
      return new B_2.a_2(false, "directories(com.data.local.entity.gallery.Directory).\n"
              + " Expected:\n" + _infoDirectories + "\n"
              + " Found:\n" + _existingDirectories);
    }
    final HashMap<String, m_2.a_2> _columnsMedia = new HashMap<String, m_2.a_2>(9);
    _columnsMedia.put("id", new m_2.a_2(1, 1, "id", "INTEGER", null, false));
    _columnsMedia.put("filename", new m_2.a_2(0, 1, "filename", "TEXT", null, true));
    _columnsMedia.put("full_path", new m_2.a_2(0, 1, "full_path", "TEXT", null, true));
    _columnsMedia.put("parent_path", new m_2.a_2(0, 1, "parent_path", "TEXT", null, true));
    _columnsMedia.put("last_modified", new m_2.a_2(0, 1, "last_modified", "INTEGER", null, true));
    _columnsMedia.put("date_taken", new m_2.a_2(0, 1, "date_taken", "INTEGER", null, true));
    _columnsMedia.put("size", new m_2.a_2(0, 1, "size", "INTEGER", null, true));
    _columnsMedia.put("type", new m_2.a_2(0, 1, "type", "INTEGER", null, true));
    _columnsMedia.put("video_duration", new m_2.a_2(0, 1, "video_duration", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysMedia = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesMedia = new HashSet<m_2.d_2>(1);
    _indicesMedia.add(new m_2.d_2("index_media_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
    final m_2 _infoMedia = new m_2("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
    final m_2 _existingMedia = m_2.b_2.a(db, "media");
    if (!_infoMedia.equals(_existingMedia)) {
      return new B_2.a_2(false, "media(com.data.local.entity.gallery.Media).\n"
              + " Expected:\n" + _infoMedia + "\n"
              + " Found:\n" + _existingMedia);
    }
    final HashMap<String, m_2.a_2> _columnsRecentEmojis = new HashMap<String, m_2.a_2>(2);
    _columnsRecentEmojis.put("unicode", new m_2.a_2(1, 1, "unicode", "TEXT", null, true));
    _columnsRecentEmojis.put("created", new m_2.a_2(0, 1, "created", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysRecentEmojis = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesRecentEmojis = new HashSet<m_2.d_2>(1);
    _indicesRecentEmojis.add(new m_2.d_2("index_recent_emojis_unicode", true, Arrays.asList("unicode"), Arrays.asList("ASC")));
    final m_2 _infoRecentEmojis = new m_2("recent_emojis", _columnsRecentEmojis, _foreignKeysRecentEmojis, _indicesRecentEmojis);
    final m_2 _existingRecentEmojis = m_2.b_2.a(db, "recent_emojis");
    if (!_infoRecentEmojis.equals(_existingRecentEmojis)) {
      return new B_2.a_2(false, "recent_emojis(com.data.local.entity.emoji.EmojiEntity).\n"
              + " Expected:\n" + _infoRecentEmojis + "\n"
              + " Found:\n" + _existingRecentEmojis);
    }
    final HashMap<String, m_2.a_2> _columnsProfileStatus = new HashMap<String, m_2.a_2>(2);
    _columnsProfileStatus.put("title", new m_2.a_2(1, 1, "title", "TEXT", null, true));
    _columnsProfileStatus.put("created", new m_2.a_2(0, 1, "created", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysProfileStatus = new HashSet<m_2.c_2>(0);
    // profile_status has no explicit index. An empty set is expected here, and the set must stay
    // in step with a() if an index is ever added.
    final HashSet<m_2.d_2> _indicesProfileStatus = new HashSet<m_2.d_2>(0);
    final m_2 _infoProfileStatus = new m_2("profile_status", _columnsProfileStatus, _foreignKeysProfileStatus, _indicesProfileStatus);
    final m_2 _existingProfileStatus = m_2.b_2.a(db, "profile_status");
    if (!_infoProfileStatus.equals(_existingProfileStatus)) {
      return new B_2.a_2(false, "profile_status(com.data.local.entity.status.UserStatus).\n"
              + " Expected:\n" + _infoProfileStatus + "\n"
              + " Found:\n" + _existingProfileStatus);
    }
    final HashMap<String, m_2.a_2> _columnsStickers = new HashMap<String, m_2.a_2>(10);
    _columnsStickers.put("id", new m_2.a_2(1, 1, "id", "TEXT", null, true));
    _columnsStickers.put("packId", new m_2.a_2(0, 1, "packId", "TEXT", null, true));
    _columnsStickers.put("createdAt", new m_2.a_2(0, 1, "createdAt", "TEXT", null, true));
    _columnsStickers.put("isActive", new m_2.a_2(0, 1, "isActive", "INTEGER", null, true));
    _columnsStickers.put("isAnimated", new m_2.a_2(0, 1, "isAnimated", "INTEGER", null, true));
    _columnsStickers.put("name", new m_2.a_2(0, 1, "name", "TEXT", null, true));
    _columnsStickers.put("stickerUrl", new m_2.a_2(0, 1, "stickerUrl", "TEXT", null, true));
    _columnsStickers.put("tags", new m_2.a_2(0, 1, "tags", "TEXT", null, true));
    _columnsStickers.put("updatedAt", new m_2.a_2(0, 1, "updatedAt", "TEXT", null, true));
    _columnsStickers.put("iconStoragePath", new m_2.a_2(0, 1, "iconStoragePath", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysStickers = new HashSet<m_2.c_2>(1);
    // The constructor arguments are the referenced table, the ON DELETE action, the local columns,
    // the ON UPDATE action and the referenced columns. This must agree with the FOREIGN KEY clause
    // in the stickers CREATE TABLE statement.
    _foreignKeysStickers.add(new m_2.c_2("stickers_pack", "CASCADE", Arrays.asList("packId"), "NO ACTION", Arrays.asList("id")));
    final HashSet<m_2.d_2> _indicesStickers = new HashSet<m_2.d_2>(2);
    // Both stickers indices are non-unique, matching the plain CREATE INDEX statements. Changing
    // either one to UNIQUE in a() requires changing the flag here as well.
    _indicesStickers.add(new m_2.d_2("index_stickers_packId", false, Arrays.asList("packId"), Arrays.asList("ASC")));
    _indicesStickers.add(new m_2.d_2("index_stickers_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
    final m_2 _infoStickers = new m_2("stickers", _columnsStickers, _foreignKeysStickers, _indicesStickers);
    final m_2 _existingStickers = m_2.b_2.a(db, "stickers");
    if (!_infoStickers.equals(_existingStickers)) {
      return new B_2.a_2(false, "stickers(com.data.local.entity.stickers.Stickers).\n"
              + " Expected:\n" + _infoStickers + "\n"
              + " Found:\n" + _existingStickers);
    }
    final HashMap<String, m_2.a_2> _columnsStickersPack = new HashMap<String, m_2.a_2>(10);
    _columnsStickersPack.put("id", new m_2.a_2(1, 1, "id", "TEXT", null, true));
    _columnsStickersPack.put("createdAt", new m_2.a_2(0, 1, "createdAt", "TEXT", null, true));
    _columnsStickersPack.put("iconUrl", new m_2.a_2(0, 1, "iconUrl", "TEXT", null, true));
    _columnsStickersPack.put("isActive", new m_2.a_2(0, 1, "isActive", "INTEGER", null, true));
    _columnsStickersPack.put("name", new m_2.a_2(0, 1, "name", "TEXT", null, true));
    _columnsStickersPack.put("updatedAt", new m_2.a_2(0, 1, "updatedAt", "TEXT", null, true));
    _columnsStickersPack.put("iconStoragePath", new m_2.a_2(0, 1, "iconStoragePath", "TEXT", null, true));
    _columnsStickersPack.put("isDefault", new m_2.a_2(0, 1, "isDefault", "INTEGER", null, true));
    _columnsStickersPack.put("packSize", new m_2.a_2(0, 1, "packSize", "TEXT", null, true));
    _columnsStickersPack.put("isDownloaded", new m_2.a_2(0, 1, "isDownloaded", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysStickersPack = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesStickersPack = new HashSet<m_2.d_2>(0);
    final m_2 _infoStickersPack = new m_2("stickers_pack", _columnsStickersPack, _foreignKeysStickersPack, _indicesStickersPack);
    final m_2 _existingStickersPack = m_2.b_2.a(db, "stickers_pack");
    if (!_infoStickersPack.equals(_existingStickersPack)) {
      return new B_2.a_2(false, "stickers_pack(com.data.local.entity.stickers.StickersPack).\n"
              + " Expected:\n" + _infoStickersPack + "\n"
              + " Found:\n" + _existingStickersPack);
    }
    final HashMap<String, m_2.a_2> _columnsFavoriteSticker = new HashMap<String, m_2.a_2>(7);
    _columnsFavoriteSticker.put("stickerUrl", new m_2.a_2(1, 1, "stickerUrl", "TEXT", null, true));
    _columnsFavoriteSticker.put("packId", new m_2.a_2(0, 1, "packId", "TEXT", null, true));
    _columnsFavoriteSticker.put("packName", new m_2.a_2(0, 1, "packName", "TEXT", null, false));
    _columnsFavoriteSticker.put("isAnimated", new m_2.a_2(0, 1, "isAnimated", "INTEGER", null, true));
    _columnsFavoriteSticker.put("name", new m_2.a_2(0, 1, "name", "TEXT", null, false));
    _columnsFavoriteSticker.put("iconStoragePath", new m_2.a_2(0, 1, "iconStoragePath", "TEXT", null, true));
    _columnsFavoriteSticker.put("createdAt", new m_2.a_2(0, 1, "createdAt", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysFavoriteSticker = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesFavoriteSticker = new HashSet<m_2.d_2>(0);
    final m_2 _infoFavoriteSticker = new m_2("favorite_sticker", _columnsFavoriteSticker, _foreignKeysFavoriteSticker, _indicesFavoriteSticker);
    final m_2 _existingFavoriteSticker = m_2.b_2.a(db, "favorite_sticker");
    if (!_infoFavoriteSticker.equals(_existingFavoriteSticker)) {
      return new B_2.a_2(false, "favorite_sticker(com.data.local.entity.stickers.FavoriteSticker).\n"
              + " Expected:\n" + _infoFavoriteSticker + "\n"
              + " Found:\n" + _existingFavoriteSticker);
    }
    final HashMap<String, m_2.a_2> _columnsFileHash = new HashMap<String, m_2.a_2>(2);
    _columnsFileHash.put("hash", new m_2.a_2(1, 1, "hash", "TEXT", null, true));
    _columnsFileHash.put("messageUuid", new m_2.a_2(0, 1, "messageUuid", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysFileHash = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesFileHash = new HashSet<m_2.d_2>(1);
    _indicesFileHash.add(new m_2.d_2("index_file_hash_hash", true, Arrays.asList("hash"), Arrays.asList("ASC")));
    final m_2 _infoFileHash = new m_2("file_hash", _columnsFileHash, _foreignKeysFileHash, _indicesFileHash);
    final m_2 _existingFileHash = m_2.b_2.a(db, "file_hash");
    if (!_infoFileHash.equals(_existingFileHash)) {
      return new B_2.a_2(false, "file_hash(com.data.local.entity.filehash.FileHashEntity).\n"
              + " Expected:\n" + _infoFileHash + "\n"
              + " Found:\n" + _existingFileHash);
    }
    final HashMap<String, m_2.a_2> _columnsChatBot = new HashMap<String, m_2.a_2>(12);
    _columnsChatBot.put("messageId", new m_2.a_2(1, 1, "messageId", "TEXT", null, true));
    _columnsChatBot.put("body", new m_2.a_2(0, 1, "body", "TEXT", null, true));
    _columnsChatBot.put("status", new m_2.a_2(0, 1, "status", "INTEGER", null, true));
    _columnsChatBot.put("type", new m_2.a_2(0, 1, "type", "INTEGER", null, true));
    // timestamp is stored as TEXT, so rows sorted by index_chat_bot_timestamp are ordered as
    // strings, not as numbers.
    _columnsChatBot.put("timestamp", new m_2.a_2(0, 1, "timestamp", "TEXT", null, true));
    _columnsChatBot.put("media_thumbnail", new m_2.a_2(0, 1, "media_thumbnail", "TEXT", null, true));
    _columnsChatBot.put("isDownloadPending", new m_2.a_2(0, 1, "isDownloadPending", "INTEGER", null, true));
    _columnsChatBot.put("conversationJID", new m_2.a_2(0, 1, "conversationJID", "TEXT", null, true));
    _columnsChatBot.put("conversationType", new m_2.a_2(0, 1, "conversationType", "INTEGER", null, true));
    _columnsChatBot.put("relativeFilePath", new m_2.a_2(0, 1, "relativeFilePath", "TEXT", null, true));
    _columnsChatBot.put("caption", new m_2.a_2(0, 1, "caption", "TEXT", null, true));
    _columnsChatBot.put("messageDirection", new m_2.a_2(0, 1, "messageDirection", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysChatBot = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesChatBot = new HashSet<m_2.d_2>(3);
    _indicesChatBot.add(new m_2.d_2("index_chat_bot_conversationType", false, Arrays.asList("conversationType"), Arrays.asList("ASC")));
    _indicesChatBot.add(new m_2.d_2("index_chat_bot_conversationJID", false, Arrays.asList("conversationJID"), Arrays.asList("ASC")));
    _indicesChatBot.add(new m_2.d_2("index_chat_bot_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
    final m_2 _infoChatBot = new m_2("chat_bot", _columnsChatBot, _foreignKeysChatBot, _indicesChatBot);
    final m_2 _existingChatBot = m_2.b_2.a(db, "chat_bot");
    if (!_infoChatBot.equals(_existingChatBot)) {
      return new B_2.a_2(false, "chat_bot(com.data.local.entity.chatbot.VelvilixChatBotEntity).\n"
              + " Expected:\n" + _infoChatBot + "\n"
              + " Found:\n" + _existingChatBot);
    }
    final HashMap<String, m_2.a_2> _columnsBlockedContacts = new HashMap<String, m_2.a_2>(1);
    _columnsBlockedContacts.put("contact_jid", new m_2.a_2(1, 1, "contact_jid", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysBlockedContacts = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesBlockedContacts = new HashSet<m_2.d_2>(0);
    final m_2 _infoBlockedContacts = new m_2("blocked_contacts", _columnsBlockedContacts, _foreignKeysBlockedContacts, _indicesBlockedContacts);
    final m_2 _existingBlockedContacts = m_2.b_2.a(db, "blocked_contacts");
    if (!_infoBlockedContacts.equals(_existingBlockedContacts)) {
      return new B_2.a_2(false, "blocked_contacts(com.data.local.entity.status.BlockedContactJid).\n"
              + " Expected:\n" + _infoBlockedContacts + "\n"
              + " Found:\n" + _existingBlockedContacts);
    }
    final HashMap<String, m_2.a_2> _columnsChannelArchive = new HashMap<String, m_2.a_2>(3);
    _columnsChannelArchive.put("channel_jid", new m_2.a_2(1, 1, "channel_jid", "TEXT", null, true));
    _columnsChannelArchive.put("startId", new m_2.a_2(0, 1, "startId", "TEXT", null, true));
    _columnsChannelArchive.put("endId", new m_2.a_2(0, 1, "endId", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysChannelArchive = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesChannelArchive = new HashSet<m_2.d_2>(1);
    _indicesChannelArchive.add(new m_2.d_2("index_channel_archive_channel_jid", true, Arrays.asList("channel_jid"), Arrays.asList("ASC")));
    final m_2 _infoChannelArchive = new m_2("channel_archive", _columnsChannelArchive, _foreignKeysChannelArchive, _indicesChannelArchive);
    final m_2 _existingChannelArchive = m_2.b_2.a(db, "channel_archive");
    if (!_infoChannelArchive.equals(_existingChannelArchive)) {
      return new B_2.a_2(false, "channel_archive(com.data.local.entity.channelarchive.ChannelArchiveEntity).\n"
              + " Expected:\n" + _infoChannelArchive + "\n"
              + " Found:\n" + _existingChannelArchive);
    }
    final HashMap<String, m_2.a_2> _columnsWebDevicesEvents = new HashMap<String, m_2.a_2>(2);
    _columnsWebDevicesEvents.put("messageId", new m_2.a_2(1, 1, "messageId", "TEXT", null, true));
    _columnsWebDevicesEvents.put("messagePacket", new m_2.a_2(0, 1, "messagePacket", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysWebDevicesEvents = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesWebDevicesEvents = new HashSet<m_2.d_2>(1);
    _indicesWebDevicesEvents.add(new m_2.d_2("index_web_devices_events_messageId", true, Arrays.asList("messageId"), Arrays.asList("ASC")));
    final m_2 _infoWebDevicesEvents = new m_2("web_devices_events", _columnsWebDevicesEvents, _foreignKeysWebDevicesEvents, _indicesWebDevicesEvents);
    final m_2 _existingWebDevicesEvents = m_2.b_2.a(db, "web_devices_events");
    if (!_infoWebDevicesEvents.equals(_existingWebDevicesEvents)) {
      return new B_2.a_2(false, "web_devices_events(com.data.local.entity.webdevicesevents.WelsaRenEntity).\n"
              + " Expected:\n" + _infoWebDevicesEvents + "\n"
              + " Found:\n" + _existingWebDevicesEvents);
    }
    final HashMap<String, m_2.a_2> _columnsEditMessagesIds = new HashMap<String, m_2.a_2>(3);
    _columnsEditMessagesIds.put("editMsgId", new m_2.a_2(1, 1, "editMsgId", "TEXT", null, true));
    _columnsEditMessagesIds.put("lastEditMsgId", new m_2.a_2(0, 1, "lastEditMsgId", "TEXT", null, true));
    _columnsEditMessagesIds.put("msgTime", new m_2.a_2(0, 1, "msgTime", "INTEGER", null, true));
    final HashSet<m_2.c_2> _foreignKeysEditMessagesIds = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesEditMessagesIds = new HashSet<m_2.d_2>(1);
    _indicesEditMessagesIds.add(new m_2.d_2("index_edit_messages_ids_editMsgId", true, Arrays.asList("editMsgId"), Arrays.asList("ASC")));
    final m_2 _infoEditMessagesIds = new m_2("edit_messages_ids", _columnsEditMessagesIds, _foreignKeysEditMessagesIds, _indicesEditMessagesIds);
    final m_2 _existingEditMessagesIds = m_2.b_2.a(db, "edit_messages_ids");
    if (!_infoEditMessagesIds.equals(_existingEditMessagesIds)) {
      return new B_2.a_2(false, "edit_messages_ids(com.data.local.entity.editmessageid.EditMessageIdEntity).\n"
              + " Expected:\n" + _infoEditMessagesIds + "\n"
              + " Found:\n" + _existingEditMessagesIds);
    }
    final HashMap<String, m_2.a_2> _columnsCampaigns = new HashMap<String, m_2.a_2>(8);
    _columnsCampaigns.put("campaign_id", new m_2.a_2(1, 1, "campaign_id", "TEXT", null, true));
    _columnsCampaigns.put("campaign_name", new m_2.a_2(0, 1, "campaign_name", "TEXT", null, true));
    _columnsCampaigns.put("start_time", new m_2.a_2(0, 1, "start_time", "TEXT", null, true));
    _columnsCampaigns.put("end_time", new m_2.a_2(0, 1, "end_time", "TEXT", null, true));
    _columnsCampaigns.put("rules", new m_2.a_2(0, 1, "rules", "TEXT", null, true));
    _columnsCampaigns.put("templates", new m_2.a_2(0, 1, "templates", "TEXT", null, true));
    _columnsCampaigns.put("metrics", new m_2.a_2(0, 1, "metrics", "TEXT", null, true));
    _columnsCampaigns.put("cta", new m_2.a_2(0, 1, "cta", "TEXT", null, true));
    final HashSet<m_2.c_2> _foreignKeysCampaigns = new HashSet<m_2.c_2>(0);
    final HashSet<m_2.d_2> _indicesCampaigns = new HashSet<m_2.d_2>(0);
    final m_2 _infoCampaigns = new m_2("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
    final m_2 _existingCampaigns = m_2.b_2.a(db, "campaigns");
    if (!_infoCampaigns.equals(_existingCampaigns)) {
      return new B_2.a_2(false, "campaigns(com.data.local.entity.promotionalpopup.PromotionalCampaignEntity).\n"
              + " Expected:\n" + _infoCampaigns + "\n"
              + " Found:\n" + _existingCampaigns);
    }
    // This is reached only when every expected table equals the one read from the database.
    return new B_2.a_2(true, null);
  }
}
