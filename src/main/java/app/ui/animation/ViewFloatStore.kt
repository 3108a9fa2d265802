/*
 * Backing storage is either a fresh empty HashMap or the ValueSource supplied, and reads cast it
 * to HashMap.
 */
package app.ui.animation

import android.view.View
import animation.ValueSource

// Keeps float values per view and property name.
internal class ViewFloatStore {
    constructor(source: ValueSource) {
        valuesByView = source
    }

    constructor() {
        valuesByView = HashMap<View, HashMap<String, FloatArray>>()
    }

    /**
     * Returns NaN for an unknown view, an unknown property, or a null or empty array. Otherwise it
     * returns element 0, e.g. [2.5f, 7f] gives 2.5f.
     */
    fun getFloatValue(view: View, propertyType: String): Float {
        val valuesMap = valuesByView as HashMap<*, *>
        if (!valuesMap.containsKey(view)) return Float.NaN
        val viewMap = valuesMap[view] as HashMap<*, *>?
        if (viewMap != null && viewMap.containsKey(propertyType)) {
            (viewMap.get(propertyType) as FloatArray?)?.let {
                if (it.isNotEmpty()) return it[0]
            }
        }
        return Float.NaN
    }
    private val valuesByView: Any
}
