/*
 * Speed multipliers; the poller reads value when it prepares a player.
 */
package app.playback2

enum class PlaybackSpeed(val value: Float) {
    NORMAL(1.0f),
    MEDIUM(1.5f),
    FAST(2.0f)
}
