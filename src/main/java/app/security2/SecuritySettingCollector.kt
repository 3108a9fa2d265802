package app.security2

import kotlinx.coroutines.flow.FlowCollector
import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity
import velvilix.Loader

/**
 * Collector for SecuritySettingActivity. Its emit is external, and Loader.l runs when the class
 * initialises.
 */
internal class SecuritySettingCollector<T>(private val activity: SecuritySettingActivity) :
    FlowCollector<T?> {

    external override suspend fun emit(value: T?)

    companion object {
        init {
            Loader.l(589422614)
        }
    }
}
