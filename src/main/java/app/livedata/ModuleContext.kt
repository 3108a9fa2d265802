package app.livedata

import android.content.Context
import androidx.lifecycle.J_2
import sdk.internal.model.SdkInstance

/**
 * The context may be null, so users must check it before use.
 */
internal class ModuleContext(val context: Context?, val sdkInstance: SdkInstance) {
    val resultLiveData: J_2<Boolean> = J_2()
}
