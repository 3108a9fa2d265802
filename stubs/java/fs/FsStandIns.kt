// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's notification-permission result calls (report nothing) and their log messages.
package fs

import android.content.Context
import android.os.Bundle

class l_2 {
    companion object {
        @JvmStatic
        fun b(context: Context, payload: Bundle) {
        }

        @JvmStatic
        fun a(context: Context, payload: Bundle) {
        }
    }
}

class j_2 : () -> String {
    override fun invoke(): String = ""

    companion object {
        @JvmField
        val c = j_2()
    }
}

class k_2 : () -> String {
    override fun invoke(): String = ""

    companion object {
        @JvmField
        val c = k_2()
    }
}

class m_2 : () -> String {
    override fun invoke(): String = ""

    companion object {
        @JvmField
        val c = m_2()
    }
}

class n_2 : () -> String {
    override fun invoke(): String = ""

    companion object {
        @JvmField
        val c = n_2()
    }
}
