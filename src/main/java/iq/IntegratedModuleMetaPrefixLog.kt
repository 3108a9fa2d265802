/*
 * Returns on demand only the fixed prefix used for integrated module meta log messages.
 */
package iq

import kotlin.jvm.functions.Function0

internal class IntegratedModuleMetaPrefixLog(private val batchHelper: BatchHelper) : Function0<String> {
    override fun invoke(): String {
        return "Core_BatchHelper getIntegratedModuleMeta(): "
    }
}
