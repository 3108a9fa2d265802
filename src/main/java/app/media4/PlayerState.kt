/*
 * Player states passed to listeners, each carrying a fixed integer code.
 */
package app.media4

internal enum class PlayerState(val code: Int) {
    Unknown(0),
    ReadyToPlay(3),
    Playing(4),
    Paused(5)
}
