package app.contactsync

import android.content.ContentValues
import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contact sync keeps one entry per user: every resource of a JID merges into its bare JID's values. */
@RunWith(RobolectricTestRunner::class)
class ContactValuesMergerTest {
    @Test
    fun resourcesOfOneUserShareAnEntryAndNewerValuesWin() {
        val contacts = HashMap<String, ContentValues>()
        mergeContactValues(Jid.of("alice@chat.example/phone"), ContentValues().apply {
            put("name", "Alice")
            put("status", "busy")
        }, contacts)
        mergeContactValues(Jid.of("alice@chat.example/web"), ContentValues().apply {
            put("status", "online")
        }, contacts)
        mergeContactValues(Jid.of("bob@chat.example"), ContentValues().apply { put("name", "Bob") }, contacts)

        assertEquals(setOf("alice@chat.example", "bob@chat.example"), contacts.keys)
        val alice = contacts.getValue("alice@chat.example")
        assertEquals("Alice", alice.getAsString("name"))
        assertEquals("online", alice.getAsString("status"))
    }
}
