package com.app.velvilix.ui.main.fragment.contacts.custom

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.alphascroll.AlphaSectionDecoration
import app.ui.alphascroll.SectionIndexMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Touching the index strip scrolls the list to the section under the finger, as the adapter's section map gives it. */
@RunWith(RobolectricTestRunner::class)
class AlphaScrollRecyclerViewTest {
    private class Sections : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexMap {
        override val sectionMap = hashMapOf("A" to 0, "B" to 5, "C" to 9)
        override fun getItemCount() = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun touchingTheStripScrollsToTheLetterUnderTheFinger() {
        val context = RuntimeEnvironment.getApplication()
        val list = AlphaScrollRecyclerView(context, null)
        val scrolled = ArrayList<Int>()
        list.adapter = Sections()
        list.setListener { scrolled.add(it) }
        list.setItemDecorator(AlphaSectionDecoration(context))
        list.updateItemDecorator("")
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 600)
        list.buildSectionIndex()

        val rowHeight = list.scaledHeight
        touch(list, MotionEvent.ACTION_DOWN, 20f, list.scaleYAxis + rowHeight * 1.5f) // left of the strip: ignored
        touch(list, MotionEvent.ACTION_DOWN, 195f, list.scaleYAxis + rowHeight * 1.5f)
        touch(list, MotionEvent.ACTION_MOVE, 195f, list.scaleYAxis + rowHeight * 2.5f)

        assertEquals(listOf(5, 9), scrolled)
        assertEquals("C", list.sectionIndex)
    }
}
