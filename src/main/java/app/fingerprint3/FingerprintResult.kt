package app.fingerprint3

/**
 * What [FingerprintClient] builds once, from its [config].
 */
class FingerprintResult(val config: Config)
