package triggermodel

/**
 * The SDK module a trigger campaign path belongs to; ModuleCacheManager keeps one cache per module.
 */
enum class TriggerModule {
    IN_APP,
    PUSH
}
