// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// Log message of the SDK's core controller.
package Oq

class a_2(val a: Any, val b: Int) : () -> String {
    override fun invoke(): String = ""
}
