package app.kyc.flow

import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class KycStatusCollector<T>(
    @JvmField val activity: KycActivity
) : FlowCollector<T> {
    external override suspend fun emit(value: T)

    /**
     * The mapping array stays null until the native $velvilix$COI fills it. The loader call must
     * come first, because that method is native too.
     */
    class WhenMappings {
        companion object {
            // Filled by the native initializer below.
            @JvmField
            var mapping: IntArray? = null

            init {
                Loader.l(2143168741)
                `$velvilix$COI`()
            }

            @JvmStatic
            private external fun `$velvilix$COI`()
        }
    }

    companion object {
        init {
            // Registers the native emit method before any value can be collected.
            Loader.l(-1260128646)
        }
    }
}
