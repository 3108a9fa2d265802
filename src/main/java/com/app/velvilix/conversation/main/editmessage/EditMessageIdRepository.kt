/*
 * Implements EditIdRepository by passing each call on to an EditMessageStore, so callers depend
 * only on the interface.
 */
package com.app.velvilix.conversation.main.editmessage

import app.storage2.EditMessageStore

class EditMessageIdRepository(private val editMessageIdDao: EditMessageStore) : EditIdRepository {

    override suspend fun addEditMessageIdToDB(editMessageIds: EditMessageId?) {
        // A null argument is ignored, and nothing reaches the store.
        editMessageIds?.let { editMessageIdDao.registerListener(it) }
    }

    override suspend fun deleteAllEditMessageData() {
        editMessageIdDao.deleteAllEditMessageData()
    }

    override fun getEditMessageIdFromDB(editMsgId: String): String? {

        return editMessageIdDao.getValue(editMsgId)
    }

    override fun deleteEditMessageIdFromDB(msgTime: Long) {
        // Removal is done by passing the message time to the store's setExpiry.
        editMessageIdDao.setExpiry(msgTime)
    }

    override fun updateEditMessageIdsToDB(oldEditMsgId: String, newEditMsgId: String) {
        // The old id goes to saveValue as the first argument and the new id as the second.
        editMessageIdDao.saveValue(oldEditMsgId,newEditMsgId)
    }
}
