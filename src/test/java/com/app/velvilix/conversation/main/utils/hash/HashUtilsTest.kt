package com.app.velvilix.conversation.main.utils.hash

import java.io.File
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A file's SHA-256 checksum (used to spot duplicate files) is its whole content in lowercase hex. */
@RunWith(RobolectricTestRunner::class)
class HashUtilsTest {
    @Test
    fun checksumCoversTheWholeFileAndAMissingFileGivesNull() {
        val small = File.createTempFile("hash", ".bin").apply { writeText("abc"); deleteOnExit() }
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            HashUtils.getCheckSumFromFile(file = small))

        val content = ByteArray(3000) { (it % 251).toByte() }
        val big = File.createTempFile("hash", ".bin").apply { writeBytes(content); deleteOnExit() }
        val expected = MessageDigest.getInstance("SHA-256").digest(content)
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, HashUtils.getCheckSumFromFile(file = big))

        assertNull(HashUtils.getCheckSumFromFile(file = File(small.parentFile, "no-such-file.bin")))
    }
}
