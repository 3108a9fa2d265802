/*
 * Wraps a no-argument action so it can be run later through run().
 */
package app.call.bridge

class InvokeCallbackLambda(private val action: () -> Unit) {
    fun run() {
        action()
    }
}
