/*
 * Contract for an object that exposes a single view typed as T.
 */
package app.view.holder

import android.view.View

interface ViewProvider<T : View> {
    val view: T
}
