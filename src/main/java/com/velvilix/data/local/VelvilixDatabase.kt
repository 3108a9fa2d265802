/*
 * Abstract Room database with eleven abstract accessors, each returning one DAO type, and Room
 * generates the implementation of the class and its accessors. The companion's instance field
 * holds a shared database object and stays null until something assigns it.
 */
package com.velvilix.data.local

import androidx.room.RoomDatabase
import app.blockedcontacts.BlockedContactsDao
import app.blockedcontacts.ContactSyncCallback
import app.chat.ChatDao
import app.filehash.FileHashDao
import app.promotion.dao.PromotionalCampaignDao
import dao.OfflineEventsDao
import app.sticker.data.StickerDao
import app.sticker.data.StickerPackDao
import app.storage2.EditMessageStore
import app.sync2.SyncHandler
import verification.store.VerificationStore

abstract class VelvilixDatabase : RoomDatabase() {
    abstract fun chatBotDao(): ChatDao
    abstract fun fileHashDao(): FileHashDao
    abstract fun blockedContactsDao(): BlockedContactsDao
    abstract fun channelArchiveDao(): VerificationStore
    abstract fun editMessageIdDao(): EditMessageStore
    abstract fun favoriteStickerDao(): StickerDao
    abstract fun stickersPackDao(): StickerPackDao
    abstract fun promotionalCampaignDao(): PromotionalCampaignDao
    abstract fun offlineEventsDao(): OfflineEventsDao
    abstract fun profileStatusDao(): ContactSyncCallback
    abstract fun emojiDao(): SyncHandler

    companion object {
        @JvmField
        @Volatile
        var instance: VelvilixDatabase? = null

    }

}
