package app.context;

import inject.Checks;
import inject.Factory;

import android.content.Context;

import app.di.GeneratedApplication;

/**
 * Factory that extracts the application [android.content.Context] from a
 * [ContextHolder].
 */
public final class ContextResolver implements Factory {

    /**
     * Fails through the check when the holder was built with a null context, so callers never
     * receive null.
     */
    public static Context resolveContext(ContextHolder instance) {
        GeneratedApplication context = instance.wrappedContext;
        Checks.checkNotNull(context);
        return context;
    }
}
