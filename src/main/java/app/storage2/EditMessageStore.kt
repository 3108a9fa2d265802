/*
 * Declares a string key-value store with an expiry setting, listener registration and a suspending
 * delete of all data.
 */
package app.storage2

import com.app.velvilix.conversation.main.editmessage.EditMessageId

interface EditMessageStore {
    fun getValue(key: String): String?

    fun saveValue(key: String, value: String)

    fun setExpiry(expiry: Long)

    fun registerListener(listener: EditMessageId)

    suspend fun deleteAllEditMessageData()
}
