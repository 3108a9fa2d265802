package ui.reasons

import android.view.LayoutInflater
import android.view.View
import app.binding2.ReasonItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Delete-account reasons: each tap reports the reason; only an expandable one opens and closes its text input. */
@RunWith(RobolectricTestRunner::class)
class ReasonClickListenerTest {
    private val binding = ReasonItemBinding.inflate(
        LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false
    )
    private val reported = ArrayList<String>()

    @Test
    fun anExpandableReasonTogglesItsInput() {
        val listener = ReasonClickListener({ reported.add(it) }, "Other", true, binding)
        listener(binding.root)
        assertEquals(View.VISIBLE, binding.otherReasonInput.visibility)
        listener(binding.root)
        assertEquals(View.GONE, binding.otherReasonInput.visibility)
        assertEquals(listOf("Other", "Other"), reported)
    }

    @Test
    fun aPlainReasonLeavesTheInputClosed() {
        ReasonClickListener({ reported.add(it) }, "Too many messages", false, binding)(binding.root)
        assertEquals(View.GONE, binding.otherReasonInput.visibility)
        assertEquals(listOf("Too many messages"), reported)
    }
}
