package com.app.velvilix.conversation.main.ui.conversation.webdevicesevents

import welsaren.OfflineEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * Storage for offline events kept for web devices, read as a flow and cleared in one call.
 */
interface WebDevicesWelsaRenDBRepository {

    /**
     * getOfflineEventFromDB retrieves the offline events stored in the database.
     *
     * Emits an [Flow] of list of [OfflineEventEntity] from database.
     * @see OfflineEventEntity
     */
    fun getOfflineEventFromDB(): Flow<List<OfflineEventEntity>>

    /**
     * deleteOfflineEventFromDB clears offline events from database.
     *
     */
    suspend fun deleteOfflineEventFromDB()

    /**
     * saveOfflineEventInDB saves an offline event in database.
     *
     * @param [OfflineEventEntity]  offline event to save.
     * @see OfflineEventEntity
     */
    suspend fun saveOfflineEventInDB(welsaRenEntity: OfflineEventEntity)
}
