package app.cache;


import app.image.codec.CacheKey;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * Cache key whose identity is the wrapped object's own equals, hashCode and toString.
 */
public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejected here so equals, hashCode and the digest never dereference null later.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) obj).object);
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ObjectKey{object=");
        return sb.append(this.object).append('}').toString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk key uses toString, not equals: two unequal objects with the same text share a
        // disk entry.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }
}
