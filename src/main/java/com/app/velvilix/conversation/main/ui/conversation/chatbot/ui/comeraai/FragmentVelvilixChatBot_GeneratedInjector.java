package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai;

/**
 * Hilt entry point that sets the injected fields of FragmentVelvilixChatBot.
 */
public interface FragmentVelvilixChatBot_GeneratedInjector {
  void injectFragmentVelvilixChatBot(FragmentVelvilixChatBot fragmentVelvilixChatBot);
}
