package com.app.velvilix.conversation.main.calling;

import com.app.velvilix.conversation.main.calling.classes.SignalEncoderDecoder;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.call.SecureSettings;
import app.call.bridge.SocketManager;

/**
 * Builds SignalingClient by constructor injection, with no field injection afterward.
 */
public final class SignalingClient_Factory implements Factory {
    private final Provider<SecureSettings> preferenceManagerProvider;
    private final Provider<SocketManager> socketManagerProvider;
    private final Provider<SignalEncoderDecoder> signalEncoderDecoderProvider;

    /**
     * Parameter order differs from field order; create and newInstance must follow this order,
     * socket manager first.
     */
    public SignalingClient_Factory(Provider<SocketManager> socketManagerProvider, Provider<SecureSettings> preferenceManagerProvider, Provider<SignalEncoderDecoder> signalEncoderDecoderProvider) {
        this.socketManagerProvider = socketManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.signalEncoderDecoderProvider = signalEncoderDecoderProvider;
    }

    @Override
    public SignalingClient get() {
        // Each get asks all three providers anew, so every client may get new dependencies.
        return newInstance(this.socketManagerProvider.get(), this.preferenceManagerProvider.get(), this.signalEncoderDecoderProvider.get());
    }

    public static SignalingClient_Factory create(Provider<SocketManager> socketManagerProvider, Provider<SecureSettings> preferenceManagerProvider, Provider<SignalEncoderDecoder> signalEncoderDecoderProvider) {
        return new SignalingClient_Factory(socketManagerProvider, preferenceManagerProvider, signalEncoderDecoderProvider);
    }

    public static SignalingClient newInstance(SocketManager socketManager, SecureSettings preferenceManager, SignalEncoderDecoder socketEncoderDecoder) {
        return new SignalingClient(socketManager, preferenceManager, socketEncoderDecoder);
    }
}
