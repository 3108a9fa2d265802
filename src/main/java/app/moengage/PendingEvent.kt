package app.moengage

/** An event tracked before tracking was enabled, kept with its properties for replay. */
data class PendingEvent(val event: AnalyticsEvent, val map: Map<String, Any>?)
