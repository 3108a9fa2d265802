/*
 * Holds the application object used to read walkthrough strings.
 */
package app.syrolio

import app.di.GeneratedApplication

class WalkthroughContext(val context: GeneratedApplication)
