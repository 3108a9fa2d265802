package com.app.velvilix.conversation.main.ui.conversation.webdevicesevents

import dao.OfflineEventsDao
import welsaren.OfflineEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * Thin pass-through to OfflineEventsDao; no caching or filtering here.
 */
class WebDevicesWelsaRenDBRepositoryImpl constructor(private val welsaRenDao: OfflineEventsDao) :
     WebDevicesWelsaRenDBRepository {

    override fun getOfflineEventFromDB(): Flow<List<OfflineEventEntity>> {
        return welsaRenDao.getAll()
    }

    override suspend fun deleteOfflineEventFromDB() {
        return welsaRenDao.deleteAll()
    }

    override suspend fun saveOfflineEventInDB(welsaRenEntity: OfflineEventEntity) {
        // Inserts a new entity built from only eventId and eventData, so other fields of the
        // argument are not stored.
        welsaRenDao.insert(OfflineEventEntity(welsaRenEntity.eventId,welsaRenEntity.eventData))
    }
}
