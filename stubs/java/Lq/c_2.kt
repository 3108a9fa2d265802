// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's default remote configuration.
package Lq

class c_2 {
    companion object {
        @JvmStatic
        fun a(): c_2 = c_2()
    }
}
