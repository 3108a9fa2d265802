package com.app.velvilix.ui.settings.fragment.chat.background;

/**
 * Component entry point that injects a ChatBackgroundSettingsFragment instance.
 */
public interface ChatBackgroundSettingsFragment_GeneratedInjector {
    void injectChatBackgroundSettingsFragment(ChatBackgroundSettingsFragment chatBackgroundSettingsFragment);
}
