// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
// The SDK's entry class with its builder, init config and initialiser, under the shrunk member names the
// app's inlined code uses. Nothing is set up: no SDK instance is ever registered (see Vp.T_2).
package com.moengage.core

import Up.c_2
import Up.d_2
import Up.m_2
import android.app.Application
import core.properties.DataCenter

class MoEngage {
    /** The SDK's builder: keeps what the app configures. */
    class a_2(val application: Application, val appId: String, val dataCenter: DataCenter) {
        @JvmField
        val b = InitConfig()
    }

    /** The SDK's init config: app id, push (notification icons, push-kit flag), in-app and log settings. */
    class InitConfig {
        @JvmField
        var a: String = ""

        @JvmField
        val d = PushConfig()

        @JvmField
        var h: d_2? = null

        @JvmField
        val n = LogConfig()
    }

    class PushConfig {
        @JvmField
        var b: m_2? = null

        @JvmField
        var c: c_2? = null
    }

    class LogConfig {
        @JvmField
        var a: Boolean = false
    }

    /** The SDK's initialiser; its lock guards setting up the default instance. */
    class Initialiser {
        @JvmField
        val a = Any()
    }

    companion object {
        @JvmField
        val a = Initialiser()
    }
}
