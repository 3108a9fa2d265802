/*
 * A hash set of weak references that checks duplicates and removals by the referent's identity,
 * because WeakReference itself does not override equals or hashCode.
 */
package com.app.velvilix.conversation.main.utils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public class WeakReferenceSet<T> extends HashSet<WeakReference<T>> {
    public void addWeakReferenceTo(T t) {
        Iterator it = iterator();
        while (it.hasNext()) {
            // Linear scan. A cleared reference yields null, so adding null matches any cleared
            // entry.
            if (t == ((WeakReference) it.next()).get()) {
                return;
            }
        }
        add(new WeakReference(t));
    }

    public void removeWeakReferenceTo(T t) {
        Iterator it = iterator();
        while (it.hasNext()) {
            if (t == ((WeakReference) it.next()).get()) {
                // Removing through the iterator avoids concurrent modification, and every entry
                // that matches is removed.
                it.remove();
            }
        }
    }
}
