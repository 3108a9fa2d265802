// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's attribute-type lookup.
package eq

class g_2 {
    companion object {
        @JvmStatic
        fun a(value: Any): Any? = null
    }
}
