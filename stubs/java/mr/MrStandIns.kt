// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's in-app helper singleton and its log messages.
package mr

class d_2 {
    companion object {
        @JvmField
        var a: d_2? = null
    }
}

class c_2(val a: Int) : () -> String {
    override fun invoke(): String = ""
}

class a_2(val a: Int) : () -> String {
    override fun invoke(): String = ""
}
