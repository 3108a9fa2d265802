package app.ui.contactcard

import app.contacts.adapter2.ContactRowType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A shared contact card is shown as a header, one row per number (with its jid when known) and one per email; broken cards are left out. */
@RunWith(RobolectricTestRunner::class)
class ContactsJsonParserTest {
    @Test
    fun cardsFlattenIntoRowsAndCardsWithoutNumbersOrNameAreSkipped() {
        val rows = ContactsJsonParser().parseContacts(
            """[{"name":"Ann","number":["+100","+200"],"jidList":["ann@example.com"],"emails":["ann@mail.test"]},
                {"name":"No numbers"},
                {"number":["+300"]},
                {"name":"Bo","number":["+400"]}]""",
            false, true
        )
        assertEquals(
            listOf("Ann", "+100", "+200", "ann@mail.test", "Bo", "+400"),
            rows.map { it.title ?: it.contactInfo?.name ?: it.email }
        )
        val header = ContactRowType.HEADER.ordinal
        val number = ContactRowType.CONTACT.ordinal
        assertEquals(listOf(header, number, number, ContactRowType.EMAIL.ordinal, header, number), rows.map { it.rowType })
        assertEquals(listOf("ann@example.com", "", ""), rows.mapNotNull { it.contactInfo?.jid })
    }
}
