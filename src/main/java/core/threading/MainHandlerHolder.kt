/*
 * Lazily creates one Handler bound to the main thread's looper.
 */
package core.threading

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

object MainHandlerHolder {
    val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
