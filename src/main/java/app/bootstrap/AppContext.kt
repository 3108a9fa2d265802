/*
 * Holds the app instance, the activity that loadApp stores, and a shared nullable theme; the
 * lateinit fields throw if read before they are set.
 */
package app.bootstrap

import android.app.Application
import app.theme.SdkTheme
import com.app.velvilix.VelvilixApp
import com.app.velvilix.base.BaseActivity

class AppContext {
    lateinit var instance: VelvilixApp
    lateinit var sdkSettings: BaseActivity<*>

    fun getApplication(): Application = instance

    companion object {
        var theme: SdkTheme? = null
    }
}
