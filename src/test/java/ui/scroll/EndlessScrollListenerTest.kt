package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndlessScrollListenerTest {
    private val context = RuntimeEnvironment.getApplication()

    private class FakeLayout(context: android.content.Context) : LinearLayoutManager(context) {
        var count = 0
        var last = 0
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = last
    }

    @Test
    fun asksForTheNextPageOnceUntilTheListGrows() {
        val layout = FakeLayout(context)
        var pages = 0
        val listener = object : EndlessScrollListener(layout) {
            override fun loadMore() { pages++ }
        }
        val view = RecyclerView(context)
        layout.count = 100
        layout.last = 40 // 40 + 50 is not past 100: no page yet
        listener.onScrolled(view, 0, 10)
        assertEquals(0, pages)
        layout.last = 51
        listener.onScrolled(view, 0, 10)
        listener.onScrolled(view, 0, 10) // still loading: the list has not grown
        assertEquals(1, pages)
        layout.count = 150
        layout.last = 101
        listener.onScrolled(view, 0, 10)
        assertEquals(2, pages)
    }
}
