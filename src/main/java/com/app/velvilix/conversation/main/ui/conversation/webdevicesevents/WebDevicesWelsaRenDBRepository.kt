package com.app.velvilix.conversation.main.ui.conversation.webdevicesevents

import entity.OfflineEventEntity
import flow.ConferenceResultsFlow

/**
 * Storage for offline events kept for web devices, read as a flow and cleared in one call.
 */
interface WebDevicesWelsaRenDBRepository {

    /**
     * getOfflineEventFromDB retrieves the offline events stored in the database.
     *
     * Emits an [ConferenceResultsFlow] of list of [OfflineEventEntity] from database.
     * @see OfflineEventEntity
     */
    fun getOfflineEventFromDB(): ConferenceResultsFlow<List<OfflineEventEntity>>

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
