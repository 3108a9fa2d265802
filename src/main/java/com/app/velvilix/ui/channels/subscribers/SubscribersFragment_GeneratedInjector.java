package com.app.velvilix.ui.channels.subscribers;

/**
 * Hilt_SubscribersFragment casts generatedComponent() to this type on attach, so the fragment's
 * component must implement it.
 */
public interface SubscribersFragment_GeneratedInjector {
    void injectSubscribersFragment(SubscribersFragment subscribersFragment);
}
