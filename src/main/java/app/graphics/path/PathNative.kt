/*
 * Loads the androidx.graphics.path native library when the companion object initializes.
 */
package app.graphics.path

abstract class PathNative {
    companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
