/*
 * Lists the states a player can be in, including one before initialisation.
 */
package playback

enum class PlayerState {
    STOP,
    PLAY,
    PAUSE,
    PRE_INIT,
}
