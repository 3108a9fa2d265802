/*
 * Mutable holder for connection statistics: packet and byte counters, round-trip, jitter and
 * buffer-delay values, a loss percentage and a quality metric, all defaulting to zero.
 */
package app.rtc

/**
 * Every property is a var, so an instance is updated in place, and equals and hashCode follow its
 * current values.
 */
data class RTCStatsData(var packetsSent: Long = 0,
                        var totalPacketsLoss: Long = 0,
                        var totalPacketsReceived: Long = 0,
                        var currentPacketsReceived: Long = 0,
                        var lastTotalRoundTrip: Double = 0.0,
                        var inBoundJitter: Double = 0.0,
                        var inBoundPacketLossPercent: Long = 0,
                        var lastTimeStamp: Double = 0.0,
                        var callQualityMetric: Double = 0.0,
                        var totalBytesReceived: Long = 0,
                        var jitterBufferDelay: Double = 0.0)
