package app.call.bridge

/** The explore interactions that are logged; [eventType] is the value sent as customEventType. */
enum class ExploreEventType(val eventType: String) {
    ACTIVE_MENU("activeMenu"),
    INACTIVE_MENU("inactiveMenu"),
    CHANNEL_CLICK("channelClick"),
    VELVILIX_AI("velvilixAI"),
    PROMOTIONAL_MESSAGE("promotionalMessage"),
}
