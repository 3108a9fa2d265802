package util;

import pool.ObjectPool;

/**
 * Fixed-capacity stack of up to 1024 pooled objects, synchronized on the instance. push refuses
 * when full and pop returns null when empty, so callers must handle both outcomes.
 */
public final class ObjectStack<T> implements ObjectPool<T> {
    public final Object[] items;
    public int size;

    public ObjectStack() {
        int i = 1024;
        this.size = 0;
        Object[] objArr = new Object[i];
        this.items = objArr;
    }

    @Override
    public final synchronized boolean push(T t) {
        int i = this.size;
        Object[] objArr = this.items;
        // When full, the object is not stored and false tells the caller it is still responsible
        // for it.
        if (i == objArr.length) {
            return false;
        }
        objArr[i] = t;
        this.size = i + 1;
        return true;
    }

    @Override
    public final synchronized T pop() {
        int i = this.size;
        if (i == 0) {
            return null;
        }
        int lastIndex = i - 1;
        this.size = lastIndex;
        Object[] objArr = this.items;
        T t = (T) objArr[lastIndex];
        // Clearing the vacated slot stops the stack from keeping a popped object reachable.
        objArr[lastIndex] = null;
        return t;
    }

    public final synchronized void clear() {
        // Only slots below size can hold references, so clearing them releases every pooled
        // object.
        for (int i = 0; i < this.size; i++) {
            this.items[i] = null;
        }
        this.size = 0;
    }
}
