// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's global state (debug-build flag).
package mq

class c_2 {
    companion object {
        @JvmField
        var b: Boolean = false
    }
}
