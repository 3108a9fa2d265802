package app.cards

import app.di.GeneratedApplication

/**
 * Holds the application context so the card builder does not take the application object directly.
 */
class ContextHolder(val context: GeneratedApplication)
