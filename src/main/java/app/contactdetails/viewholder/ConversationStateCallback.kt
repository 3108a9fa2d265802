/*
 * Reacts to an observed change by reading state elsewhere rather than trusting the emitted value
 * in the mute case. Kind 0 ignores value, rereads the app's current conversation, then sets the
 * footer switch and its text. Other kinds treat value as group details, start a FirstSyncJob on
 * the presenter's IO dispatcher when the response status is true, and mark group details loaded.
 * The owner and kind are fixed at construction, so each instance serves exactly one path.
 */
package app.contactdetails.viewholder

import androidx.lifecycle.viewModelScope
import app.log.Logger2
import app.call.bridge.FirstSyncJob
import app.call.bridge.GroupDetailPresenter
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.UIHelper
import groups.model.GroupDetailsResponse
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Observer callback shared by two owners, picked by [kind]:
 * kind 0 updates the mute switch and mute text of a [ParticipantViewHolder]
 * from the current conversation; any other kind handles a group details
 * response for a [GroupDetailPresenter].
 */
class ConversationStateCallback internal constructor(
    private val owner: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must be paired with a ParticipantViewHolder owner, otherwise this cast
                // throws ClassCastException.
                val owner = owner as ParticipantViewHolder
                with(owner.binding) {
                    val ff = footer
                    val switch = ff.toggleSwitch
                    val title = ff.titleText
                    val conversation = VelvilixApp.instance.currentConversation
                    // A null conversation falls into the else branch, so the switch ends up
                    // checked and the title shown with empty text.
                    if (conversation != null && !conversation.isMuted) {
                        switch.isChecked = false
                        title.hideView()
                    } else {
                        switch.isChecked = true
                        title.showView()
                        val current = VelvilixApp.instance.currentConversation
                        var text = ""
                        if (current != null) {
                            val mutePosition = current.mutePosition
                            // Defaults to 0L when the attribute is absent.
                            val mutedTill = current.getLongAttribute("muted_till", 0L)
                            when (mutePosition) {
                                // Positions 0 and 1 both show a remaining-time text built from the
                                // muted_till timestamp, formatted by UIHelper.timestampToDate. Any
                                // position other than 0, 1 or 2 leaves text empty.
                                0, 1 -> text = String.format(
                                    root.context.getString(R.string.muted_remaining),
                                    UIHelper.timestampToDate(mutedTill),
                                )

                                2 -> text = root.context.getString(R.string.until_i_turn_back_on)
                                else -> String.ignoreStringCompanion()
                            }
                        } else {
                            String.ignoreStringCompanion()
                        }
                        title.text = text
                    }
                }
            }

            else -> {
                val groupDetails = value as GroupDetailsResponse
                val presenter = owner as GroupDetailPresenter
                if (groupDetails.status) {
                    // The try runs inside the coroutine, so an invalid response met by the sync
                    // is caught and logged here.
                    presenter.viewModelScope.launch(presenter.ioDispatcher) {
                        try {
                            FirstSyncJob(presenter, groupDetails).run()
                        } catch (e: JSONException) {
                            Logger2.log(
                                presenter.simpleTagName(),
                                "Invalid group details response ${e.localizedMessage}",
                            )
                        }
                    }
                }
                // Set whether or not status is true, and right after launch returns, so the flag
                // can read true before FirstSyncJob has run.
                GroupDetailPresenter.isGroupDetailsLoaded = true
            }
        }
    }

}
