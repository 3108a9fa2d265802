/*
 * Guards an ArrayDeque of pooled items with a single lock object; take pulls from the back, so it
 * yields the item released longest ago.
 */
package app.pool;

import androidx.camera.core.ImageProxy;

import java.util.ArrayDeque;

import androidx.camera.core.internal.utils.RingBuffer;

public class ObjectPool<T> {

    public final Object lock = new Object();
    public final int capacity;
    public final ArrayDeque<T> pool;
    public final RingBuffer.OnRemoveCallback<T> closer;

    public ObjectPool(int capacity, RingBuffer.OnRemoveCallback<T> closer) {
        this.capacity = capacity;
        this.pool = new ArrayDeque<>(capacity);
        this.closer = closer;
    }

    public final T take() {
        synchronized (lock) {
            // Throws NoSuchElementException when the pool is empty.
            return this.pool.removeLast();
        }
    }

    /** Adds an item at the front; when full, the oldest item is evicted and closed. */
    public void release(T item) {
        T item2 = null;
        synchronized (lock) {
            if (pool.size() >= capacity) {
                // The lock is reentrant, so this nested take is allowed; for example, with
                // capacity 2 holding [B, A], releasing C removes A and leaves [C, B].
                item2 = take();
            }
            pool.addFirst(item);
        }
        // The evicted item goes to the closer outside the lock.
        if (closer != null && item2 != null) {
            closer.onRemove(item2);
        }
    }

    public final boolean isEmpty() {
        synchronized (lock) {
            return this.pool.isEmpty();
        }
    }
}
