package com.data.local

import android.database.sqlite.SQLiteDatabase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.blockedcontacts.BlockedContactsDao
import app.blockedcontacts.BlockedContactsDaoImpl
import app.blockedcontacts.ContactSyncCallback
import app.blockedcontacts.ProfileStatusRepository

import app.chat.ChatDao
import app.chat.ChatStore

import app.filehash.FileHashDao
import app.filehash.FileHashDaoImpl

import app.promotion.dao.PromotionalCampaignDao
import app.promotion.dao.PromotionalCampaignDaoImpl

import dao.OfflineEventsDao
import dao.OfflineEventsDaoImpl
import app.sync2.EmojiDaoImpl
import app.sync2.SyncHandler

import app.sticker.data.FavoriteStickerDaoImpl
import app.sticker.data.StickerDao
import app.sticker.data.StickerPackDao
import app.sticker.data.StickerPackDaoImpl

import app.storage2.EditMessageStore
import app.storage2.EditMsgDaoImpl

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import com.velvilix.data.local.VelvilixDatabase

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import verification.store.ChannelArchiveDaoImpl
import verification.store.VerificationStore

/**
 * Concrete database class extending VelvilixDatabase. Its state is the inherited Room fields
 * (mDatabase, mCallbacks) plus the eleven lazy DAO holders declared below. The open helper, the
 * invalidation tracker and the DAO getters all refer back to this one instance.
 */
@Instrumented
class VelvilixDatabase_Impl : VelvilixDatabase() {
  /**
   * Each DAO holder uses Kotlin's default lazy, which is synchronized. The first call to the
   * matching getter builds exactly one ChatStore, and that call may come from any thread. Later
   * calls get the same object. The store receives this database instance as its only constructor
   * argument.
   */
  private val _chatBotDao: Lazy<ChatDao> = lazy {
    ChatStore(this)
  }

  /**
   * Backs channelArchiveDao(). It is declared as VerificationStore but built as
   * ChannelArchiveDaoImpl, so callers only ever see the interface type.
   */
  private val _channelArchiveDao: Lazy<VerificationStore> = lazy {
    ChannelArchiveDaoImpl(this)
  }

  /**
   * Backs fileHashDao(). It is built once, on first access, from this database instance.
   */
  private val _fileHashDao: Lazy<FileHashDao> = lazy {
    FileHashDaoImpl(this)
  }

  /**
   * Backs blockedContactsDao(). The implementation class is created only when that getter is first
   * called, not when the database is constructed.
   */
  private val _blockedContactsDao: Lazy<BlockedContactsDao> = lazy {
    BlockedContactsDaoImpl(this)
  }

  /**
   * Backs editMessageIdDao(). It is typed as EditMessageStore and built as EditMsgDaoImpl.
   */
  private val _editMessageIdDao: Lazy<EditMessageStore> = lazy {
    EditMsgDaoImpl(this)
  }

  /**
   * Backs favoriteStickerDao(). The interface type is StickerDao and the object built is
   * FavoriteStickerDaoImpl, so the field name and the interface name differ.
   */
  private val _favoriteStickerDao: Lazy<StickerDao> = lazy {
    FavoriteStickerDaoImpl(this)
  }

  /**
   * Backs stickersPackDao(). It is built as StickerPackDaoImpl on first access.
   */
  private val _stickersPackDao: Lazy<StickerPackDao> = lazy {
    StickerPackDaoImpl(this)
  }

  /**
   * Backs promotionalCampaignDao(). It is built as PromotionalCampaignDaoImpl on first access.
   */
  private val _promotionalCampaignDao: Lazy<PromotionalCampaignDao> = lazy {
    PromotionalCampaignDaoImpl(this)
  }

  /**
   * Backs offlineEventsDao(). The interface and implementation come from the dao package, unlike
   * the other holders.
   */
  private val _offlineEventsDao: Lazy<OfflineEventsDao> = lazy {
    OfflineEventsDaoImpl(this)
  }

  /**
   * Backs profileStatusDao(). It is typed as ContactSyncCallback and built as
   * ProfileStatusRepository.
   */
  private val _profileStatusDao: Lazy<ContactSyncCallback> = lazy {
    ProfileStatusRepository(this)
  }

  /**
   * Backs emojiDao(). It is typed as SyncHandler and built as EmojiDaoImpl.
   */
  private val _emojiDao: Lazy<SyncHandler> = lazy {
    EmojiDaoImpl(this)
  }

  /**
   * Builds the tracker that records writes to the fifteen listed tables, so observers registered
   * with it can be told which tables changed. Room calls this once while the database object is
   * being set up. The tracker only starts watching a connection when
   * internalInitInvalidationTracker runs in onOpen.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // Left empty because createAllTables makes no FTS virtual tables, so there is no shadow table
    // to map back to a content table.
    val shadowTablesMap: HashMap<String, String> = HashMap(0)
    // Left empty because the schema defines no views, so no view name has to be expanded into the
    // tables it reads.
    val viewTables: HashMap<String, MutableSet<String>> = HashMap(0)
    // These names must match the tables created in `createAllTables`, and their count and spelling must line
    // up with it. A table created there but left out here is not listed with the others.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "directories", "media", "recent_emojis", "profile_status", "stickers", "stickers_pack", "favorite_sticker", "file_hash", "chat_bot", "blocked_contacts", "channel_archive", "web_devices_events", "edit_messages_ids", "campaigns", "container_table")
  }

  /** Lets the connection-based schema delegate (VelvilixDatabaseSchemaDelegate) start the invalidation tracker on an opened connection. */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  // mCallbacks/mDatabase are Room 2.7's deprecated compat fields (DeprecationLevel.ERROR in Kotlin).
  @Suppress("DEPRECATION_ERROR")
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is given schema version 9, which RoomOpenHelper compares with the file's stored
    // version to choose between create, upgrade and plain open. The two trailing strings are the
    // identity hash and the legacy hash. The first of them must equal the text that
    // createAllTables writes into room_master_table.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(9) {
      // Every statement uses IF NOT EXISTS. Running it against a file that already holds some of
      // these objects leaves them untouched instead of failing. A table whose existing columns
      // differ is not altered here. Tables and indexes are created in the same order as the
      // tracker, drop and clear lists.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Framework databases go through New Relic's instrumented execSQL
        if ((db as Any) is SQLiteDatabase) {
          // The upcast to Any lets Kotlin accept an is-check and cast between
          // SupportSQLiteDatabase and the framework SQLiteDatabase class, which are unrelated
          // types. Both branches carry the same statement text. Every pair below must be edited
          // together, or the resulting schema would depend on which kind of connection happens to
          // be open.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)")
        } else {
          // In directories, id is an auto-increment INTEGER key, so inserts may leave it unset.
          // Every other column is NOT NULL. The unique index created next means that a plain
          // insert of a second row with an existing path fails the unique constraint.
          db.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // Index names follow the pattern index_table_column. onValidateSchema expects exactly
          // these names, columns and uniqueness flags, so renaming an index here without changing
          // the matching TableInfo.Index makes validation fail.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // media has the same shape as directories: an auto id and all other columns NOT NULL.
          // Uniqueness is on full_path rather than filename. For example, photo.jpg under /a and
          // under /b gives /a/photo.jpg and /b/photo.jpg, and both rows are accepted.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL)")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // In recent_emojis, unicode is the primary key and also gets a separate unique index.
          // The validation block lists that index too, so removing it from either place breaks the
          // schema check.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `recent_emojis` (`unicode` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`unicode`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `recent_emojis` (`unicode` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`unicode`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_emojis_unicode` ON `recent_emojis` (`unicode`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_emojis_unicode` ON `recent_emojis` (`unicode`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // Because title is the primary key of profile_status, at most one row exists per title.
          // No extra index is created, and its validation block expects none.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `profile_status` (`title` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `profile_status` (`title` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // stickers is created before stickers_pack even though its packId references
          // stickers_pack(id). SQLite resolves foreign-key targets only when rows are written, so
          // this order is accepted. With foreign keys switched on in onOpen, deleting a pack also
          // deletes its stickers (ON DELETE CASCADE). Updating a pack id that stickers still
          // reference is rejected rather than propagated (NO ACTION).
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `stickers` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `name` TEXT NOT NULL, `stickerUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`packId`) REFERENCES `stickers_pack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `stickers` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `name` TEXT NOT NULL, `stickerUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`packId`) REFERENCES `stickers_pack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        }
        if ((db as Any) is SQLiteDatabase) {
          // The packId index is non-unique, because many stickers can share one pack. It gives the
          // cascade and pack-based lookups an index on the child column.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)")
        } else {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // name is indexed without UNIQUE, so two stickers may share a name.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)")
        } else {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // stickers_pack is the parent table of the stickers foreign key, and its TEXT id is the
          // key that the foreign key targets. The is-prefixed columns are INTEGER and packSize is
          // TEXT, matching the types its validation block expects.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `stickers_pack` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `packSize` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `stickers_pack` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `packSize` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // favorite_sticker is keyed by stickerUrl and has no foreign key to stickers or
          // stickers_pack, so deleting a pack does not cascade into it. packName and name are the
          // only columns in the schema declared without NOT NULL, apart from the two
          // auto-increment ids.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `favorite_sticker` (`stickerUrl` TEXT NOT NULL, `packId` TEXT NOT NULL, `packName` TEXT, `isAnimated` INTEGER NOT NULL, `name` TEXT, `iconStoragePath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`stickerUrl`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_sticker` (`stickerUrl` TEXT NOT NULL, `packId` TEXT NOT NULL, `packName` TEXT, `isAnimated` INTEGER NOT NULL, `name` TEXT, `iconStoragePath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`stickerUrl`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // In file_hash, each hash maps to one messageUuid. Inserting a hash that is already
          // stored collides with both the primary key and the unique index created next.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `file_hash` (`hash` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`hash`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `file_hash` (`hash` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`hash`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // chat_bot is keyed by messageId. timestamp is stored as TEXT, so its index orders
          // values as strings: for example, '9' sorts after '10' because the first characters are
          // compared.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `chat_bot` (`messageId` TEXT NOT NULL, `body` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `media_thumbnail` TEXT NOT NULL, `isDownloadPending` INTEGER NOT NULL, `conversationJID` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `relativeFilePath` TEXT NOT NULL, `caption` TEXT NOT NULL, `messageDirection` INTEGER NOT NULL, PRIMARY KEY(`messageId`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `chat_bot` (`messageId` TEXT NOT NULL, `body` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `media_thumbnail` TEXT NOT NULL, `isDownloadPending` INTEGER NOT NULL, `conversationJID` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `relativeFilePath` TEXT NOT NULL, `caption` TEXT NOT NULL, `messageDirection` INTEGER NOT NULL, PRIMARY KEY(`messageId`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // chat_bot gets three separate single-column, non-unique indexes, on conversationType,
          // conversationJID and timestamp. The validation block expects all three by these exact
          // names.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)")
        } else {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)")
        } else {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)")
        } else {
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // blocked_contacts has a single column. A contact_jid is either present or absent, and
          // the primary key stops the same jid from being stored twice.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `blocked_contacts` (`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_contacts` (`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // channel_archive holds one row per channel_jid, with startId and endId stored as TEXT.
          // A unique index on channel_jid follows.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `channel_archive` (`channel_jid` TEXT NOT NULL, `startId` TEXT NOT NULL, `endId` TEXT NOT NULL, PRIMARY KEY(`channel_jid`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `channel_archive` (`channel_jid` TEXT NOT NULL, `startId` TEXT NOT NULL, `endId` TEXT NOT NULL, PRIMARY KEY(`channel_jid`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // web_devices_events stores messagePacket as TEXT keyed by messageId. A unique index on
          // the same key follows.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `web_devices_events` (`messageId` TEXT NOT NULL, `messagePacket` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `web_devices_events` (`messageId` TEXT NOT NULL, `messagePacket` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_web_devices_events_messageId` ON `web_devices_events` (`messageId`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_web_devices_events_messageId` ON `web_devices_events` (`messageId`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // edit_messages_ids maps each editMsgId to one lastEditMsgId and an INTEGER msgTime. A
          // unique index on editMsgId follows.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `edit_messages_ids` (`editMsgId` TEXT NOT NULL, `lastEditMsgId` TEXT NOT NULL, `msgTime` INTEGER NOT NULL, PRIMARY KEY(`editMsgId`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `edit_messages_ids` (`editMsgId` TEXT NOT NULL, `lastEditMsgId` TEXT NOT NULL, `msgTime` INTEGER NOT NULL, PRIMARY KEY(`editMsgId`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_edit_messages_ids_editMsgId` ON `edit_messages_ids` (`editMsgId`)")
        } else {
          db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_edit_messages_ids_editMsgId` ON `edit_messages_ids` (`editMsgId`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // campaigns has eight columns, all NOT NULL, with start_time and end_time stored as
          // TEXT. It has no secondary index.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `campaigns` (`campaign_id` TEXT NOT NULL, `campaign_name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `rules` TEXT NOT NULL, `templates` TEXT NOT NULL, `metrics` TEXT NOT NULL, `cta` TEXT NOT NULL, PRIMARY KEY(`campaign_id`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`campaign_id` TEXT NOT NULL, `campaign_name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `rules` TEXT NOT NULL, `templates` TEXT NOT NULL, `metrics` TEXT NOT NULL, `cta` TEXT NOT NULL, PRIMARY KEY(`campaign_id`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // container_table has the same eight columns as campaigns plus category, and its own
          // campaign_id key. The two tables are independent, so the same campaign_id can exist in
          // both.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `container_table` (`campaign_id` TEXT NOT NULL, `campaign_name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `rules` TEXT NOT NULL, `templates` TEXT NOT NULL, `metrics` TEXT NOT NULL, `cta` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`campaign_id`))")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS `container_table` (`campaign_id` TEXT NOT NULL, `campaign_name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `rules` TEXT NOT NULL, `templates` TEXT NOT NULL, `metrics` TEXT NOT NULL, `cta` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`campaign_id`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          // room_master_table is Room's bookkeeping table. It is created after the entity tables
          // and does not appear in the drop, tracker or clear lists.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        } else {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // INSERT OR REPLACE on a fixed id keeps a single row, so repeating this step rewrites
          // the stored identity hash instead of adding a second row. This text must equal the
          // identity hash given to RoomOpenHelper. When the two differ on open, RoomOpenHelper
          // refuses the file.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08311f445159f590b24ac6066d61f4cc')")
        } else {
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08311f445159f590b24ac6066d61f4cc')")
        }
      }

      // All entity tables are dropped, and SQLite drops each table's indexes with it.
      // `room_master_table` is left in place, and `createAllTables` overwrites its row later.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // The drop order matches createAllTables. IF EXISTS means a missing table is skipped
        // rather than raising an error, so a partially built file can still be wiped.
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `directories`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `directories`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `media`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `media`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `recent_emojis`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `recent_emojis`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `profile_status`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `profile_status`")
        }
        if ((db as Any) is SQLiteDatabase) {
          // stickers is dropped ahead of its parent stickers_pack, so the child table is gone
          // before the table it references.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `stickers`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `stickers`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `stickers_pack`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `stickers_pack`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `favorite_sticker`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `favorite_sticker`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `file_hash`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `file_hash`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `chat_bot`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `chat_bot`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `blocked_contacts`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `blocked_contacts`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `channel_archive`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `channel_archive`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `web_devices_events`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `web_devices_events`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `edit_messages_ids`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `edit_messages_ids`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `campaigns`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `campaigns`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `container_table`")
        } else {
          db.execSQL("DROP TABLE IF EXISTS `container_table`")
        }
        val _callbacks = this@VelvilixDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_element in _callbacks) {
            _element::class.java
          }
        }
      }

      // Every registered callback receives the connection through `onCreate`. When `mCallbacks` is null, nothing
      // is called.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@VelvilixDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_element in _callbacks) {
            _element.onCreate(db)
          }
        }
      }

      // The connection is stored in `mDatabase` first. Then foreign keys are switched on, `internalInitInvalidationTracker(db)`
      // runs, and only after that are the registered callbacks notified. Any writes those
      // callbacks make therefore already have cascading deletes enforced.
      override fun onOpen(db: SupportSQLiteDatabase) {
        this@VelvilixDatabase_Impl.mDatabase = db
        // In SQLite, foreign-key enforcement is a per-connection setting. It is therefore set on
        // every open rather than once at creation. Without it, the CASCADE on stickers.packId
        // would not run.
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "PRAGMA foreign_keys = ON")
        } else {
          db.execSQL("PRAGMA foreign_keys = ON")
        }
        this@VelvilixDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@VelvilixDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_element in _callbacks) {
            _element.onOpen(db)
          }
        }
      }

      // Nothing is restored after a migration. No FTS triggers need re-creating because the schema
      // has no FTS tables.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS content-sync triggers, if any exist in the file, before the migration
        // steps run.
        dropFtsSyncTriggers(db)
      }

      // Each table is compared in this order, and the first mismatch returns at once. The message
      // then names only that table and shows the expected and found descriptions. A passing result
      // is returned only when all fifteen tables match.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 11 matches the eleven directories columns. Each map key must equal its
        // column name, because TableInfo compares the column maps by key.
        val _columnsDirectories: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        // The primary-key position is 1 only for each table's primary key column and 0 for the rest.
        // The notNull flag mirrors NOT NULL in the CREATE TABLE text. `id` is false because its DDL
        // declares INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, while every other column
        // here is NOT NULL.
        _columnsDirectories.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        // notNull is true here to match path TEXT NOT NULL. Flipping it without editing the DDL
        // makes the directories comparison fail.
        _columnsDirectories.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
        _columnsDirectories.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1))
        _columnsDirectories.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, 1))
        _columnsDirectories.put("media_count", TableInfo.Column("media_count", "INTEGER", true, 0, null, 1))
        _columnsDirectories.put("last_modified", TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1))
        _columnsDirectories.put("date_taken", TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1))
        _columnsDirectories.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
        _columnsDirectories.put("location", TableInfo.Column("location", "INTEGER", true, 0, null, 1))
        _columnsDirectories.put("media_types", TableInfo.Column("media_types", "INTEGER", true, 0, null, 1))
        _columnsDirectories.put("sort_value", TableInfo.Column("sort_value", "TEXT", true, 0, null, 1))
        // The set is empty because directories declares no foreign keys, so the expected set
        // equals what is read back from the file.
        val _foreignKeysDirectories: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDirectories: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The expected index needs the name, unique set to true, the column list and ASC order to
        // match what the CREATE UNIQUE INDEX statement produced.
        _indicesDirectories.add(TableInfo.Index("index_directories_path", true, listOf("path"), listOf("ASC")))
        // Combines columns, foreign keys and indexes into the expected description. Its text form
        // is what appears after Expected: in a failure message.
        val _infoDirectories: TableInfo = TableInfo("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories)
        // Reads the live columns, foreign keys and indexes of directories from the open file
        // through SQLite's table metadata.
        val _existingDirectories: TableInfo = TableInfo.read(db, "directories")
        // The expected description is built here and compared against what `TableInfo.read` reads back from
        // the live table `directories`.
        if (!_infoDirectories.equals(_existingDirectories)) {
          // The entity class in parentheses after the table name tells the reader which entity
          // class to compare with the Expected and Found text.
          return RoomOpenHelper.ValidationResult(false, "directories(com.data.local.entity.gallery.Directory).\n Expected:\n${_infoDirectories}\n Found:\n${_existingDirectories}")
        }
        val _columnsMedia: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        // id follows the directories pattern: notNull is false and the primary-key position is 1,
        // because INTEGER PRIMARY KEY AUTOINCREMENT carries no NOT NULL.
        _columnsMedia.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsMedia.put("filename", TableInfo.Column("filename", "TEXT", true, 0, null, 1))
        _columnsMedia.put("full_path", TableInfo.Column("full_path", "TEXT", true, 0, null, 1))
        _columnsMedia.put("parent_path", TableInfo.Column("parent_path", "TEXT", true, 0, null, 1))
        _columnsMedia.put("last_modified", TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1))
        _columnsMedia.put("date_taken", TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1))
        _columnsMedia.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, 1))
        _columnsMedia.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        _columnsMedia.put("video_duration", TableInfo.Column("video_duration", "INTEGER", true, 0, null, 1))
        val _foreignKeysMedia: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMedia: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Only full_path is expected to have a unique index. Adding an index in the DDL without a
        // matching line here makes the index sets differ.
        _indicesMedia.add(TableInfo.Index("index_media_full_path", true, listOf("full_path"), listOf("ASC")))
        val _infoMedia: TableInfo = TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia)
        val _existingMedia: TableInfo = TableInfo.read(db, "media")
        if (!_infoMedia.equals(_existingMedia)) {
          return RoomOpenHelper.ValidationResult(false, "media(com.data.local.entity.gallery.Media).\n Expected:\n${_infoMedia}\n Found:\n${_existingMedia}")
        }
        val _columnsRecentEmojis: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        // unicode has primary-key position 1 and notNull true, because its DDL declares TEXT NOT
        // NULL separately from the PRIMARY KEY clause.
        _columnsRecentEmojis.put("unicode", TableInfo.Column("unicode", "TEXT", true, 1, null, 1))
        _columnsRecentEmojis.put("created", TableInfo.Column("created", "INTEGER", true, 0, null, 1))
        val _foreignKeysRecentEmojis: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentEmojis: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The unique index on unicode is expected here because createAllTables creates it
        // alongside the primary key.
        _indicesRecentEmojis.add(TableInfo.Index("index_recent_emojis_unicode", true, listOf("unicode"),
            listOf("ASC")))
        val _infoRecentEmojis: TableInfo = TableInfo("recent_emojis", _columnsRecentEmojis, _foreignKeysRecentEmojis,
            _indicesRecentEmojis)
        val _existingRecentEmojis: TableInfo = TableInfo.read(db, "recent_emojis")
        if (!_infoRecentEmojis.equals(_existingRecentEmojis)) {
          return RoomOpenHelper.ValidationResult(false, "recent_emojis(com.data.local.entity.emoji.EmojiEntity).\n Expected:\n${_infoRecentEmojis}\n Found:\n${_existingRecentEmojis}")
        }
        val _columnsProfileStatus: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsProfileStatus.put("title", TableInfo.Column("title", "TEXT", true, 1, null, 1))
        _columnsProfileStatus.put("created", TableInfo.Column("created", "INTEGER", true, 0, null, 1))
        val _foreignKeysProfileStatus: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // The capacity is 0 because profile_status has no secondary index to expect.
        val _indicesProfileStatus: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProfileStatus: TableInfo = TableInfo("profile_status", _columnsProfileStatus,
            _foreignKeysProfileStatus, _indicesProfileStatus)
        val _existingProfileStatus: TableInfo = TableInfo.read(db, "profile_status")
        if (!_infoProfileStatus.equals(_existingProfileStatus)) {
          return RoomOpenHelper.ValidationResult(false, "profile_status(com.data.local.entity.status.UserStatus).\n Expected:\n${_infoProfileStatus}\n Found:\n${_existingProfileStatus}")
        }
        val _columnsStickers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        // stickers.id is TEXT, so unlike the directories and media ids it is notNull true and must
        // be supplied on every insert.
        _columnsStickers.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsStickers.put("packId", TableInfo.Column("packId", "TEXT", true, 0, null, 1))
        _columnsStickers.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, 1))
        _columnsStickers.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, 1))
        _columnsStickers.put("isAnimated", TableInfo.Column("isAnimated", "INTEGER", true, 0, null, 1))
        _columnsStickers.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsStickers.put("stickerUrl", TableInfo.Column("stickerUrl", "TEXT", true, 0, null, 1))
        _columnsStickers.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        _columnsStickers.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1))
        _columnsStickers.put("iconStoragePath", TableInfo.Column("iconStoragePath", "TEXT", true, 0, null, 1))
        val _foreignKeysStickers: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The argument order is target table, ON DELETE action, ON UPDATE action, local columns,
        // target columns. This matches the DDL clause REFERENCES stickers_pack(id) ON UPDATE NO
        // ACTION ON DELETE CASCADE.
        _foreignKeysStickers.add(TableInfo.ForeignKey("stickers_pack", "CASCADE", "NO ACTION",
            listOf("packId"), listOf("id")))
        val _indicesStickers: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        // Both stickers indexes carry false for uniqueness, matching the plain CREATE INDEX
        // statements.
        _indicesStickers.add(TableInfo.Index("index_stickers_packId", false, listOf("packId"), listOf("ASC")))
        _indicesStickers.add(TableInfo.Index("index_stickers_name", false, listOf("name"), listOf("ASC")))
        val _infoStickers: TableInfo = TableInfo("stickers", _columnsStickers, _foreignKeysStickers,
            _indicesStickers)
        val _existingStickers: TableInfo = TableInfo.read(db, "stickers")
        if (!_infoStickers.equals(_existingStickers)) {
          return RoomOpenHelper.ValidationResult(false, "stickers(com.data.local.entity.stickers.Stickers).\n Expected:\n${_infoStickers}\n Found:\n${_existingStickers}")
        }
        val _columnsStickersPack: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsStickersPack.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsStickersPack.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, 1))
        _columnsStickersPack.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1))
        _columnsStickersPack.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, 1))
        _columnsStickersPack.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsStickersPack.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1))
        _columnsStickersPack.put("iconStoragePath", TableInfo.Column("iconStoragePath", "TEXT", true, 0, null, 1))
        _columnsStickersPack.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1))
        _columnsStickersPack.put("packSize", TableInfo.Column("packSize", "TEXT", true, 0, null, 1))
        _columnsStickersPack.put("isDownloaded", TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1))
        // No foreign key is expected on stickers_pack, because the constraint belongs to the child
        // table stickers.
        val _foreignKeysStickersPack: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStickersPack: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStickersPack: TableInfo = TableInfo("stickers_pack", _columnsStickersPack,
            _foreignKeysStickersPack, _indicesStickersPack)
        val _existingStickersPack: TableInfo = TableInfo.read(db, "stickers_pack")
        if (!_infoStickersPack.equals(_existingStickersPack)) {
          return RoomOpenHelper.ValidationResult(false, "stickers_pack(com.data.local.entity.stickers.StickersPack).\n Expected:\n${_infoStickersPack}\n Found:\n${_existingStickersPack}")
        }
        val _columnsFavoriteSticker: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsFavoriteSticker.put("stickerUrl", TableInfo.Column("stickerUrl", "TEXT", true, 1, null, 1))
        _columnsFavoriteSticker.put("packId", TableInfo.Column("packId", "TEXT", true, 0, null, 1))
        // packName is notNull false, because its DDL declares plain TEXT.
        _columnsFavoriteSticker.put("packName", TableInfo.Column("packName", "TEXT", false, 0, null, 1))
        _columnsFavoriteSticker.put("isAnimated", TableInfo.Column("isAnimated", "INTEGER", true, 0, null, 1))
        // name is also nullable here, unlike the NOT NULL name columns in stickers and
        // stickers_pack.
        _columnsFavoriteSticker.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsFavoriteSticker.put("iconStoragePath", TableInfo.Column("iconStoragePath", "TEXT", true, 0, null, 1))
        // createdAt is INTEGER in favorite_sticker but TEXT in stickers and stickers_pack, so the
        // type must be kept separately for each table.
        _columnsFavoriteSticker.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysFavoriteSticker: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFavoriteSticker: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFavoriteSticker: TableInfo = TableInfo("favorite_sticker", _columnsFavoriteSticker,
            _foreignKeysFavoriteSticker, _indicesFavoriteSticker)
        val _existingFavoriteSticker: TableInfo = TableInfo.read(db, "favorite_sticker")
        if (!_infoFavoriteSticker.equals(_existingFavoriteSticker)) {
          return RoomOpenHelper.ValidationResult(false, "favorite_sticker(com.data.local.entity.stickers.FavoriteSticker).\n Expected:\n${_infoFavoriteSticker}\n Found:\n${_existingFavoriteSticker}")
        }
        val _columnsFileHash: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsFileHash.put("hash", TableInfo.Column("hash", "TEXT", true, 1, null, 1))
        _columnsFileHash.put("messageUuid", TableInfo.Column("messageUuid", "TEXT", true, 0, null, 1))
        val _foreignKeysFileHash: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFileHash: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The unique file_hash index on hash is expected here, on top of hash being primary-key
        // position 1.
        _indicesFileHash.add(TableInfo.Index("index_file_hash_hash", true, listOf("hash"), listOf("ASC")))
        val _infoFileHash: TableInfo = TableInfo("file_hash", _columnsFileHash, _foreignKeysFileHash, _indicesFileHash)
        val _existingFileHash: TableInfo = TableInfo.read(db, "file_hash")
        if (!_infoFileHash.equals(_existingFileHash)) {
          return RoomOpenHelper.ValidationResult(false, "file_hash(com.data.local.entity.filehash.FileHashEntity).\n Expected:\n${_infoFileHash}\n Found:\n${_existingFileHash}")
        }
        val _columnsChatBot: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsChatBot.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, 1))
        _columnsChatBot.put("body", TableInfo.Column("body", "TEXT", true, 0, null, 1))
        _columnsChatBot.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
        _columnsChatBot.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
        // timestamp is declared TEXT here as in the DDL. Changing only one side to INTEGER makes
        // the chat_bot comparison fail.
        _columnsChatBot.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0, null, 1))
        _columnsChatBot.put("media_thumbnail", TableInfo.Column("media_thumbnail", "TEXT", true, 0, null, 1))
        _columnsChatBot.put("isDownloadPending", TableInfo.Column("isDownloadPending", "INTEGER", true, 0, null,
            1))
        _columnsChatBot.put("conversationJID", TableInfo.Column("conversationJID", "TEXT", true, 0, null, 1))
        _columnsChatBot.put("conversationType", TableInfo.Column("conversationType", "INTEGER", true, 0, null, 1))
        _columnsChatBot.put("relativeFilePath", TableInfo.Column("relativeFilePath", "TEXT", true, 0, null, 1))
        _columnsChatBot.put("caption", TableInfo.Column("caption", "TEXT", true, 0, null, 1))
        _columnsChatBot.put("messageDirection", TableInfo.Column("messageDirection", "INTEGER", true, 0, null, 1))
        val _foreignKeysChatBot: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // The capacity of 3 covers the three chat_bot indexes, all non-unique.
        val _indicesChatBot: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        _indicesChatBot.add(TableInfo.Index("index_chat_bot_conversationType", false,
            listOf("conversationType"), listOf("ASC")))
        _indicesChatBot.add(TableInfo.Index("index_chat_bot_conversationJID", false, listOf("conversationJID"),
            listOf("ASC")))
        _indicesChatBot.add(TableInfo.Index("index_chat_bot_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoChatBot: TableInfo = TableInfo("chat_bot", _columnsChatBot, _foreignKeysChatBot, _indicesChatBot)
        val _existingChatBot: TableInfo = TableInfo.read(db, "chat_bot")
        if (!_infoChatBot.equals(_existingChatBot)) {
          return RoomOpenHelper.ValidationResult(false, "chat_bot(com.data.local.entity.chatbot.VelvilixChatBotEntity).\n Expected:\n${_infoChatBot}\n Found:\n${_existingChatBot}")
        }
        val _columnsBlockedContacts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        // The only column of blocked_contacts is also its primary key, at position 1.
        _columnsBlockedContacts.put("contact_jid", TableInfo.Column("contact_jid", "TEXT", true, 1, null, 1))
        val _foreignKeysBlockedContacts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBlockedContacts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBlockedContacts: TableInfo = TableInfo("blocked_contacts", _columnsBlockedContacts,
            _foreignKeysBlockedContacts, _indicesBlockedContacts)
        val _existingBlockedContacts: TableInfo = TableInfo.read(db, "blocked_contacts")
        if (!_infoBlockedContacts.equals(_existingBlockedContacts)) {
          return RoomOpenHelper.ValidationResult(false, "blocked_contacts(com.data.local.entity.status.BlockedContactJid).\n Expected:\n${_infoBlockedContacts}\n Found:\n${_existingBlockedContacts}")
        }
        val _columnsChannelArchive: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsChannelArchive.put("channel_jid", TableInfo.Column("channel_jid", "TEXT", true, 1, null, 1))
        _columnsChannelArchive.put("startId", TableInfo.Column("startId", "TEXT", true, 0, null, 1))
        _columnsChannelArchive.put("endId", TableInfo.Column("endId", "TEXT", true, 0, null, 1))
        val _foreignKeysChannelArchive: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChannelArchive: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The unique index on channel_jid is expected in addition to its primary-key position.
        _indicesChannelArchive.add(TableInfo.Index("index_channel_archive_channel_jid", true,
            listOf("channel_jid"), listOf("ASC")))
        val _infoChannelArchive: TableInfo = TableInfo("channel_archive", _columnsChannelArchive,
            _foreignKeysChannelArchive, _indicesChannelArchive)
        val _existingChannelArchive: TableInfo = TableInfo.read(db, "channel_archive")
        if (!_infoChannelArchive.equals(_existingChannelArchive)) {
          return RoomOpenHelper.ValidationResult(false, "channel_archive(com.data.local.entity.channelarchive.ChannelArchiveEntity).\n Expected:\n${_infoChannelArchive}\n Found:\n${_existingChannelArchive}")
        }
        val _columnsWebDevicesEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsWebDevicesEvents.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, 1))
        _columnsWebDevicesEvents.put("messagePacket", TableInfo.Column("messagePacket", "TEXT", true, 0, null, 1))
        val _foreignKeysWebDevicesEvents: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWebDevicesEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The web_devices_events index must be unique on messageId, as created in createAllTables.
        _indicesWebDevicesEvents.add(TableInfo.Index("index_web_devices_events_messageId", true, listOf("messageId"),
            listOf("ASC")))
        val _infoWebDevicesEvents: TableInfo = TableInfo("web_devices_events", _columnsWebDevicesEvents,
            _foreignKeysWebDevicesEvents, _indicesWebDevicesEvents)
        val _existingWebDevicesEvents: TableInfo = TableInfo.read(db, "web_devices_events")
        if (!_infoWebDevicesEvents.equals(_existingWebDevicesEvents)) {
          return RoomOpenHelper.ValidationResult(false, "web_devices_events(com.data.local.entity.webdevicesevents.WelsaRenEntity).\n Expected:\n${_infoWebDevicesEvents}\n Found:\n${_existingWebDevicesEvents}")
        }
        val _columnsEditMessagesIds: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsEditMessagesIds.put("editMsgId", TableInfo.Column("editMsgId", "TEXT", true, 1, null, 1))
        _columnsEditMessagesIds.put("lastEditMsgId", TableInfo.Column("lastEditMsgId", "TEXT", true, 0, null, 1))
        _columnsEditMessagesIds.put("msgTime", TableInfo.Column("msgTime", "INTEGER", true, 0, null, 1))
        val _foreignKeysEditMessagesIds: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEditMessagesIds: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The edit_messages_ids index must be unique on editMsgId, as created in createAllTables.
        _indicesEditMessagesIds.add(TableInfo.Index("index_edit_messages_ids_editMsgId", true, listOf("editMsgId"),
            listOf("ASC")))
        val _infoEditMessagesIds: TableInfo = TableInfo("edit_messages_ids", _columnsEditMessagesIds,
            _foreignKeysEditMessagesIds, _indicesEditMessagesIds)
        val _existingEditMessagesIds: TableInfo = TableInfo.read(db, "edit_messages_ids")
        if (!_infoEditMessagesIds.equals(_existingEditMessagesIds)) {
          return RoomOpenHelper.ValidationResult(false, "edit_messages_ids(com.data.local.entity.editmessageid.EditMessageIdEntity).\n Expected:\n${_infoEditMessagesIds}\n Found:\n${_existingEditMessagesIds}")
        }
        // The eight campaigns columns are all TEXT and notNull true. No index is expected.
        val _columnsCampaigns: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsCampaigns.put("campaign_id", TableInfo.Column("campaign_id", "TEXT", true, 1, null, 1))
        _columnsCampaigns.put("campaign_name", TableInfo.Column("campaign_name", "TEXT", true, 0, null, 1))
        _columnsCampaigns.put("start_time", TableInfo.Column("start_time", "TEXT", true, 0, null, 1))
        _columnsCampaigns.put("end_time", TableInfo.Column("end_time", "TEXT", true, 0, null, 1))
        _columnsCampaigns.put("rules", TableInfo.Column("rules", "TEXT", true, 0, null, 1))
        _columnsCampaigns.put("templates", TableInfo.Column("templates", "TEXT", true, 0, null, 1))
        _columnsCampaigns.put("metrics", TableInfo.Column("metrics", "TEXT", true, 0, null, 1))
        _columnsCampaigns.put("cta", TableInfo.Column("cta", "TEXT", true, 0, null, 1))
        val _foreignKeysCampaigns: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCampaigns: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCampaigns: TableInfo = TableInfo("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns)
        val _existingCampaigns: TableInfo = TableInfo.read(db, "campaigns")
        if (!_infoCampaigns.equals(_existingCampaigns)) {
          return RoomOpenHelper.ValidationResult(false, "campaigns(com.data.local.entity.promotionalpopup.PromotionalCampaignEntity).\n Expected:\n${_infoCampaigns}\n Found:\n${_existingCampaigns}")
        }
        val _columnsContainerTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        // container_table repeats the campaigns columns and adds category. Each table has its own
        // validation block, so a column change is mirrored only where that table is described.
        _columnsContainerTable.put("campaign_id", TableInfo.Column("campaign_id", "TEXT", true, 1, null, 1))
        _columnsContainerTable.put("campaign_name", TableInfo.Column("campaign_name", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("start_time", TableInfo.Column("start_time", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("end_time", TableInfo.Column("end_time", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("rules", TableInfo.Column("rules", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("templates", TableInfo.Column("templates", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("metrics", TableInfo.Column("metrics", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("cta", TableInfo.Column("cta", "TEXT", true, 0, null, 1))
        _columnsContainerTable.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
        val _foreignKeysContainerTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesContainerTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoContainerTable: TableInfo = TableInfo("container_table", _columnsContainerTable,
            _foreignKeysContainerTable, _indicesContainerTable)
        val _existingContainerTable: TableInfo = TableInfo.read(db, "container_table")
        if (!_infoContainerTable.equals(_existingContainerTable)) {
          // The entity class named here lives in app.promotion, while the campaigns block names
          // com.data.local.entity.promotionalpopup, although the simple class names match.
          return RoomOpenHelper.ValidationResult(false, "container_table(app.promotion.PromotionalCampaignEntity).\n Expected:\n${_infoContainerTable}\n Found:\n${_existingContainerTable}")
        }
        // The null message is the success case. RoomOpenHelper uses the message only for a failing
        // result.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "08311f445159f590b24ac6066d61f4cc", "89d9a02cad076694bf3c6bfc78304617")
    // The configuration passes the context, the file name, the open callback, and false for the
    // no-backup-directory and allow-data-loss-on-recovery options. The factory read from config on
    // the next line is asserted non-null, so a configuration without one throws
    // NullPointerException there.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The helper comes from the factory held in `config.sqliteOpenHelperFactory`, built from the name and context values
    // in `config.context` and `config.name` plus the open callback above.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    // Room receives this helper. The delegate callbacks run when a readable or writable database
    // is first requested through it.
    return _helper
  }

  // Room's generated form: empties the entity tables (stickers references stickers_pack, so
  // foreign keys are taken into account).
  override fun clearAllTables() {
    // The table list mirrors createInvalidationTracker's list, and a table left out here keeps its
    // rows when the database is cleared. room_master_table is not listed, so the identity hash
    // survives a clear.
    super.performClear(true, "directories", "media", "recent_emojis", "profile_status", "stickers", "stickers_pack", "favorite_sticker", "file_hash", "chat_bot", "blocked_contacts", "channel_archive", "web_devices_events", "edit_messages_ids", "campaigns", "container_table")
  }

  /**
   * No auto-migrations are declared, so Room adds no migration steps of its own. Any upgrade path
   * must come from the configuration.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
    return _autoMigrations
  }

  /**
   * The set is empty because no auto-migration needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _specs: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _specs
  }

  /**
   * Maps each of the eleven DAO interfaces to an empty list, which tells Room that none of them
   * needs a type converter supplied through the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(StickerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StickerPackDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FileHashDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(VerificationStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(ChatDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BlockedContactsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(EditMessageStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(PromotionalCampaignDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(OfflineEventsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ContactSyncCallback::class.java, Collections.emptyList())
    _typeConvertersMap.put(SyncHandler::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Each getter reads its lazy holder, so the DAO is built on the first call and shared afterward.
   * The declared return types are the interfaces, not the implementation classes.
   */
  public override fun chatBotDao(): ChatDao = _chatBotDao.value

  /**
   * Returns the ChannelArchiveDaoImpl built on first access, typed as VerificationStore.
   */
  public override fun channelArchiveDao(): VerificationStore = _channelArchiveDao.value

  /**
   * Returns the one FileHashDaoImpl held by this database instance.
   */
  public override fun fileHashDao(): FileHashDao = _fileHashDao.value

  /**
   * Returns the one BlockedContactsDaoImpl held by this database instance.
   */
  public override fun blockedContactsDao(): BlockedContactsDao = _blockedContactsDao.value

  /**
   * Returns the EditMsgDaoImpl built on first access, typed as EditMessageStore.
   */
  public override fun editMessageIdDao(): EditMessageStore = _editMessageIdDao.value

  /**
   * Returns the FavoriteStickerDaoImpl built on first access, typed as StickerDao.
   */
  public override fun favoriteStickerDao(): StickerDao = _favoriteStickerDao.value

  /**
   * Returns the StickerPackDaoImpl built on first access.
   */
  public override fun stickersPackDao(): StickerPackDao = _stickersPackDao.value

  /**
   * Returns the PromotionalCampaignDaoImpl built on first access.
   */
  public override fun promotionalCampaignDao(): PromotionalCampaignDao = _promotionalCampaignDao.value

  /**
   * Returns the OfflineEventsDaoImpl built on first access.
   */
  public override fun offlineEventsDao(): OfflineEventsDao = _offlineEventsDao.value

  /**
   * Returns the ProfileStatusRepository built on first access, typed as ContactSyncCallback.
   */
  public override fun profileStatusDao(): ContactSyncCallback = _profileStatusDao.value

  /**
   * Returns the EmojiDaoImpl built on first access, typed as SyncHandler.
   */
  public override fun emojiDao(): SyncHandler = _emojiDao.value
}
