package app.avatar.ui

import app.cache.strings.RecentStringCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An avatar without a photo shows the name's first letter uppercased, or its whole first emoji. */
@RunWith(RobolectricTestRunner::class)
class InitialsGeneratorTest {
    private val initials = InitialsGenerator(RecentStringCache())

    @Test
    fun firstLetterOrWholeFirstEmoji() {
        assertEquals("A", initials.getInitials("alice"))
        assertEquals("", initials.getInitials(""))
        assertEquals("😀", initials.getInitials("😀 Sam"))
    }
}
