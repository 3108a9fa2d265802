/*
 * Keeps a reference to the application object and exposes nothing.
 */
package app.context3

import app.di.GeneratedApplication

class ContextHolder(private val context: GeneratedApplication) {
}
