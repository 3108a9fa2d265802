package com.app.velvilix.conversation.main.ui.widget;

/**
 * Entry point the view component implements so Hilt_LinkView can inject itself.
 */
public interface LinkView_GeneratedInjector {
  void injectLinkView(LinkView linkView);
}
