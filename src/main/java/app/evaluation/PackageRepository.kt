package app.evaluation

import app.device.PackageName

/**
 * The package names the [EvaluationContext] wraps into [StateHolder] and [NetworkSnapshot].
 */
interface PackageRepository {
    fun getAll(): List<PackageName>
}
