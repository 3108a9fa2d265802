/*
 * Holds the GeneratedApplication passed at construction in a read-only context property and
 * declares nothing else.
 */
package billpayment

import app.di.GeneratedApplication

class ContextHolder(val context: GeneratedApplication) {
}
