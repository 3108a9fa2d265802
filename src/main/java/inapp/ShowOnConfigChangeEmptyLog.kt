package inapp

import kotlin.jvm.functions.Function0

/**
 * Lazy log text with an empty detail part.
 */
internal class ShowOnConfigChangeEmptyLog: Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : "
}
