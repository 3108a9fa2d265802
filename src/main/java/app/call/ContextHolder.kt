/*
 * Holds the GeneratedApplication instance as one read-only property.
 */
package app.call

import app.di.GeneratedApplication

class ContextHolder(val context: GeneratedApplication)
