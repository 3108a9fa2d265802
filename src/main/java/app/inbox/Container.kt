/*
 * Section of a Template holding a mutable ArrayList of widgets, a nullable style and a read-only
 * action list.
 */
package app.inbox

import app.navigation.Action
import app.cards2.style.ContainerStyle

class Container
constructor
(
    val id: Long,
    val type: String,
    val style: ContainerStyle?,
    val widgetList: ArrayList<Widget>,
    val action: List<Action>,
) {
    override fun toString(): String {
        return "Container(id=$id, type='$type', style=$style, widgetList=$widgetList, action=$action)"
    }
}
