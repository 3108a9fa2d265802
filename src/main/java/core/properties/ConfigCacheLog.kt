/*
 * Supplies a log message as a function, so the text is built only when it is invoked; the
 * constructor used selects both the message and the target.
 */
package core.properties

import inapp.ConfigurationChangeHandler
import inappconfig.InAppConfigMeta

// type 0 logs for Properties, any other type logs the in-app config cache removal
class ConfigCacheLog private constructor(private val type: Int, targetObject: Any) : () -> Any? {

    private var target: Any = 0

    init {
        target = targetObject
    }

    constructor(properties: Properties) : this(0, properties)

    internal constructor(handler: ConfigurationChangeHandler, configMeta: InAppConfigMeta) : this(1, configMeta)

    override fun invoke(): Any? {
        // The cast in the else branch holds because only the InAppConfigMeta constructor passes a
        // non-zero type.
        return when (type) {
            0 -> "Core_Properties addAttribute() : "
            else -> "InApp_8.7.1_ConfigurationChangeHandler clearNudgeGalneNiaCache(): Removing InApp, ${(target as InAppConfigMeta).campaignId}"
        }
    }
}
