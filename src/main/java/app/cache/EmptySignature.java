package app.cache;

import app.image.codec.CacheKey;

import java.security.MessageDigest;

/**
 * Key that adds nothing to the disk digest; use the shared EMPTY instance.
 */
public final class EmptySignature implements CacheKey {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final String toString() {
        return "EmptySignature";
    }

    /**
     * Deliberately writes no bytes, so it leaves any combined digest unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
