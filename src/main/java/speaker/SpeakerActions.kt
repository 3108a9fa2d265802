/*
 * The speaker-switch requests a call controller must handle: answering one, withdrawing one, or
 * starting one.
 */
package speaker

interface SpeakerActions {
    fun respondToSpeakerSwitch(acceptSpeaker: Boolean)
    fun withdrawSpeakerSwitch()
    fun switchToSpeaker()
}
