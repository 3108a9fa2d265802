/*
 * Formats a log line, only when invoked, that shows the last integrated modules sync version and
 * the current version from the module meta held at construction.
 */
package iq

import integration.IntegratedModuleMeta
import kotlin.jvm.functions.Function0

internal class IntegratedModuleMetaLog(
    private val batchHelper: BatchHelper,
    private val moduleMeta: IntegratedModuleMeta
) : Function0<String> {
    override fun invoke(): String {
        // Both versions are read when invoke runs, not when this object is created.
        return "Core_BatchHelper getIntegratedModuleMeta() : " +
            "lastIntegratedModulesSyncVersion = ${moduleMeta.lastIntegratedModulesSyncVersion}, " +
            "currentVersion =  ${moduleMeta.current.version}"
    }
}
