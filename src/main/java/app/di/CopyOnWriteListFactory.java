/*
 * A Kotlin no-argument function that returns a new, empty CopyOnWriteArrayList on every invoke().
 */
package app.di;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class CopyOnWriteListFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new CopyOnWriteArrayList();
    }
}
