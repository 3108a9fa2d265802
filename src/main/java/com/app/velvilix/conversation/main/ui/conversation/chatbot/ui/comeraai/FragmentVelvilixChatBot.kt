/*
 * Drives the chat-bot screen: it sizes a keyboard spacer from reported keyboard heights, builds
 * chat requests as JSON and hands them to ChatUtils2.sendAiChatAction, and on refresh forwards the
 * image or audio message held in currentMessage to a bot action before recording it through the
 * view model. refresh clears currentMessage after handling it, so one message is acted on once.
 * The conversation id lives in encrypted preferences under "chat_bot_conversation_id"; it is
 * created on the first send when empty and replaced on a new chat or a delete. The keyboard
 * listener is added in onViewCreated and removed in onDestroyView, while the popup is attached in
 * onResume and closed in onPause.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import app.call.bridge.AudioController
import app.call.bridge.ChatUtils2
import app.chatbot.ChatBotMessage
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.Presence
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.AiInput
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotAudioRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.BotImageOperationRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.FragmentParentVelvilixAI
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import com.app.velvilix.conversation.main.ui.util.SendButtonTool
import com.app.velvilix.conversation.main.ui.widget.EditMessage
import com.app.velvilix.conversation.main.utils.StylingHelper
import com.app.velvilix.util.recorderview.AudioRecordView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChatFragmentBinding
import app.util4.ignoreStringCompanion
import app.util4.randomUuid
import javax.inject.Inject
import app.keyboard.KeyboardHeightPopup
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint
class FragmentVelvilixChatBot : Hilt_FragmentVelvilixChatBot(), TextToSpeech.OnInitListener, StylingHelper.onTextChangeInterface, EditMessage.KeyboardListener {

    /**
     * Injected by Hilt; this fragment only adds and removes its own listener in the popup's
     * listeners collection, so other listeners registered there are left alone.
     */
    @Inject
    lateinit var keyboardHeightCallback: KeyboardHeightPopup
    private var keyboardVisible = false
    override val emitChatActionName: String
        get() = "emitChat"
    override val fragmentEnum: ChatBotFragmentEnum
        get() = ChatBotFragmentEnum.CHAT_BOT

    private val keyboardHeightListener: KeyboardHeightPopup.HeightChangeListener = object : KeyboardHeightPopup.HeightChangeListener {
      override fun onHeightChanged(height: Int) {
        // Heights above 200 count as a visible keyboard. The spacer always takes the reported
        // height but is INVISIBLE (keeps its space) when visible and GONE (takes no space)
        // otherwise, so a height of 150 leaves no gap while 300 pushes the content up by 300.
        keyboardVisible = height > 200
        (viewDataBinding as ChatFragmentBinding).keyboardSpacer.layoutParams.apply {
            (viewDataBinding as ChatFragmentBinding).keyboardSpacer.layoutParams.height = height
            (viewDataBinding as ChatFragmentBinding).keyboardSpacer.layoutParams = this
        }
        (viewDataBinding as ChatFragmentBinding).keyboardSpacer.visibility = if (keyboardVisible) View.INVISIBLE else View.GONE
      }
    }

    override fun initUserInterface(view: View?) {
        super.initUserInterface(view)
        (viewDataBinding as ChatFragmentBinding).headerText.text = getString(R.string.ask_me_anything_about_your_data)
        initFlowCollectors()
        (viewDataBinding as ChatFragmentBinding).messageInput.apply {
            // The styler is given this fragment as its text-change callback, so edits come back to
            // textChanged, which does nothing here.
            addTextChangedListener(StylingHelper.MessageEditorStyler(this, this@FragmentVelvilixChatBot))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardHeightCallback.listeners.add(keyboardHeightListener)
    }

    override fun refresh(pendingConversationUpdateEvents: Set<Events.ConversationUpdate>?) {
        val cnt = pendingConversationUpdateEvents?.size ?: 0
        // Any pending conversation update skips the whole refresh, including the currentMessage
        // handling; a null set counts as zero and lets the refresh run.
        if (cnt > 0) {
            return
        }
        messageListAdapter?.publishListToAdapter(messageList)
        // Every branch below requires isDownloadPending to be 209. Status 1 with type 50 sends the
        // URL and caption to the image-edit action, stores the message with status 2 and direction
        // 2, then clears currentMessage so a later refresh does not send it again.
        if (currentMessage?.status == 1 && currentMessage?.type == 50 && currentMessage?.isDownloadPending == 209) {
            // send the image to the bot
            val mediaContent = currentMessage?.fileParams?.url.toString()
            ChatUtils2.sendAiChatAction(
                requireContext(),
                "action_edit_image",
                "extra_bot_image",
                convertPojoToJSONArray = BotImageOperationRequest(currentMessage?.mediaCaption, mediaContent))
            viewModel.insertChatBotMessage(createChatBot(currentMessage, 2, 2))
            currentMessage = null
            //update adapter for existing message list
            messageListAdapter?.publishListToAdapter(messageList)
        } else if (currentMessage?.status == 0 && currentMessage?.type == 50 && currentMessage?.isDownloadPending == 209) {
            // Status 0 with type 50 only updates the stored message with direction 1; nothing is
            // sent to the bot.
            viewModel.updateChatBotMessage(createChatBot(currentMessage, currentMessage?.status ?: 0, 1))
            currentMessage = null
            //update adapter for existing message list
            messageListAdapter?.publishListToAdapter(messageList)
        } else if (currentMessage?.status == 1 && (currentMessage?.type == 58 || currentMessage?.type == 53) && currentMessage?.isDownloadPending == 209 && currentMessage?.audioVelvilixAIRequestCode == 12305) {
            // send the audio to the bot for transcription
            val mediaContent = currentMessage?.fileParams?.url.toString()
            // Types 58 or 53 with request code 12305 send a transcription request keyed by the
            // message uuid, or by String.ignoreStringCompanion() when there is none.
            ChatUtils2.sendAiChatAction(
                requireContext(),
                "action_transcribe_audio",
                "extra_bot_audio",
                convertPojoToJSONArray = BotAudioRequest(
                    currentMessage?.uuid ?: String.ignoreStringCompanion(), "audioTranscribe",
                    aiInput = AiInput(fileUrl = mediaContent, fileType = "audio")
                ))
            viewModel.insertChatBotMessage(
                createChatBot(
                    currentMessage,
                    2,
                    2
                ))
            //reset current message to null
            currentMessage = null
            messageListAdapter?.publishListToAdapter(messageList)
        }
    }

    override fun openForwardListFragment(messages: ArrayList<Message>) {
    }

    /**
     * The stored id is replaced before the service is told, so the next sendChatActionToService
     * uses the new id.
     */
    override fun sendNewChatActionToService() {
        preferenceManager.putEncryptedString("chat_bot_conversation_id", String.randomUuid(), true)
        ChatUtils2.sendAiChatAction(requireContext(), "newChat")
    }

    override fun setWebAccessAction(enableWebAccess : Boolean) {
        ChatUtils2.sendAiChatAction(requireContext(), if(enableWebAccess) "newWebAccess" else "velvilixAI")
    }

    override fun sendChatActionToService(userInput: String) {
        // An empty stored id is replaced by a fresh UUID, saved, and announced with
        // "updateConversationId" before the message itself goes out.
        var conversationId = preferenceManager.getChatBotConversationId()
        if (conversationId.isEmpty()){
            conversationId = String.randomUuid()
            preferenceManager.putEncryptedString("chat_bot_conversation_id", conversationId, true)
            ChatUtils2.sendAiChatAction(requireContext(), "updateConversationId")
        }
        // Without web access the payload is a one-element array, e.g.
        // [{"message":"hi","type":"chat","conversationId":"<id>"}]; with it, a bare object such as
        // {"content":"hi","conversationId":"<id>"}.
        val  message: String = if (!preferenceManager.getBooleanOr("chat_bot_web_access", false)) {
        JSONArray().put(JSONObject().apply {
            put("message", userInput)
            put("type", "chat")
            put("conversationId", conversationId)
        }).toString()
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("content", userInput)
            // Re-reads the id from preferences instead of using the local conversationId, and
            // leaves the field out when that read is empty.
            preferenceManager.getChatBotConversationId().takeIf { it.isNotEmpty() }?.let { jsonObject.put("conversationId", it) }
            jsonObject.toString()
        }
        ChatUtils2.sendAiChatAction(requireContext(), "emitChat", "message", message)
    }

    override fun textChanged(text: String) {
        // Nothing to do here
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardHeightCallback.listeners.remove(keyboardHeightListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each fragment instance gets its own controller, starting IDLE; recording listeners are
        // set every time the connection status observer reports true, for as long as the
        // fragment's lifecycle is active.
        audioController = AudioController(this)
        audioController?.state = AudioController.State.IDLE
        VelvilixApp.getInstance().connectionServiceStatus.observe(this) { isConnected ->
            if (isConnected) {
                setRecordListeners()
            }
        }
    }

    override fun onBackendConnected() {
        //donothing
    }

    override fun onStart() {
        super.onStart()
        // The recorder is set up again on every start, for the view model's chat-bot conversation.
        initVoiceRecorder(viewModel.chatBotConversation)
    }

    override fun onPause() {
        super.onPause()
        // Closed here and attached again in onResume, so height events only arrive while the
        // fragment is resumed.
        keyboardHeightCallback.close()
    }

    override fun onResume() {
        super.onResume()
        // listen to the keyboard change height events
        keyboardHeightCallback.attachToContent()
    }

    /**
     * A null conversation leaves the button unchanged. The action from SendButtonTool, based on
     * the current input text, goes into the button's tag, and the icon is set to the chat-bot send
     * icon only while an activity is attached.
     */
    override fun updateSendButton(conversation: Conversation?) {
        conversation?.let {
            val inputMessage = (viewDataBinding as ChatFragmentBinding).messageInput.text.toString()
            val action = SendButtonTool.getAction(activity, it, inputMessage)
            // An offline account or an archive catch-up gives CHAT; a single chat takes the
            // contact's shown status, a group ONLINE or OFFLINE from mucOptions, and a missing
            // contact status falls back to CHAT.
            val status: Presence.Status = if (it.account?.status == Account.State.ONLINE) {
                if (activity != null && XmppConnectionService.xmppConnectionServiceRef?.messageArchiveService?.isCatchingUp(it) == true) {
                    // catching up
                    Presence.Status.CHAT
                } else {
                    val shownStatus: Presence.Status? = if (it.mode == Conversation.MODE_SINGLE) {
                        it.contact?.shownStatus
                    } else {
                        if (it.mucOptions?.online() == true) {
                            Presence.Status.ONLINE
                        } else {
                            Presence.Status.OFFLINE
                        }
                    }
                    shownStatus ?: Presence.Status.CHAT
                }
            } else {
                Presence.Status.CHAT
            }
            (viewDataBinding as ChatFragmentBinding).sendButton.tag = action
            if (activity != null) {
                (viewDataBinding as ChatFragmentBinding).sendButton.setImageResource(R.drawable.chatbot_send_icon)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        //cancel recording
        if (audioController?.isRecording==true) {
            // A recording still running when the fragment stops is reset and the views restored;
            // onRecordPause runs in every case.
            audioController?.dispatch(AudioRecordView.RecorderAction.Reset)
            handleViewActivation()
        }
        onRecordPause()
    }

    private fun createChatBot(
        currentMessage: Message?,
        status: Int,
        messageDirection: Int
    ): ChatBotMessage {
        // Copies the message into a ChatBotMessage with the given status and direction, filling
        // gaps with a new UUID, empty strings, type 0 and transfer status 209. A timeSent of 0 or
        // null uses ChatUtils2.adjustTimeWithDelta on the current time with false, so the
        // timestamp is a string either way.
        return ChatBotMessage(
            messageId = currentMessage?.uuid
                ?: String.randomUuid(),  // Fallback to a new UUID if currentMessage is null
            body = currentMessage?.body ?: "",  // Default to empty string if null
            status = status,
            type = currentMessage?.type ?: 0,  // Default type
            timeStamp = if ((currentMessage?.timeSent ?: 0L) == 0L) ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(),false).toString() else currentMessage?.timeSent.toString(),  // Default to current time
            mediaThumbnail = currentMessage?.mediaThumbnail
                ?: "",  // Default to empty string if null
            fileTransferStatus = currentMessage?.isDownloadPending
                ?: 209,  // Default download state if null
            conversationJID = viewModel.getConversationJIDbyType(fragmentEnum.chatBotType),
            conversationType = fragmentEnum.chatBotType,
            filePath = currentMessage?.relativeFilePath
                ?: "",  // Default to empty string if null
            messageCaption = currentMessage?.mediaCaption
                ?: "",  // Default to empty string if null
            messageDirection = messageDirection    )
    }

    override fun sendDeleteChatActionToService() {
            //clear webaccess
        resetWebAccessMenu()
        //delete conversation
        messageList.clear()
        // The disclaimer for this bot type is put back at index 0 right after clearing, so after a
        // delete the list holds just that one entry.
        messageList.add(0, viewModel.getDisclaimerMessageByType(fragmentEnum.chatBotType))
        messageListAdapter?.publishListToAdapter(messageList)
        viewModel.deleteBotChatByType(ChatBotFragmentEnum.CHAT_BOT.chatBotType)
    }

    private fun resetWebAccessMenu() {
        // With web access off, the next sendChatActionToService builds the array payload, under
        // the fresh conversation id stored on the next line.
        preferenceManager.putBoolean2("chat_bot_web_access", false)
        preferenceManager.putEncryptedString("chat_bot_conversation_id", String.randomUuid(), true)
    }



}
