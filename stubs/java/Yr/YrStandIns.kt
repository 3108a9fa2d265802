// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's push helper singleton and its log messages.
package Yr

class b_2 {
    companion object {
        @JvmField
        var a: b_2? = null
    }
}

class a_2(val a: Int) : () -> String {
    override fun invoke(): String = ""
}

class c_2(val a: Int) : () -> String {
    override fun invoke(): String = ""
}

class d_2(val a: Int) : () -> String {
    override fun invoke(): String = ""
}
