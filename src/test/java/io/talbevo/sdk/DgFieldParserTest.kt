package io.talbevo.sdk

import org.junit.Assert.assertEquals
import org.junit.Test

/** An identity card data group's tag/length table is split into named fields, in tag order, skipping unknown tags. */
class DgFieldParserTest {
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun knownTagsAreDecodedAndUnknownOnesStillAdvanceTheOffset() {
        val tags = bytes(0xAA, 0xBB, 0x02, 3, 0x05, 2, 0x03, 4, 0x09, 3)
        val values = byteArrayOf(9, 9) + "784".toByteArray() + "xy".toByteArray() +
            bytes(0x19, 0x90, 0x01, 0x15) + "Bob".toByteArray()
        val fields = DgFieldParser(tags, values).parseFields()
        assertEquals(listOf("documentNumber", "dateOfBirth", "fullName"), fields.keys.toList())
        assertEquals("784", fields["documentNumber"])
        assertEquals("19900115", fields["dateOfBirth"])
        assertEquals("Bob", fields["fullName"])
    }
}
