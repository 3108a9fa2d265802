/*
 * Holds one GeneratedApplication, fixed at construction, which ContextResolver hands out as the
 * Context.
 */
package app.context;

import app.di.GeneratedApplication;

/**
 * Wraps the application context.
 */
public final class ContextHolder {

    public final GeneratedApplication wrappedContext;

    public ContextHolder(GeneratedApplication context) {
        super();
        this.wrappedContext = context;
    }
}
