/*
 * Supplies a new, uninitialized AES/GCM/NoPadding Cipher on each invoke, for Kotlin code that
 * expects a Function0; the caller must init it before use.
 */
package app.crypto2;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function0;

public final class CipherFactory implements Function0<Cipher> {

    @Override
    public final Cipher invoke() {
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (Throwable throwable) {
            // T is inferred as RuntimeException here, so the checked exceptions from getInstance
            // propagate unchanged and undeclared; the throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
