package app.cards2

import app.cards2.style.ButtonStyle
import app.cards2.types.ActionType
import app.cards2.types.WidgetType
import app.logging.Logger2
import app.navigation.NavigationAction
import app.ui.action.LandingType
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An inbox card template's containers, widgets, styles and navigate actions are parsed from its JSON. */
@RunWith(RobolectricTestRunner::class)
class TemplateParserTest {
    private val parser = TemplateParser(null, Logger2("app", emptySet()))

    @Test
    fun containersWidgetsStylesAndActionsAreParsed() {
        val containers = parser.parseContainers(JSONArray("""[{"id":7,"type":"basic","style":{},
            "widgets":[{"type":"button","id":2,"content":"Pay","style":{"bgColor":"#fff"},
              "actions":[{"name":"navigate","value":"app://pay","type":"deep_linking","kvPairs":{"k":"v"}},
                         {"name":"call","value":"x","type":"screen"}]}]},
            {"id":8,"type":"t","widgets":[]}]"""))
        assertNull(containers[1].style)
        val container = containers[0]
        assertEquals(7L, container.id)
        assertEquals("", container.style!!.bgColor)
        assertEquals(0, container.action.size)
        val widget = container.widgetList.single()
        assertEquals(WidgetType.BUTTON, widget.widgetType)
        assertEquals(2, widget.id)
        assertEquals("Pay", widget.content)
        val style = widget.style as ButtonStyle
        assertEquals("#fff", style.bgColor)
        assertEquals(-1, style.fontSize)
        val action = widget.actionList.single() as NavigationAction
        assertEquals(ActionType.NAVIGATE, action.actionType)
        assertEquals("app://pay", action.value)
        assertEquals(LandingType.DEEP_LINKING, action.navigationType)
        assertEquals(mapOf("k" to "v"), action.kvPair)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownWidgetTypeFailsTheWholeParse() {
        parser.parseContainers(JSONArray("""[{"id":1,"type":"t","widgets":[{"type":"video","id":1,"content":""}]}]"""))
    }
}
