/*
 * Runs the persona clone chatbot screen. Typed input does not go straight to the service: it opens
 * a multi-line dialog, and the dialog text plus the typed input are stored as a chat bot message
 * and sent as an "action_set_persona" text request. A file message held in currentMessage is
 * stored and sent as an "action_set_persona" file request when refresh runs with no pending
 * conversation updates. Deleting the chat leaves only the disclaimer in the list, clears the
 * stored persona genie name and moves to the chatbot destination.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personaclone

import app.call.bridge.ChatUtils2 as ChatUtils
import app.chatbot.ChatBotMessage
import app.config3.CommunicationUrlHolder
import app.util4.empty
import android.view.View
import androidx.navigation.Navigation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.PersonaCloneMessageType
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.PersonaSetFileRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.data.PersonaSetPlainTextRequest
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.FragmentParentVelvilixAI
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import com.app.velvilix.conversation.main.utils.MimeUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import com.app.velvilix.R

@AndroidEntryPoint
class FragmentPersonaClone : Hilt_FragmentPersonaClone() {

    override fun onBackendConnected() {

    }


    /**
     * Runs the parent setup first, then sets the title and input hint, and starts the flow
     * collectors last.
     */
    override fun initUserInterface(view: View?) {

        super.initUserInterface(view)
        // setting up the ai chatBot type
        viewDataBinding.chatBotTitle.text = getString(R.string.persona_clone)

        viewDataBinding.messageInput.hint=getString(R.string.placeholder_for_ai_chatBot)

        initFlowCollectors()

    }

    /**
     * Only opens the persona text dialog; anything sent to the service comes from the dialog's
     * block in onPersonaTextContextRequest.
     */
    override fun sendChatActionToService(userInput: String) {
        onPersonaTextContextRequest(userInput)
    }

    override val emitChatActionName: String = "emitChat"
    override fun sendNewChatActionToService() {

    }

    override val fragmentEnum: ChatBotFragmentEnum =ChatBotFragmentEnum.PERSONA_CLONE

    /**
     * The list is cleared before the disclaimer goes in at index 0, so the published list holds
     * just the disclaimer; stored messages of this chat bot type are deleted after the list
     * update.
     */
    override fun sendDeleteChatActionToService() {

        messageList.clear()

        messageList.add(0, viewModel.getDisclaimerMessageByType(fragmentEnum.chatBotType))

        messageListAdapter?.publishListToAdapter(messageList)

        viewModel.deleteBotChatByType(ChatBotFragmentEnum.PERSONA_CLONE.chatBotType)

        // FragmentPersonaGenie shows this name only when it is non-empty, so overwriting it with
        // String.empty() leaves no name shown there.
        preferenceManager.putEncryptedString("persona_genie_name", String.empty(), true)

        Navigation.findNavController(viewDataBinding.root).navigate(R.id.action_to_chatbot, null, null, null)


    }

    override fun openForwardListFragment(messages: ArrayList<Message>) {}

    /**
     * Any non-empty set of conversation update events ends the call at once, so the list is
     * republished and the pending file handled only when the set is null or empty.
     */
    override fun refresh(pendingConversationUpdateEvents: Set<Events.ConversationUpdate>?) {

        // currently the persona clone fragment is not using any kind of conversation updates

        if (!pendingConversationUpdateEvents.isNullOrEmpty()){
            return
        }

        messageListAdapter?.publishListToAdapter(messageList)


        // Acts only on status 1, type 52 and isDownloadPending 209; any other mix leaves
        // currentMessage as it is, so a later refresh can check it again.
        if (currentMessage?.status == 1){


            when {

                // file message: store it and send its details with the set_persona action
                currentMessage?.type == 52   -> {

                    if (currentMessage?.isDownloadPending == 209){

                        // messageId falls back to a random UUID when currentMessage has no uuid;
                        // timeStamp uses the adjusted current time when timeSent is null or 0
                        // (null becomes 0L and takes that branch), and otherwise the timeSent
                        // value as a string.
                        val chatbotMessageObject = ChatBotMessage(
                            messageId = currentMessage?.uuid?:UUID.randomUUID().toString(),
                            body = currentMessage?.fileParams?.url.toString(),
                            status = 2,
                            type = 52,
                            timeStamp =  if((currentMessage?.timeSent?:0L) ==0L) ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(), false).toString() else currentMessage?.timeSent.toString(),
                            fileTransferStatus =  currentMessage?.isDownloadPending?:209,
                            conversationJID = CommunicationUrlHolder.conversationId,
                            conversationType = fragmentEnum.chatBotType,
                            filePath = currentMessage?.relativeFilePath?:"",
                            messageCaption = currentMessage?.mediaCaption?:"",
                            messageDirection = 2
                        )

                        viewModel.insertChatBotMessage(chatbotMessageObject)

                        // The extension comes from the file URL string, the same string sent as
                        // url in the request.
                        val fileExtension = MimeUtils.extractRelevantExtension(currentMessage?.fileParams?.url.toString())


                        ChatUtils.sendAiChatAction(requireContext(),
                            action = "action_set_persona",
                            extraKeyName = "extra_persona_file_details",
                            convertPojoToJSONArray = PersonaSetFileRequest(
                                url = currentMessage?.fileParams?.url.toString(),
                                extension = fileExtension,
                                context =currentMessage?.mediaCaption ?: String.empty(),
                                type = PersonaCloneMessageType.FILE.type,
                                uuidForTagging = currentMessage?.uuid?:String.empty()
                            ))

                        // Clearing currentMessage after sending stops the next refresh from
                        // storing and sending the same file again.
                        currentMessage = null

                        messageListAdapter?.publishListToAdapter(messageList)

                    }

                }

            }


        }



    }

    // role of this function is to handle the set_persona_text_command action
    private fun onPersonaTextContextRequest(userInput:String){

        // The dialog allows at most chatbot_persona_text_limit characters and passes its text to
        // the block as it.
        showInputDialog(
            title = getString(R.string.persona_text_text),
            isMultiLine = true,
            maxLen = resources.getInteger(R.integer.chatbot_persona_text_limit)
        ) {

            val uuid = UUID.randomUUID().toString()

            // Same adjusted-time call as the file path's fallback, turned into a string for the
            // stored message.
            val timeSent = ChatUtils.adjustTimeWithDelta(System.currentTimeMillis(),false).toString()

            val rowId = CommunicationUrlHolder.conversationId

            // Stored with status 2 and type 0, with the dialog text kept in the caption and the
            // message UUID reused for tagging the request.
            val chatMessage = ChatBotMessage(uuid, userInput, 2, 0, timeSent, fileTransferStatus = 0, conversationJID = rowId,
                conversationType = fragmentEnum.chatBotType, messageCaption = it, messageDirection = 2)

            // The message is stored locally before the request goes to the service.
            viewModel.insertChatBotMessage(chatMessage)

            // The dialog text travels as text and the originally typed input as actualMessage.
            val persona = PersonaSetPlainTextRequest(text = it, type = PersonaCloneMessageType.TEXT.type, actualMessage =userInput,messageUUIdForTagging = chatMessage.messageId)

            ChatUtils.sendAiChatAction(requireContext(),
                action = "action_set_persona",
                extraKeyName = "extra_persona_text_details",
                convertPojoToJSONArray = persona)

        }

    }

}
