package app.contactsync

import android.content.ContentValues
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.HashMap

/**
 * Merges a contact's values into the map under its bare JID, so every resource of the same user
 * shares one entry.
 */
fun mergeContactValues(
    jid: Jid,
    value: ContentValues,
    accountJidToContact: HashMap<String, ContentValues>
) = synchronized(accountJidToContact) {
    when {
        accountJidToContact.containsKey(jid.asBareJid().toString()) -> accountJidToContact[jid.asBareJid()
            .toString()]?.let {
            // New keys override existing ones of the same name; keys missing from value keep their
            // old values.
            it.putAll(
                value
            )
            accountJidToContact.put(jid.asBareJid().toString(), it)
        }

        else -> {
            accountJidToContact.put(jid.asBareJid().toString(), value)
        }
    }
}
