// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's Firebase helper singleton and its log messages.
package jr

class c_2 {
    companion object {
        @JvmField
        var a: c_2? = null
    }
}

class a_2(val a: c_2) : () -> String {
    override fun invoke(): String = ""
}

class b_2(val a: c_2) : () -> String {
    override fun invoke(): String = ""
}
