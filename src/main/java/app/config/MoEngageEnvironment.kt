package app.config

/**
 * Environment the SDK talks to.
 */
enum class MoEngageEnvironment {
    DEFAULT,
    LIVE,
    TEST
}
