/*
 * Returns the account JID's bare form as a string.
 */
package app.media5

import com.app.velvilix.conversation.main.entities.Account

fun getBareJidString(account: Account): String = account.jid.asBareJid().toString()
