/*
 * Supplies the fixed message text for the platform info cache failure log.
 */
package app.initialisation

class PlatformInfoCacheErrorLog(private val handler: InitLockHolder) : Function0<String> {
    override fun invoke(): String = "Core_InitialisationHandler updatePlatformInfoCache() : "
}
