package com.data.local

import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteOpenHelper
import bf.e_2

import channelarchive.ChannelArchiveDao
import channelarchive.ChannelArchiveDao_Impl

import chatbot.ChatBotDao
import chatbot.ChatBotDao_Impl

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

import emoji.RecentEmojisDao
import emoji.RecentEmojisDao_Impl

import filehash.FileHashDao
import filehash.FileHashDao_Impl

import gallery.DirectoryDao
import gallery.DirectoryDao_Impl
import gallery.MediaDao
import gallery.MediaDao_Impl

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

import m6.d0_2
import m6.g_2
import m6.p_2

import o6.d_2

import status.ProfileStatusDao
import status.ProfileStatusDao_Impl

import stickers.StickersDao
import stickers.StickersPackDao

@Instrumented
class VelvilixDatabase_Impl : VelvilixDatabase() {
  /**
   * `lazy` builds each DAO on first access and returns that same instance afterwards. Kotlin's
   * default synchronized mode means two threads racing on first access still share one instance.
   */
  private val _recentEmojisDao: Lazy<RecentEmojisDao> = lazy {
    RecentEmojisDao_Impl(this)
  }

  private val _directoryDao: Lazy<DirectoryDao> = lazy {
    DirectoryDao_Impl(this)
  }

  private val _fileHashDao: Lazy<FileHashDao> = lazy {
    FileHashDao_Impl(this)
  }

  private val _profileStatusDao: Lazy<ProfileStatusDao> = lazy {
    ProfileStatusDao_Impl(this)
  }

  private val _channelArchiveDao: Lazy<ChannelArchiveDao> = lazy {
    ChannelArchiveDao_Impl(this)
  }

  private val _mediaDao: Lazy<MediaDao> = lazy {
    MediaDao_Impl(this)
  }

  private val _chatBotDao: Lazy<ChatBotDao> = lazy {
    ChatBotDao_Impl(this)
  }

  override fun e(): p_2 {
    // Both maps are empty because this schema declares no shadow tables and no views.
    val shadowTablesMap: HashMap<String, String> = HashMap(0)
    val viewTables: HashMap<String, MutableSet<String>> = HashMap(0)
    // These ten names must match the tables created in `a`, and their count and spelling must line
    // up with it. A table created there but left out here is not listed with the others.
    return p_2(this, shadowTablesMap, viewTables, "directories", "media", "recent_emojis", "profile_status", "stickers", "stickers_pack", "file_hash", "chat_bot", "blocked_contacts", "channel_archive")
  }

  override fun f(config: g_2): SupportSQLiteOpenHelper {
    val _openCallback: d0_2 = d0_2(config, object : d0_2.a_2(6) {
      override fun a(db: s6.c_2) {
        // Framework databases go through New Relic's instrumented execSQL
        if ((db as Any) is SQLiteDatabase) {
          // Every statement appears twice, once per branch. Both copies must carry identical SQL,
          // or instrumented and plain connections end up with different schemas.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)")
        } else {
          db.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL)")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)")
        } else {
          db.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `recent_emojis` (`unicode` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`unicode`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `recent_emojis` (`unicode` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`unicode`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_emojis_unicode` ON `recent_emojis` (`unicode`)")
        } else {
          db.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_emojis_unicode` ON `recent_emojis` (`unicode`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `profile_status` (`title` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `profile_status` (`title` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`title`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `stickers` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `name` TEXT NOT NULL, `stickerUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`packId`) REFERENCES `stickers_pack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `stickers` (`id` TEXT NOT NULL, `packId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `name` TEXT NOT NULL, `stickerUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`packId`) REFERENCES `stickers_pack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)")
        } else {
          db.y("CREATE INDEX IF NOT EXISTS `index_stickers_packId` ON `stickers` (`packId`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)")
        } else {
          db.y("CREATE INDEX IF NOT EXISTS `index_stickers_name` ON `stickers` (`name`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `stickers_pack` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `packSize` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `stickers_pack` (`id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `iconStoragePath` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `packSize` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `file_hash` (`hash` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`hash`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `file_hash` (`hash` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`hash`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)")
        } else {
          db.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_hash_hash` ON `file_hash` (`hash`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `chat_bot` (`messageId` TEXT NOT NULL, `body` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `media_thumbnail` TEXT NOT NULL, `isDownloadPending` INTEGER NOT NULL, `conversationJID` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `relativeFilePath` TEXT NOT NULL, `caption` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `chat_bot` (`messageId` TEXT NOT NULL, `body` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, `media_thumbnail` TEXT NOT NULL, `isDownloadPending` INTEGER NOT NULL, `conversationJID` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `relativeFilePath` TEXT NOT NULL, `caption` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)")
        } else {
          db.y("CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationType` ON `chat_bot` (`conversationType`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)")
        } else {
          db.y("CREATE INDEX IF NOT EXISTS `index_chat_bot_conversationJID` ON `chat_bot` (`conversationJID`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)")
        } else {
          db.y("CREATE INDEX IF NOT EXISTS `index_chat_bot_timestamp` ON `chat_bot` (`timestamp`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `blocked_contacts` (`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `blocked_contacts` (`contact_jid` TEXT NOT NULL, PRIMARY KEY(`contact_jid`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS `channel_archive` (`channel_jid` TEXT NOT NULL, `startId` TEXT NOT NULL, `endId` TEXT NOT NULL, PRIMARY KEY(`channel_jid`))")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS `channel_archive` (`channel_jid` TEXT NOT NULL, `startId` TEXT NOT NULL, `endId` TEXT NOT NULL, PRIMARY KEY(`channel_jid`))")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)")
        } else {
          db.y("CREATE UNIQUE INDEX IF NOT EXISTS `index_channel_archive_channel_jid` ON `channel_archive` (`channel_jid`)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // `room_master_table` is created after all entity tables, and its hash row is written
          // last of all.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        } else {
          db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        }
        if ((db as Any) is SQLiteDatabase) {
          // The identity hash stored here is the same string passed as the first of the two hashes
          // after the callback object. If the schema changes, both must change together. The fixed
          // row id together with INSERT OR REPLACE keeps exactly one row, even if this block runs
          // again.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ad9d7dfbcd908d46179b1badd9de70')")
        } else {
          db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ad9d7dfbcd908d46179b1badd9de70')")
        }
      }

      // All ten entity tables are dropped, and SQLite drops each table's indexes with it.
      // `room_master_table` is left in place, and `a` overwrites its row later.
      override fun b(db: s6.c_2) {
        if ((db as Any) is SQLiteDatabase) {
          // `directories` and `media` have no foreign keys, so their drop order is free.
          // `stickers` is dropped before `stickers_pack`, so no row still points at a dropped
          // parent.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `directories`")
        } else {
          db.y("DROP TABLE IF EXISTS `directories`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `media`")
        } else {
          db.y("DROP TABLE IF EXISTS `media`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `recent_emojis`")
        } else {
          db.y("DROP TABLE IF EXISTS `recent_emojis`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `profile_status`")
        } else {
          db.y("DROP TABLE IF EXISTS `profile_status`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `stickers`")
        } else {
          db.y("DROP TABLE IF EXISTS `stickers`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `stickers_pack`")
        } else {
          db.y("DROP TABLE IF EXISTS `stickers_pack`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `file_hash`")
        } else {
          db.y("DROP TABLE IF EXISTS `file_hash`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `chat_bot`")
        } else {
          db.y("DROP TABLE IF EXISTS `chat_bot`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `blocked_contacts`")
        } else {
          db.y("DROP TABLE IF EXISTS `blocked_contacts`")
        }
        if ((db as Any) is SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "DROP TABLE IF EXISTS `channel_archive`")
        } else {
          db.y("DROP TABLE IF EXISTS `channel_archive`")
        }
        val _callbacks = this@VelvilixDatabase_Impl.g
        if (_callbacks != null) {
          for (_element in _callbacks) {
            _element::class.java
          }
        }
      }

      // Every registered callback receives the connection through `a`. When `g` is null, nothing
      // is called.
      override fun c(db: s6.c_2) {
        val _callbacks = this@VelvilixDatabase_Impl.g
        if (_callbacks != null) {
          for (_element in _callbacks) {
            _element.a(db)
          }
        }
      }

      // The connection is stored in field `a` first. Then foreign keys are switched on, `m(db)`
      // runs, and only after that are the registered callbacks notified. Any writes those
      // callbacks make therefore already have cascading deletes enforced.
      override fun d(db: s6.c_2) {
        this@VelvilixDatabase_Impl.a = db
        if ((db as Any) is SQLiteDatabase) {
          // SQLite keeps foreign key enforcement per connection and off by default, so this has to
          // run on every open, not once at creation.
          SQLiteInstrumentation.execSQL((db as Any) as SQLiteDatabase, "PRAGMA foreign_keys = ON")
        } else {
          db.y("PRAGMA foreign_keys = ON")
        }
        this@VelvilixDatabase_Impl.m(db)
        val _callbacks = this@VelvilixDatabase_Impl.g
        if (_callbacks != null) {
          for (_element in _callbacks) {
            _element.b(db)
          }
        }
      }

      override fun e() {
      }

      override fun f(db: s6.c_2) {
        o6.b_2.a(db)
      }

      // Each table is compared in this order, and the first mismatch returns at once. The message
      // then names only that table and shows the expected and found descriptions. A passing result
      // is returned only when all ten tables match.
      override fun g(db: s6.c_2): d0_2.b_2 {
        val _columnsDirectories: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(11)
        // The first argument is 1 only for each table's primary key column and 0 for the rest. The
        // last flag mirrors NOT NULL in the CREATE TABLE text. `id` is false because its DDL
        // declares INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, while every other column
        // here is NOT NULL.
        _columnsDirectories.put("id", d_2.a_2(1, 1, "id", "INTEGER", null, false))
        _columnsDirectories.put("path", d_2.a_2(0, 1, "path", "TEXT", null, true))
        _columnsDirectories.put("thumbnail", d_2.a_2(0, 1, "thumbnail", "TEXT", null, true))
        _columnsDirectories.put("filename", d_2.a_2(0, 1, "filename", "TEXT", null, true))
        _columnsDirectories.put("media_count", d_2.a_2(0, 1, "media_count", "INTEGER", null, true))
        _columnsDirectories.put("last_modified", d_2.a_2(0, 1, "last_modified", "INTEGER", null, true))
        _columnsDirectories.put("date_taken", d_2.a_2(0, 1, "date_taken", "INTEGER", null, true))
        _columnsDirectories.put("size", d_2.a_2(0, 1, "size", "INTEGER", null, true))
        _columnsDirectories.put("location", d_2.a_2(0, 1, "location", "INTEGER", null, true))
        _columnsDirectories.put("media_types", d_2.a_2(0, 1, "media_types", "INTEGER", null, true))
        _columnsDirectories.put("sort_value", d_2.a_2(0, 1, "sort_value", "TEXT", null, true))
        val _foreignKeysDirectories: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesDirectories: HashSet<d_2.d_3> = HashSet<d_2.d_3>(1)
        // The `true` mirrors the UNIQUE in `index_directories_path`, and "ASC" is SQLite's default
        // order for an index column. Editing the CREATE INDEX statement without editing this entry
        // makes the check fail.
        _indicesDirectories.add(d_2.d_3("index_directories_path", true, listOf("path"), listOf("ASC")))
        val _infoDirectories: d_2 = d_2("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories)
        val _existingDirectories: d_2 = d_2.a(db, "directories")
        // The expected description is built here and compared against what `d_2.a` reads back from
        // the live table `directories`.
        if (!_infoDirectories.equals(_existingDirectories)) {
          return d0_2.b_2("directories(com.data.local.entity.gallery.Directory).\n Expected:\n${_infoDirectories}\n Found:\n${_existingDirectories}", false)
        }
        val _columnsMedia: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(9)
        _columnsMedia.put("id", d_2.a_2(1, 1, "id", "INTEGER", null, false))
        _columnsMedia.put("filename", d_2.a_2(0, 1, "filename", "TEXT", null, true))
        _columnsMedia.put("full_path", d_2.a_2(0, 1, "full_path", "TEXT", null, true))
        _columnsMedia.put("parent_path", d_2.a_2(0, 1, "parent_path", "TEXT", null, true))
        _columnsMedia.put("last_modified", d_2.a_2(0, 1, "last_modified", "INTEGER", null, true))
        _columnsMedia.put("date_taken", d_2.a_2(0, 1, "date_taken", "INTEGER", null, true))
        _columnsMedia.put("size", d_2.a_2(0, 1, "size", "INTEGER", null, true))
        _columnsMedia.put("type", d_2.a_2(0, 1, "type", "INTEGER", null, true))
        _columnsMedia.put("video_duration", d_2.a_2(0, 1, "video_duration", "INTEGER", null, true))
        val _foreignKeysMedia: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesMedia: HashSet<d_2.d_3> = HashSet<d_2.d_3>(1)
        _indicesMedia.add(d_2.d_3("index_media_full_path", true, listOf("full_path"), listOf("ASC")))
        val _infoMedia: d_2 = d_2("media", _columnsMedia, _foreignKeysMedia, _indicesMedia)
        val _existingMedia: d_2 = d_2.a(db, "media")
        if (!_infoMedia.equals(_existingMedia)) {
          return d0_2.b_2("media(com.data.local.entity.gallery.Media).\n Expected:\n${_infoMedia}\n Found:\n${_existingMedia}", false)
        }
        val _columnsRecentEmojis: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(2)
        // `unicode` is both the primary key and the column of the unique index
        // `index_recent_emojis_unicode`. The check expects both, so removing either one from the
        // DDL alone breaks validation.
        _columnsRecentEmojis.put("unicode", d_2.a_2(1, 1, "unicode", "TEXT", null, true))
        _columnsRecentEmojis.put("created", d_2.a_2(0, 1, "created", "INTEGER", null, true))
        val _foreignKeysRecentEmojis: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesRecentEmojis: HashSet<d_2.d_3> = HashSet<d_2.d_3>(1)
        _indicesRecentEmojis.add(d_2.d_3("index_recent_emojis_unicode", true, listOf("unicode"),
            listOf("ASC")))
        val _infoRecentEmojis: d_2 = d_2("recent_emojis", _columnsRecentEmojis, _foreignKeysRecentEmojis,
            _indicesRecentEmojis)
        val _existingRecentEmojis: d_2 = d_2.a(db, "recent_emojis")
        if (!_infoRecentEmojis.equals(_existingRecentEmojis)) {
          return d0_2.b_2("recent_emojis(com.data.local.entity.emoji.EmojiEntity).\n Expected:\n${_infoRecentEmojis}\n Found:\n${_existingRecentEmojis}", false)
        }
        val _columnsProfileStatus: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(2)
        _columnsProfileStatus.put("title", d_2.a_2(1, 1, "title", "TEXT", null, true))
        _columnsProfileStatus.put("created", d_2.a_2(0, 1, "created", "INTEGER", null, true))
        val _foreignKeysProfileStatus: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        // `profile_status` relies on its primary key alone, so the expected index set is empty.
        val _indicesProfileStatus: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
        val _infoProfileStatus: d_2 = d_2("profile_status", _columnsProfileStatus,
            _foreignKeysProfileStatus, _indicesProfileStatus)
        val _existingProfileStatus: d_2 = d_2.a(db, "profile_status")
        if (!_infoProfileStatus.equals(_existingProfileStatus)) {
          return d0_2.b_2("profile_status(com.data.local.entity.status.UserStatus).\n Expected:\n${_infoProfileStatus}\n Found:\n${_existingProfileStatus}", false)
        }
        val _columnsStickers: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(10)
        _columnsStickers.put("id", d_2.a_2(1, 1, "id", "TEXT", null, true))
        _columnsStickers.put("packId", d_2.a_2(0, 1, "packId", "TEXT", null, true))
        _columnsStickers.put("createdAt", d_2.a_2(0, 1, "createdAt", "TEXT", null, true))
        _columnsStickers.put("isActive", d_2.a_2(0, 1, "isActive", "INTEGER", null, true))
        _columnsStickers.put("isAnimated", d_2.a_2(0, 1, "isAnimated", "INTEGER", null, true))
        _columnsStickers.put("name", d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsStickers.put("stickerUrl", d_2.a_2(0, 1, "stickerUrl", "TEXT", null, true))
        _columnsStickers.put("tags", d_2.a_2(0, 1, "tags", "TEXT", null, true))
        _columnsStickers.put("updatedAt", d_2.a_2(0, 1, "updatedAt", "TEXT", null, true))
        _columnsStickers.put("iconStoragePath", d_2.a_2(0, 1, "iconStoragePath", "TEXT", null, true))
        val _foreignKeysStickers: HashSet<d_2.b_2> = HashSet<d_2.b_2>(1)
        // The two actions come delete action first, then update. This matches the DDL's ON DELETE
        // CASCADE and ON UPDATE NO ACTION, even though the DDL writes them in the other order.
        _foreignKeysStickers.add(d_2.b_2("stickers_pack", "CASCADE", "NO ACTION",
            listOf("packId"), listOf("id")))
        val _indicesStickers: HashSet<d_2.d_3> = HashSet<d_2.d_3>(2)
        // Both sticker indexes are created without UNIQUE, hence `false`. Many stickers may share
        // a `packId` or a `name`.
        _indicesStickers.add(d_2.d_3("index_stickers_packId", false, listOf("packId"), listOf("ASC")))
        _indicesStickers.add(d_2.d_3("index_stickers_name", false, listOf("name"), listOf("ASC")))
        val _infoStickers: d_2 = d_2("stickers", _columnsStickers, _foreignKeysStickers,
            _indicesStickers)
        val _existingStickers: d_2 = d_2.a(db, "stickers")
        if (!_infoStickers.equals(_existingStickers)) {
          return d0_2.b_2("stickers(com.data.local.entity.stickers.Stickers).\n Expected:\n${_infoStickers}\n Found:\n${_existingStickers}", false)
        }
        val _columnsStickersPack: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(10)
        _columnsStickersPack.put("id", d_2.a_2(1, 1, "id", "TEXT", null, true))
        _columnsStickersPack.put("createdAt", d_2.a_2(0, 1, "createdAt", "TEXT", null, true))
        _columnsStickersPack.put("iconUrl", d_2.a_2(0, 1, "iconUrl", "TEXT", null, true))
        _columnsStickersPack.put("isActive", d_2.a_2(0, 1, "isActive", "INTEGER", null, true))
        _columnsStickersPack.put("name", d_2.a_2(0, 1, "name", "TEXT", null, true))
        _columnsStickersPack.put("updatedAt", d_2.a_2(0, 1, "updatedAt", "TEXT", null, true))
        _columnsStickersPack.put("iconStoragePath", d_2.a_2(0, 1, "iconStoragePath", "TEXT", null, true))
        _columnsStickersPack.put("isDefault", d_2.a_2(0, 1, "isDefault", "INTEGER", null, true))
        _columnsStickersPack.put("packSize", d_2.a_2(0, 1, "packSize", "TEXT", null, true))
        _columnsStickersPack.put("isDownloaded", d_2.a_2(0, 1, "isDownloaded", "INTEGER", null, true))
        val _foreignKeysStickersPack: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesStickersPack: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
        val _infoStickersPack: d_2 = d_2("stickers_pack", _columnsStickersPack,
            _foreignKeysStickersPack, _indicesStickersPack)
        val _existingStickersPack: d_2 = d_2.a(db, "stickers_pack")
        if (!_infoStickersPack.equals(_existingStickersPack)) {
          return d0_2.b_2("stickers_pack(com.data.local.entity.stickers.StickersPack).\n Expected:\n${_infoStickersPack}\n Found:\n${_existingStickersPack}", false)
        }
        val _columnsFileHash: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(2)
        _columnsFileHash.put("hash", d_2.a_2(1, 1, "hash", "TEXT", null, true))
        _columnsFileHash.put("messageUuid", d_2.a_2(0, 1, "messageUuid", "TEXT", null, true))
        val _foreignKeysFileHash: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesFileHash: HashSet<d_2.d_3> = HashSet<d_2.d_3>(1)
        // `hash` is the primary key and also carries its own unique index. The expected set lists
        // only the named index.
        _indicesFileHash.add(d_2.d_3("index_file_hash_hash", true, listOf("hash"), listOf("ASC")))
        val _infoFileHash: d_2 = d_2("file_hash", _columnsFileHash, _foreignKeysFileHash, _indicesFileHash)
        val _existingFileHash: d_2 = d_2.a(db, "file_hash")
        if (!_infoFileHash.equals(_existingFileHash)) {
          return d0_2.b_2("file_hash(com.data.local.entity.filehash.FileHashEntity).\n Expected:\n${_infoFileHash}\n Found:\n${_existingFileHash}", false)
        }
        val _columnsChatBot: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(11)
        _columnsChatBot.put("messageId", d_2.a_2(1, 1, "messageId", "TEXT", null, true))
        _columnsChatBot.put("body", d_2.a_2(0, 1, "body", "TEXT", null, true))
        _columnsChatBot.put("status", d_2.a_2(0, 1, "status", "INTEGER", null, true))
        _columnsChatBot.put("type", d_2.a_2(0, 1, "type", "INTEGER", null, true))
        _columnsChatBot.put("timestamp", d_2.a_2(0, 1, "timestamp", "TEXT", null, true))
        _columnsChatBot.put("media_thumbnail", d_2.a_2(0, 1, "media_thumbnail", "TEXT", null, true))
        _columnsChatBot.put("isDownloadPending", d_2.a_2(0, 1, "isDownloadPending", "INTEGER", null,
            true))
        _columnsChatBot.put("conversationJID", d_2.a_2(0, 1, "conversationJID", "TEXT", null, true))
        _columnsChatBot.put("conversationType", d_2.a_2(0, 1, "conversationType", "INTEGER", null, true))
        _columnsChatBot.put("relativeFilePath", d_2.a_2(0, 1, "relativeFilePath", "TEXT", null, true))
        _columnsChatBot.put("caption", d_2.a_2(0, 1, "caption", "TEXT", null, true))
        val _foreignKeysChatBot: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        // The three `chat_bot` indexes are non-unique single-column indexes, so many rows may
        // share one `conversationJID`, `conversationType` or `timestamp`.
        val _indicesChatBot: HashSet<d_2.d_3> = HashSet<d_2.d_3>(3)
        _indicesChatBot.add(d_2.d_3("index_chat_bot_conversationType", false,
            listOf("conversationType"), listOf("ASC")))
        _indicesChatBot.add(d_2.d_3("index_chat_bot_conversationJID", false, listOf("conversationJID"),
            listOf("ASC")))
        _indicesChatBot.add(d_2.d_3("index_chat_bot_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoChatBot: d_2 = d_2("chat_bot", _columnsChatBot, _foreignKeysChatBot, _indicesChatBot)
        val _existingChatBot: d_2 = d_2.a(db, "chat_bot")
        if (!_infoChatBot.equals(_existingChatBot)) {
          return d0_2.b_2("chat_bot(com.data.local.entity.chatbot.VelvilixChatBotEntity).\n Expected:\n${_infoChatBot}\n Found:\n${_existingChatBot}", false)
        }
        val _columnsBlockedContacts: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(1)
        _columnsBlockedContacts.put("contact_jid", d_2.a_2(1, 1, "contact_jid", "TEXT", null, true))
        val _foreignKeysBlockedContacts: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesBlockedContacts: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
        val _infoBlockedContacts: d_2 = d_2("blocked_contacts", _columnsBlockedContacts,
            _foreignKeysBlockedContacts, _indicesBlockedContacts)
        val _existingBlockedContacts: d_2 = d_2.a(db, "blocked_contacts")
        if (!_infoBlockedContacts.equals(_existingBlockedContacts)) {
          return d0_2.b_2("blocked_contacts(com.data.local.entity.status.BlockedContactJid).\n Expected:\n${_infoBlockedContacts}\n Found:\n${_existingBlockedContacts}", false)
        }
        val _columnsChannelArchive: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(3)
        _columnsChannelArchive.put("channel_jid", d_2.a_2(1, 1, "channel_jid", "TEXT", null, true))
        _columnsChannelArchive.put("startId", d_2.a_2(0, 1, "startId", "TEXT", null, true))
        _columnsChannelArchive.put("endId", d_2.a_2(0, 1, "endId", "TEXT", null, true))
        val _foreignKeysChannelArchive: HashSet<d_2.b_2> = HashSet<d_2.b_2>(0)
        val _indicesChannelArchive: HashSet<d_2.d_3> = HashSet<d_2.d_3>(1)
        // `channel_jid` is the primary key and also carries a unique index. Each channel can
        // therefore hold only one archive row with one `startId` and `endId`.
        _indicesChannelArchive.add(d_2.d_3("index_channel_archive_channel_jid", true,
            listOf("channel_jid"), listOf("ASC")))
        val _infoChannelArchive: d_2 = d_2("channel_archive", _columnsChannelArchive,
            _foreignKeysChannelArchive, _indicesChannelArchive)
        val _existingChannelArchive: d_2 = d_2.a(db, "channel_archive")
        if (!_infoChannelArchive.equals(_existingChannelArchive)) {
          return d0_2.b_2("channel_archive(com.data.local.entity.channelarchive.ChannelArchiveEntity).\n Expected:\n${_infoChannelArchive}\n Found:\n${_existingChannelArchive}", false)
        }
        // A null message with `true` is the only passing result. Every earlier return carries
        // `false` and a description of the mismatch.
        return d0_2.b_2(null, true)
      }
    }, "10ad9d7dfbcd908d46179b1badd9de70", "f9177c445dc5a4b2f273a80311aee466")
    val _sqliteConfig: r6.c_2.b_2 = r6.c_2.b_2(config.a, config.b, _openCallback, false, false)
    // The helper comes from the factory held in `config.c`, built from the name and context values
    // in `config.a` and `config.b` plus the open callback above.
    val _helper: SupportSQLiteOpenHelper = config.c.a(_sqliteConfig)
    return _helper
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<Class<out e_2>, e_2>): List<n6.a_2> {
    // No automatic migrations are declared, so the returned list is always empty, whatever specs
    // are passed in.
    val _autoMigrations: List<n6.a_2> = Arrays.asList<n6.a_2>()
    return _autoMigrations
  }

  public override fun i(): Set<Class<out e_2>> {
    // This always returns an empty set, which matches the empty migration list above.
    val _specs: HashSet<Class<out e_2>> = HashSet<Class<out e_2>>()
    return _specs
  }

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO maps to an empty list, so none of them depends on a type converter.
    _typeConvertersMap.put(StickersDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StickersPackDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecentEmojisDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DirectoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FileHashDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ProfileStatusDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ChannelArchiveDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MediaDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ChatBotDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Every accessor goes through its `Lazy`, so calling it repeatedly never creates a second DAO.
   */
  public override fun mediaDao(): MediaDao = _mediaDao.value

  public override fun chatBotDao(): ChatBotDao = _chatBotDao.value

  public override fun channelArchiveDao(): ChannelArchiveDao = _channelArchiveDao.value

  public override fun recentEmojisDao(): RecentEmojisDao = _recentEmojisDao.value

  public override fun profileStatusDao(): ProfileStatusDao = _profileStatusDao.value

  public override fun fileHashDao(): FileHashDao = _fileHashDao.value

  public override fun directoryDao(): DirectoryDao = _directoryDao.value
}
