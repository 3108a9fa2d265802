package app.instance

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tracked user id is refused when blank or wholly matched by a filter regex, and an event is interactive unless flagged N_I_E. */
@RunWith(RobolectricTestRunner::class)
class MoECoreEvaluatorTest {
    private val evaluator = MoECoreEvaluator()

    @Test
    fun uniqueIdsAreCheckedAgainstTheFilterRegexes() {
        assertFalse(evaluator.isValidUniqueId("  ", hashSetOf()))
        assertFalse(evaluator.isValidUniqueId("test123", hashSetOf("test.*")))
        assertTrue(evaluator.isValidUniqueId("mytest", hashSetOf("test.*")))
        // a broken filter is logged and the id is kept
        assertTrue(evaluator.isValidUniqueId("user-1", hashSetOf("(")))
    }

    @Test
    fun onlyANonzeroNieFlagMakesAnEventNonInteractive() {
        assertFalse(evaluator.isInteractiveEvent("""{"N_I_E":1}"""))
        assertTrue(evaluator.isInteractiveEvent("""{"N_I_E":0}"""))
        assertTrue(evaluator.isInteractiveEvent("""{"name":"x"}"""))
        assertTrue(evaluator.isInteractiveEvent("not json"))
    }
}
