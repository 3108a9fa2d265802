/*
 * Holds one nullable, process-wide InAppHelperHolder slot that starts empty.
 */
package app.inapp

internal class InAppHelperHolder {
    companion object {
        var instance: InAppHelperHolder? = null
    }
}
