/*
 * Contract for adding, reading, updating and deleting ChannelArchiveEntity records keyed by
 * channel JID, offered as suspend functions plus non-suspend ForJava variants for Java callers.
 */
package com.app.velvilix.conversation.main.channelarchive

import app.cache2.ChannelArchiveEntity

interface ArchiveTimeRepository {
    /**
     * Accepts a nullable entity, while the ForJava add requires a non-null one.
     */
    suspend fun addChannelArchiveIDsToDB(channelArchiveTime: ChannelArchiveEntity?)
    fun addChannelArchiveIDsToDBForJava(channelArchiveTime: ChannelArchiveEntity)
    fun updateChannelArchiveEndIdToDBForJava(channelArchiveTime: ChannelArchiveEntity)
    fun updateChannelArchiveStartIdToDBForJava(channelArchiveTime: ChannelArchiveEntity)
    /**
     * The suspend read takes a nullable JID, unlike its ForJava counterpart.
     */
    suspend fun getChannelArchiveIDsFromDB(channelJid: String?): ChannelArchiveEntity?
    fun getChannelArchiveIDsFromDBForJava(channelJid: String): ChannelArchiveEntity?
    fun deleteChannelArchiveIDsFromDBForJava(channelJid: String)
    suspend fun deleteAllChannelArchiveTimeData()
}
