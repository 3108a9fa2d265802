package crypto2;

import com.app.velvilix.conversation.main.encryption.AESGCMEncryption;

/**
 * Returns AESGCMEncryption.getKey() on every invoke; nothing is cached here.
 */
public final class EncryptionKeySupplier implements kotlin.jvm.functions.Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AESGCMEncryption.getKey();
    }
}
