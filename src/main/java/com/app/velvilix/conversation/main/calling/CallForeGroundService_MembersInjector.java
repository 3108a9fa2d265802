package com.app.velvilix.conversation.main.calling;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.call.bridge.SocketManager;

/**
 * Fills the socketManager field of an existing CallForeGroundService.
 */
public final class CallForeGroundService_MembersInjector implements MembersInjector<CallForeGroundService> {
    private final Provider<SocketManager> socketManagerProvider;

    public CallForeGroundService_MembersInjector(Provider<SocketManager> socketManagerProvider) {
        this.socketManagerProvider = socketManagerProvider;
    }

    public static MembersInjector<CallForeGroundService> create(Provider<SocketManager> socketManagerProvider) {
        return new CallForeGroundService_MembersInjector(socketManagerProvider);
    }

    public void injectMembers(CallForeGroundService instance) {
        // Takes a fresh provider value each call, replacing any previous one.
        injectSocketManager(instance, this.socketManagerProvider.get());
    }

    public static void injectSocketManager(CallForeGroundService instance, SocketManager socketManager) {
        // Direct field write; the field must stay visible to this package.
        instance.socketManager = socketManager;
    }
}
