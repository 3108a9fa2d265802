/*
 * Bundles an optional context, the SDK instance and a Boolean LiveData that result listeners
 * update.
 */
package app.livedata

import android.content.Context
import androidx.lifecycle.MutableLiveData
import sdk.internal.model.SdkInstance2

internal class ModuleContext(val context: Context?, val sdkInstance: SdkInstance2) {
    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
