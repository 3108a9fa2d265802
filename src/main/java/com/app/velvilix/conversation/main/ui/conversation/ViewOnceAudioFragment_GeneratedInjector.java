/*
 * Declares one method that injects a given ViewOnceAudioFragment's dependencies.
 */
package com.app.velvilix.conversation.main.ui.conversation;

public interface ViewOnceAudioFragment_GeneratedInjector {
  void injectViewOnceAudioFragment(ViewOnceAudioFragment viewOnceAudioFragment);
}
