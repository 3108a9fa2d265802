/*
 * Returns the os.version system property each time it is invoked.
 */
package app.device

object OsVersionSupplier : () -> String {
    override fun invoke(): String = System.getProperty("os.version")
}
