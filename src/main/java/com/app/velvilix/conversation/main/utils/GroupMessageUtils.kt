/*
 * Returns the second JID UIHelper.getJidArray finds in a group message body, but only if exactly
 * two are found and it isn't the user's own.
 */
package com.app.velvilix.conversation.main.utils

object GroupMessageUtils {
    fun getAddedUserJid(messageBody: String): String? {
        val jidArray = UIHelper.getJidArray(messageBody)
        return jidArray?.let {
            val userJid = if (it.size == 2 && !AccountUtils.isOwnJid(it[1])) {
                it
            } else {
                null
            }
            userJid?.get(1)
        }
    }
}
