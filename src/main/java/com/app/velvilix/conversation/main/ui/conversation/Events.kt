/*
 * Defines a sealed set of conversation-screen events, so a Kotlin `when` over Events can cover
 * every subtype and the compiler will flag missing branches. Most subtypes are data classes that
 * carry the data a receiver needs, such as an adapter position, a Message, a Contact, a link or a
 * UUID. Their properties are mostly `var`, so a receiver can change an event after it is created.
 * Two subtypes are singleton objects with no data.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.chatbot.ChatBotMessage
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotMediaOperationBaseResponse
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import media.playback.AudioPlayer
import com.app.velvilix.conversation.main.utils.PlaybackState
import java.util.ArrayList

sealed class Events {

    data class TaggedParticipantClicked(var jid : String) : Events() {

    }

    data class JoinGroupLinkClick(var link : String?) : Events() {

    }

    data class JoinChannelLinkClick(var link : String?) : Events() {

    }

    data class StartCall(var callType: Int) : Events() {

    }

    data class Call(
        var pos : Int ,
        var callType: Int
    ) : Events() {

    }

    data class OnStickerClick(val message: Message) : Events()

    /**
     * This class does not extend Events, so it falls outside any `when` over Events and cannot be
     * passed where an Events value is expected; being a plain class, it also compares by identity.
     */
    class MessageEditedEvent(
        val message: Message,
        val isPeer: Boolean,
        val oldRemoteId: String,
        val newRemoteId: String,
        val conversationUUID: String
    )

    /**
     * The star projection lets one event type carry an Entry of any model type, so a receiver has
     * to check the model's runtime type before using it.
     */
    data class ConversationUpdate(val entry: Entry<*>) : Events() {
        /**
         * The action Int is annotated with ConversationUpdateAction, which marks the value as an
         * update action.
         */
        data class Entry<T>(val model: T, @ConversationUpdateAction val action: Int)
    }

    data class OpenExternalLinkMessageBodyEvent(var link : String?) : Events(){


    }

    /**
     * This data class does not extend Events either, so it is not one of the sealed cases.
     */
    data class RestoreMessagesEvent(var conversation : Conversation){


    }

    data class StopAudioPlay(var message: Message?) : Events(){


    }

    data class OnCollageMessageChildClick(var childPosition : Int) : Events(){

    }

    data class QuickForward(var message: Message) : Events(){

    }

    data class ChatBotUpdateResponse(
        var state: ChatBotMessage,
        var error: Int,
        var streamEventType : String
    ) : Events(){

    }


    data class YoutubeLinkClick(var youtubeMediaID : String?) : Events(){

    }

    data class GroupMessageSenderInteraction(var contact: Contact) : Events(){

    }

    data class OnCollageMessageClick(var itemCollage: Message, var childPosition : Int) : Events(){

    }

    data class GroupMessageUserAdded(var jid : String) : Events(){

    }

    /**
     * As an object, it is a single shared instance with no data; receivers match it by identity
     * and not by fields.
     */
    object ForwardMessageReach : Events(){

    }

    data class FetchAddressData(var pos : Int) : Events(){

    }

    data class FetchLinkData(var pos : Int) : Events(){

    }

    data class ToggleInputMethod(var isQuote : Boolean) : Events(){

    }

    data class RemoveStarMessage(var position : Int) : Events(){

    }

    data class ContactAudioVideoMessage(var contact: Contact, var clickType : String) : Events(){

    }

    data class ReactionDetailsClick(var message: Message, var position : Int) : Events(){

    }

    data class OnItemClick(var position : Int) : Events(){

    }

    /**
     * sendInvite defaults to false, so callers pass it only when it needs to be true.
     */
    data class ViewContact(var message: Message,var sendInvite : Boolean=false) : Events(){

    }

    /**
     * name is optional but comes before the required number, so a caller that leaves out name must
     * pass number by name, as in HandleAddToContact(number = "…").
     */
    data class HandleAddToContact(var name : String? = null,var number : String) : Events(){

    }

    data class QuoteMessageClick(var message: Message?,var repliedMessage: Message?) : Events(){


    }

    data class ChatBotStatusUpdate(var state : VelvilixChatBotState,var conversationType: Int) : Events(){

    }

    data class Report(var pos: Int,var isDoingAdd : Boolean) : Events(){

    }

    data class HandleAddBlockContact(var pos: Int,var isDoingAdd : Boolean) : Events(){

    }

    /**
     * Both the response and the error text default to null, so one type can report a state change
     * with or without a result or an error.
     */
    data class ChatBotAudioEvent(var state : VelvilixChatBotState,var botMediaOperationBaseResponse : BotMediaOperationBaseResponse?=null,var errorMessage : String?=null) : Events(){

    }


    data class DownloadingMessageDelete(var message: Message?) : Events(){

    }

    data class AutoDownloadMedia(var pos: Int, val UuId : String) : Events(){

    }

    data class Forward(var messages: ArrayList<Message>) : Events(){

    }

    data class MediaPreview(var message: Message) : Events(){

    }

    data class ItemClick(var pos: Int, var uuid : String) : Events(){


    }

    data class MediaRetry(var pos: Int, val UuId : String) : Events(){


    }

    /**
     * The cancel callback defaults to a no-op; it is part of the generated equality, and lambdas
     * compare by identity, so two otherwise equal events with different callbacks are not equal.
     */
    data class DownloadMedia(
        var pos: Int,
        val UuId: String,
        val onCancelDownloadMedia: () -> Unit = {}
    ) : Events()

    data class CancelMediaTransmission(var pos: Int, val UuId : String) : Events(){


    }

    data class OpenFile(var message: Message) : Events(){


    }

    object SelectionOperation : Events(){}

    data class ShowMapDirection(var message: Message) : Events(){

    }

    // Audio Player
    data class AudioMessageViewRecycled(var message: Message?): Events()

    /**
     * Carries the AudioPlayer instance with the message, so the receiver can act on that player
     * directly.
     */
    data class AudioMessageStartPlay(var message: Message?, var player: AudioPlayer): Events()

    data class AudioMessageStartPlayback(
        var message: Message?,
        var audioLayout: ConstraintLayout
    ): Events()

    data class AudioMessageResumePlayback(
        var message: Message?,
        var audioLayout: ConstraintLayout
    ): Events()

    /**
     * Pairs a PlaybackState with the message and the layout showing it, so the receiver can update
     * that layout for the new state.
     */
    data class AudioMessageStatusUpdate(
        var playbackState: PlaybackState,
        var message: Message?,
        var audioLayout: ConstraintLayout
    ): Events()

    /**
     * The speed is carried as text here, while SaveAudioPlaybackSpeed carries it as a Float.
     */
    data class AudioPlaybackSpeedUpdate(var currentSpeed: String): Events()

    data class ImageViewAnimation(var message: Message?, var view: ImageView): Events()

    data class SaveAudioPlaybackSpeed(var speed: Float): Events()

    /**
     * messageId is optional and defaults to null, so a CTA action can be sent without a message.
     */
    data class CtaAction(
        var ctaModel: CtaModel,
        var messageId: String? = null
    ) : Events()


}
