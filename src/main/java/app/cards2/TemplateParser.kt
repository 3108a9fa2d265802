/*
 * Builds the Container list of a card template from a JSON array, with each container's widgets,
 * styles and actions. parseContainers reads every container and widget directly and has no try, so
 * any malformed container or widget throws out to the caller and fails the whole template.
 * parseActions is called from both levels and instead drops each bad action on its own after
 * logging it through Logger2. Widget styles are chosen by widget type, and a missing style object
 * leaves the style null.
 */
package app.cards2

import app.inbox.Container
import app.inbox.Widget
import app.cards2.style.ButtonStyle
import app.cards2.style.ContainerStyle
import app.cards2.style.ImageStyle
import app.cards2.style.TextStyle
import app.cards2.types.ActionType
import app.ui.action.LandingType as NavigateType
import app.cards2.types.WidgetType
import app.logging.Logger2
import app.navigation.Action
import app.navigation.NavigationAction
import app.util.DeviceUtils
import org.json.JSONArray
import org.json.JSONObject

internal class TemplateParser(
    json: JSONObject?,
    private val logger: Logger2,
) {

    fun parseActions(array: JSONArray?): List<Action> {
        // A missing actions array means no actions, not an error.
        if(array == null) return emptyList()
        return ArrayList<Action>().apply {
            for (index in 0 until array.length()) {
                val json = array.getJSONObject(index)
                val action = try {
                    // The action kind comes from "name", while "type" holds the navigation type,
                    // both matched after uppercasing.
                    val type = ActionType.valueOf(json.getString("name").uppercase())
                    // This when has no else branch, so adding an ActionType constant needs a new
                    // branch here.
                    when(type) {
                        ActionType.NAVIGATE -> {
                            val value = json.getString("value")
                            val navType = NavigateType.valueOf(json.getString("type").uppercase())
                            // kvPairs is optional and becomes the action's dimensions map.
                            val dimensions = DeviceUtils.jsonToMap(json.optJSONObject("kvPairs")).toMap()
                            NavigationAction(type, value, navType, dimensions)
                        }
                    }
                } catch (e: Exception) {
                    logger.log(1, e) { "CardsCore_2.3.2_TemplateParser actionFromJson() : " }
                    null
                }
                action?.let { add(it) }
            }
        }
    }

    fun parseContainers(array: JSONArray): ArrayList<Container> {
        return ArrayList<Container>().apply {
            for (index in 0 until array.length()) {
                val json = array.getJSONObject(index)
                // id, type and widgets are required; a missing one throws out of parseContainers.
                val id = json.getLong("id")
                val type = json.getString("type")
                val style = json.optJSONObject("style")?.let {
                    ContainerStyle(
                        bgColor = it.optString("bgColor", "")
                    )
                }
                val widgetsList = json.getJSONArray("widgets")
                val widgets = ArrayList<Widget>().apply {
                    for (j in 0 until widgetsList.length()) {
                        val widgetJson = widgetsList.getJSONObject(j)
                        // An unknown widget type throws here, failing the whole container list
                        // rather than skipping the widget.
                        val wType = WidgetType.valueOf(widgetJson.getString("type").uppercase())
                        val wId = widgetJson.getInt("id")
                        val wContent = widgetJson.getString("content")
                        // The style class follows the widget type; a missing bgColor becomes ""
                        // and a missing fontSize becomes -1.
                        val wStyle = widgetJson.optJSONObject("style")?.let { wStyleJson ->
                            when(wType) {
                                WidgetType.BUTTON -> {
                                    val bgColor = wStyleJson.optString("bgColor", "")
                                    val fontSize = wStyleJson.optInt("fontSize", -1)
                                    ButtonStyle(bgColor = bgColor, fontSize = fontSize)
                                }
                                WidgetType.IMAGE -> {
                                    val bgColor = wStyleJson.optString("bgColor", "")
                                    ImageStyle(bgColor = bgColor)
                                }
                                WidgetType.TEXT -> {
                                    val bgColor = wStyleJson.optString("bgColor", "")
                                    val fontSize = wStyleJson.optInt("fontSize", -1)
                                    TextStyle(bgColor = bgColor, fontSize = fontSize)
                                }
                            }
                        }
                        // Widget actions come first and container actions after, both with
                        // per-action error handling.
                        val wActions = parseActions(widgetJson.optJSONArray("actions"))
                        add(Widget(
                            id = wId,
                            widgetType = wType,
                            content = wContent,
                            style = wStyle,
                            actionList = wActions,
                        ))
                    }
                }
                val actions = parseActions(json.optJSONArray("actions"))
                add(Container(
                    id = id,
                    type = type,
                    style = style,
                    widgetList = widgets,
                    action = actions
                ))
            }
        }
    }
}
