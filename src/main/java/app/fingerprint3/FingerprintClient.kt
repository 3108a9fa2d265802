/*
 * Holds a config and lazily builds one FingerprintResult, capturing any exception in a Result.
 */
package app.fingerprint3

class FingerprintClient(
        val config: Config
) {
    val fingerprintLazy: Lazy<Result<FingerprintResult>> = lazy { runCatching { FingerprintResult(config) } }

    enum class ApiVersion(internal val intValue: Int) {
        V_1(1), V_2(2), V_3(3), V_4(4), V_5(5);

        companion object {}
    }
}
