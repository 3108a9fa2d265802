package app.instance

import sdk.internal.model.ModuleInfo

/**
 * Supplies module descriptions.
 */
interface ModuleProvider {
    val moduleInfo: List<ModuleInfo>
}
