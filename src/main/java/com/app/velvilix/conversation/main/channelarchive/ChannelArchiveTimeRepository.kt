package com.app.velvilix.conversation.main.channelarchive

import app.cache2.ChannelArchiveEntity
import verification.store.VerificationStore

/**
 * Every method forwards straight to the injected VerificationStore with no caching or checks, so
 * that store's threading and persistence rules apply here unchanged.
 */
class ChannelArchiveTimeRepository(private val channelArchiveTimeDao: VerificationStore) :
    ArchiveTimeRepository {
    override suspend fun addChannelArchiveIDsToDB(
        channelArchiveEntity: ChannelArchiveEntity?,
    ) {
        // A null entity is passed on as is; storeRecord decides how it is handled.
        channelArchiveTimeDao.storeRecord(channelArchiveEntity)
    }

    override fun addChannelArchiveIDsToDBForJava(channelArchiveEntity: ChannelArchiveEntity) {
        channelArchiveTimeDao.storeRecord(channelArchiveEntity)
    }

    override fun updateChannelArchiveEndIdToDBForJava(channelArchiveEntity: ChannelArchiveEntity) {
        // Only endId and the channelJid key are sent, so other fields of the entity never reach
        // the store.
        channelArchiveTimeDao.saveSession(channelArchiveEntity.endId,
            channelArchiveEntity.channelJid
        )
    }

    override fun updateChannelArchiveStartIdToDBForJava(channelArchiveEntity: ChannelArchiveEntity) {
        // Mirrors the end-id update but sends startId through updateRecord instead.
        channelArchiveTimeDao.updateRecord(channelArchiveEntity.startId,
            channelArchiveEntity.channelJid
        )
    }

    override suspend fun getChannelArchiveIDsFromDB(
        channelJid: String?,
    ): ChannelArchiveEntity? {
        // The suspend read goes to findSession while the ForJava read uses loadSession; both can
        // yield null.
        return channelArchiveTimeDao.findSession(channelJid)
    }

    override fun getChannelArchiveIDsFromDBForJava(channelJid: String): ChannelArchiveEntity? {
        return channelArchiveTimeDao.loadSession(channelJid)
    }

    override fun deleteChannelArchiveIDsFromDBForJava(channelJid: String) {
        channelArchiveTimeDao.clearSession(channelJid)
    }

    override suspend fun deleteAllChannelArchiveTimeData() {
            // Takes no channel key, unlike clearSession in the single-channel delete.
            channelArchiveTimeDao.clearAll()
    }
}
