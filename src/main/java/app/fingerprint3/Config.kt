package app.fingerprint3

/**
 * The configuration a [FingerprintClient] is made with; the code reads none of its members.
 */
class Config
