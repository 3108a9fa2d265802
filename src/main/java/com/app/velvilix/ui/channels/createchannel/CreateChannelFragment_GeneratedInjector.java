package com.app.velvilix.ui.channels.createchannel;

/**
 * Component entry point that injects a CreateChannelFragment instance.
 */
public interface CreateChannelFragment_GeneratedInjector {
    void injectCreateChannelFragment(CreateChannelFragment createChannelFragment);
}
