/*
 * Supplies the application as a Context to Dagger: get delegates to the static resolveContext,
 * which reads the holder's wrapped application.
 */
package app.context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import app.di.GeneratedApplication;

/**
 * Factory that extracts the application [android.content.Context] from a
 * [ContextHolder].
 */
public final class ContextResolver implements Factory<Context> {
    private final ContextHolder module;

    public ContextResolver(ContextHolder module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return resolveContext(module);
    }


    public static Context resolveContext(ContextHolder instance) {
        GeneratedApplication context = instance.wrappedContext;
        // Throws NullPointerException when the holder wraps null, so a missing application fails
        // here rather than later.
        Preconditions.checkNotNull(context);
        return context;
    }
}
