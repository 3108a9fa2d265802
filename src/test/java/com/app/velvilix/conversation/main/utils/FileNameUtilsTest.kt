package com.app.velvilix.conversation.main.utils

import org.junit.Assert.assertTrue
import org.junit.Test

/** Names of saved media files: type prefix, date and hour, the app flag, then minutes, seconds and millis. */
class FileNameUtilsTest {
    @Test
    fun prefixFollowsTheMediaFolderType() {
        val image = FileNameUtils.constructFileName("Velvilix Images")
        assertTrue(image, Regex("IMG_\\d{10}_CM\\d{7}").matches(image))
        val video = FileNameUtils.constructFileName("Velvilix Videos")
        assertTrue(video, Regex("VID_\\d{10}_CM\\d{7}").matches(video))
        val other = FileNameUtils.constructFileName("Velvilix Documents")
        assertTrue(other, Regex("FILE_\\d{10}_CM\\d{7}").matches(other))
    }
}
