package com.app.velvilix.conversation.main.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Link previews: YouTube links are recognised and their video id taken; other links and media names fall back to NO_MEDIA. */
@RunWith(RobolectricTestRunner::class)
class LinksUtilsTest {
    private val links = LinksUtils()

    @Test
    fun youtubeLinksGiveTheirVideoId() {
        assertEquals("dQw4w9WgXcQ", links.getYoutubeVideoId("https://youtu.be/dQw4w9WgXcQ"))
        assertEquals("dQw4w9WgXcQ", links.getYoutubeVideoId("www.youtube.com/watch?list=x&v=dQw4w9WgXcQ&t=3"))
        assertEquals("dQw4w9WgXcQ", links.getYoutubeVideoId("https://m.youtube.com/shorts/dQw4w9WgXcQ"))
        assertNull(links.getYoutubeVideoId("https://example.com/watch?v=dQw4w9WgXcQ"))
    }

    @Test
    fun mediaTypeByUrlAndByName() {
        assertEquals(LinksMediaType.YOUTUBE, links.getLinksMediaTypeByUrl("https://youtube.com/embed/dQw4w9WgXcQ"))
        assertEquals(LinksMediaType.NO_MEDIA, links.getLinksMediaTypeByUrl("https://youtube.com/embed/short"))
        assertEquals(LinksMediaType.NO_MEDIA, links.getLinksMediaTypeByUrl(""))
        assertEquals(LinksMediaType.JOIN_GROUP_VIA_LINK, links.getLinksMediaTypeByString("join_group_via_link"))
        assertEquals(LinksMediaType.NO_MEDIA, links.getLinksMediaTypeByString("video"))
    }
}
