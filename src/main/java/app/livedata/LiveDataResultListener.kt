/*
 * Sends a config result's success flag to the module context's result LiveData through k, and
 * sends false when the result is null.
 */
package app.livedata

import callback.ResultListener
import config.ConfigResult

internal class LiveDataResultListener(val moduleContext: ModuleContext) : ResultListener {
    override fun onResult(result: ConfigResult?) {
        result?.let {
            moduleContext.resultLiveData.k(it.isSuccess)
        } ?: moduleContext.resultLiveData.k(false)
    }
}
