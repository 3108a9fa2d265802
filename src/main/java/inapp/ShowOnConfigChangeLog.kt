package inapp

import inapp.repository.InAppConfig
import kotlin.jvm.functions.Function0

/**
 * Lazy log text that reads InAppConfig.version only when invoked.
 */
internal class ShowOnConfigChangeLog: Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, ${InAppConfig.version}"
}
