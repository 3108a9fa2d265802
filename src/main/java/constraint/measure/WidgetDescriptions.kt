/*
 * Labels a widget with the toString of the first non-null result from two lookups, or with the
 * text "null" when both return null.
 */
package constraint.measure

import constraint.measure.l_2
import w1.O_2

internal object WidgetDescriptions {
    @JvmStatic
    fun describeWidget(widget: O_2): String = androidx.compose.ui.layout.a_2.a(widget)?.toString() ?: l_2.a(widget)?.toString() ?: "null"
}
