package com.app.velvilix.util.recorderview

import com.app.velvilix.util.recorderview.player.RecordingPlayer

/**
 * The record view's UI state: the holder of the recorded take whose player is current, if any.
 */
class RecordUiManager {
    val state = State()

    class State {
        var currentHolder: Holder? = null
    }

    class Holder(val player: RecordingPlayer)
}
