/*
 * Declares storage operations for edit-message ids: adding one, looking one up, remapping an old
 * id to a new one, removing by message time, and clearing all.
 */
package com.app.velvilix.conversation.main.editmessage


interface EditIdRepository {
    suspend fun addEditMessageIdToDB(editMessageIds: EditMessageId?)
    suspend fun deleteAllEditMessageData()
    fun getEditMessageIdFromDB(editMsgId: String): String?
    fun deleteEditMessageIdFromDB(msgTime: Long)
    fun updateEditMessageIdsToDB(oldEditMsgId : String , newEditMsgId: String)
}
