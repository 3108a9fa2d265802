/*
 * Runs the persona genie chatbot screen. Setup shows a stored persona name when one exists, and
 * typed input is sent as a one-element JSON array through "personaEmitChat". A new chat sends
 * "newChat", and delete resets the list to the disclaimer and removes stored PERSONA_GENIE
 * messages. Unlike the clone screen, delete keeps the persona name and stays here.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personagenie

import app.call.bridge.ChatUtils2 as ChatUtils
import app.util4.showView
import android.view.View
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.FragmentParentVelvilixAI
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.ChatBotFragmentEnum
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONArray
import org.json.JSONObject
import com.app.velvilix.R

@Instrumented @AndroidEntryPoint
class FragmentPersonaGenie : FragmentParentVelvilixAI() {

    override fun onBackendConnected() {

    }

    override fun initUserInterface(view: View?) {

        super.initUserInterface(view)

        viewDataBinding.chatBotTitle.text = getString(R.string.persona_genie)

        viewDataBinding.messageInput.hint=getString(R.string.placeholder_for_ai_chatBot)

        initFlowCollectors()

        setPersonaGenieText()


    }

    /**
     * With an empty name the view is neither shown nor given text, so its layout state stands; the
     * name is set empty by FragmentPersonaClone's delete.
     */
    private fun setPersonaGenieText(){
        // Retrieve the persona genie context name stored in shared preferences
        preferenceManager.readEncrypted("persona_genie_name", true).takeIf { it.isNotEmpty() }?.let {
            viewDataBinding.personaGenieName.showView()
            viewDataBinding.personaGenieName.text= it
        }
    }

    override val emitChatActionName: String = "personaEmitChat"

    override fun sendChatActionToService(userInput: String) {

        // Create a persona genie message in JSON format and send it to the backend
        val personaGenieMessage = JSONArray().put(JSONObject().apply {
            put("message", userInput)
            put("type", "chat")

            // The conversationId key is always written, as an empty string when no chatbot
            // conversation id is stored.
            val conversationId = preferenceManager.getChatBotConversationId().takeIf { it.isNotEmpty() } ?: ""

            put("conversationId", conversationId)
        })

        // The whole array goes as one string under the key "message", with the same action name as
        // emitChatActionName.
        ChatUtils.sendAiChatAction(
            requireContext(),
            action = "personaEmitChat",
            key = "message",
            message = personaGenieMessage.toString()
        )
    }

    override fun sendNewChatActionToService() {

        ChatUtils.sendAiChatAction(requireContext(),"newChat")

    }

    override val fragmentEnum: ChatBotFragmentEnum =ChatBotFragmentEnum.PERSONA_GENIE

    /**
     * The list is cleared before the disclaimer goes in at index 0, so only the disclaimer is
     * published before stored messages of this type are deleted.
     */
    override fun sendDeleteChatActionToService() {

        messageList.clear()

        messageList.add(0, viewModel.getDisclaimerMessageByType(fragmentEnum.chatBotType))

        messageListAdapter?.publishListToAdapter(messageList)

        viewModel.deleteBotChatByType(ChatBotFragmentEnum.PERSONA_GENIE.chatBotType)


    }

    override fun openForwardListFragment(messages: ArrayList<Message>) {

    }

}
