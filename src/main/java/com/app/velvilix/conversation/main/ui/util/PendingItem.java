/*
 * Thread-safe holder for at most one pending value. push overwrites any earlier value, peek reads
 * it without removing it, pop takes it and empties the holder, and clear reports whether anything
 * was held.
 */
package com.app.velvilix.conversation.main.ui.util;

public class PendingItem<T> {

    private T item = null;

    public synchronized boolean clear() {
        boolean ret = this.item != null;
        this.item = null;
        return ret;
    }

    public synchronized T peek() {
        return this.item;
    }

    public synchronized T pop() {
        T it = this.item;
        this.item = null;
        return it;
    }

    public synchronized void push(T item) {
        this.item = item;
    }

}
