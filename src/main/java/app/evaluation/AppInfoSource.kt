package app.evaluation

/**
 * Where the [EvaluationContext] reads the app's version name and the library version code.
 */
interface AppInfoSource {
    fun getLibVersionCode(): String

    fun getAppVersionName(): String
}
