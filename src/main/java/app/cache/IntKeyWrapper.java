package app.cache;

import app.image.codec.CacheKey;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key that pairs another key with an int version, so bumping the version yields a distinct
 * key for the same underlying key.
 */
public final class IntKeyWrapper implements CacheKey {
    public final CacheKey key;
    public final int version;

    public IntKeyWrapper(int version, CacheKey cacheKey) {
        this.version = version;
        this.key = cacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntKeyWrapper)) {
            return false;
        }
        IntKeyWrapper intKeyWrapper = (IntKeyWrapper) obj;
        // Both the version and the wrapped key must match; a null wrapped key would throw here.
        return this.version == intKeyWrapper.version && this.key.equals(intKeyWrapper.key);
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.version);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: wrapped key bytes first, then the version as 4 big-endian bytes, e.g.
        // version 1 appends 00 00 00 01.
        this.key.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }
}
