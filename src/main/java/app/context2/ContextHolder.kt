package app.context2

import app.di.GeneratedApplication

/**
 * Holds the application instance, so it can outlive any single screen.
 */
class ContextHolder(val context: GeneratedApplication)
