package support.attachment

import com.galtero.sdk.ui.settings.support.SupportActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The support screen's Hilt base registers SupportActivityContextListener when the activity is built; once a
 * context is there the listener injects the screen through the activity component (ActivityInjectorImpl), once.
 */
@RunWith(RobolectricTestRunner::class)
class SupportActivityContextListenerTest {
    @Test
    fun contextAvailableInjectsTheSupportScreenOnce() {
        val activity = Robolectric.buildActivity(SupportActivity::class.java).get()
        val listener = SupportActivityContextListener(activity)

        listener.onContextAvailable(activity)
        assertTrue(activity.contextAvailable)
        assertNotNull(activity.sdkPreferenceManager)
        assertNotNull(activity.paymentRouter)
        assertNotNull(activity.dialogManager)

        // The client-config use case is made anew on each injection: a second notice leaves the first one.
        val useCase = activity.clientConfigUseCase
        listener.onContextAvailable(activity)
        assertSame(useCase, activity.clientConfigUseCase)
    }
}
