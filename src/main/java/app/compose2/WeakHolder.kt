/*
 * Holds a value only weakly, so this holder alone does not keep it reachable.
 */
package app.compose2

import java.lang.ref.WeakReference

class WeakHolder<T>(value: T) {
    val reference: WeakReference<T> = WeakReference(value)
}
