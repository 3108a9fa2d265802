/*
 * Leaf element of a Container, pairing a WidgetType with its content string, an optional style and
 * its attached actions.
 */
package app.inbox

import app.navigation.Action
import app.cards2.style.WidgetStyle
import app.cards2.types.WidgetType

class Widget(
    val id: Int,
    val widgetType: WidgetType,
    val content: String,
    val style: WidgetStyle?,
    val actionList: List<Action>,
) {
    override fun toString(): String {
        return "Widget(id=$id, widgetType=$widgetType, content='$content', style=$style, actionList=$actionList)"
    }
}
