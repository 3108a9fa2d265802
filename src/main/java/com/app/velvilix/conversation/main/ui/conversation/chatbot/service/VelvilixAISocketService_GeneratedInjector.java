package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

/**
 * Entry point that Hilt_VelvilixAISocketService casts its generated component to, so the component
 * must implement this interface.
 */
public interface VelvilixAISocketService_GeneratedInjector {
  void injectVelvilixAISocketService(VelvilixAISocketService velvilixAISocketService);
}
