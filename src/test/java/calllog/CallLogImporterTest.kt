package calllog

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.BufferedReader
import java.io.StringReader

/** Importing a transferred call log: entries become call rows, a bad entry is dropped alone, a cut-off file keeps what came before. */
@RunWith(RobolectricTestRunner::class)
class CallLogImporterTest {
    private fun read(json: String) = CallLogImporter().readCallLog(BufferedReader(StringReader(json)))

    @Test
    fun entriesBecomeCallRowsAndAnUnknownStatusDropsOnlyItsEntry() {
        val (rows, contacts) = read(
            """[{"from-jid":"bob@example.com","to-jid":"me@example.com","call-type":2,"call-direction":1,
                 "call-start-time":1000,"call-end-time":5000,"session-id":"s1","call-status":5,"room-id":null,"x":[1]},
                {"from-jid":"me@example.com","to-jid":"bob@example.com","call-status":99,"session-id":"s2"},
                {"from-jid":"me@example.com","to-jid":"carol@example.com","session-id":"s3","call-status":7}]"""
        )
        assertEquals(listOf("s1", "s3"), rows.map { it.getAsString("session_id") })
        val call = rows[0]
        assertEquals("bob@example.com", call.getAsString("from_jid"))
        assertEquals("me@example.com", call.getAsString("counterpart"))
        assertEquals(listOf(90, 40), rows.map { it.getAsInteger("call_status") })
        assertEquals(listOf(1000L, 1000L, 5000L), listOf("time_sent", "call_start_time", "call_end_time").map(call::getAsLong))
        assertEquals(listOf(2, 1, 0, 1), listOf("call_type", "call_direction", "is_jitsi_call", "read").map(call::getAsInteger))
        assertEquals(0, contacts.size)
    }

    @Test
    fun aCutOffFileKeepsTheEntriesReadBeforeIt() {
        val (rows, _) = read("""[{"session-id":"a","call-status":3},{"session-id":""")
        assertEquals(listOf("a"), rows.map { it.getAsString("session_id") })
        assertEquals(70, rows[0].getAsInteger("call_status"))
    }
}
