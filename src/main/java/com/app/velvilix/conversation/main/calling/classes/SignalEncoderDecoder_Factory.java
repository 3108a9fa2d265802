/*
 * Dagger factory for SignalEncoderDecoder. It holds providers for settings, AES-GCM encryption and
 * Gson, and builds an encoder from them on request.
 */
package com.app.velvilix.conversation.main.calling.classes;

import com.app.velvilix.conversation.main.encryption.AESGCMEncryption;
import com.google.gson.Gson;

import app.call.SecureSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignalEncoderDecoder_Factory implements Factory {
    private final Provider<AESGCMEncryption> aesGcmEncryptionProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SecureSettings> preferenceManagerProvider;

    public SignalEncoderDecoder_Factory(Provider<SecureSettings> preferenceManagerProvider, Provider<AESGCMEncryption> aesGcmEncryptionProvider, Provider<Gson> gsonProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.aesGcmEncryptionProvider = aesGcmEncryptionProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SignalEncoderDecoder_Factory create(Provider<SecureSettings> preferenceManagerProvider, Provider<AESGCMEncryption> aesGcmEncryptionProvider, Provider<Gson> gsonProvider) {
        return new SignalEncoderDecoder_Factory(preferenceManagerProvider, aesGcmEncryptionProvider, gsonProvider);
    }

    /**
     * Arguments go to the constructor in this order: settings, then encryption, then Gson.
     */
    public static SignalEncoderDecoder newInstance(SecureSettings preferenceManager, AESGCMEncryption AESGCMEncryption, Gson gson) {
        return new SignalEncoderDecoder(preferenceManager, AESGCMEncryption, gson);
    }

    @Override
    public SignalEncoderDecoder get() {
        return newInstance(preferenceManagerProvider.get(), aesGcmEncryptionProvider.get(), gsonProvider.get());
    }
}
