package com.app.velvilix.util.dialog;

/**
 * Hilt_HideChatDialogManager casts generatedComponent() to this type on attach, so the fragment's
 * component must implement it.
 */
public interface HideChatDialogManager_GeneratedInjector {
    void injectHideChatDialogManager(HideChatDialogManager hideChatDialogManager);
}
