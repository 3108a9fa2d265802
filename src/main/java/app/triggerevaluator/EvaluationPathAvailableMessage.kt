/*
 * Builds the log line that ModuleCacheManager.updateEvaluationPathAvailableStatus writes before it
 * sets the module's flag; the isPathAvailable value in the text is always the literal true.
 */
package app.triggerevaluator

import triggermodel.TriggerModule

internal class EvaluationPathAvailableMessage(
    private val cacheManager: ModuleCacheManager,
    private val module: TriggerModule
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_ModuleCacheManager " +
                "updateEvaluationPathAvailableStatus() : module = $module, isPathAvailable = true"
    }
}
