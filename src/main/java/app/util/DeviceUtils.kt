package app.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * Small helpers the SDK code shares: JSON to map, main-thread checks and posting, the build's
 * debuggable flag and the application context.
 */
object DeviceUtils {

    /**
     * Every key of [json] with its value; a null object gives an empty map.
     */
    fun jsonToMap(json: JSONObject?): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        if (json == null) return map
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json.get(key)
        }
        return map
    }

    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    fun postOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    /**
     * True when the app was built debuggable.
     */
    fun isDebugBuild(context: Context): Boolean {
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun getApplicationContext(context: Context): Context {
        return context.applicationContext
    }

    /**
     * The version each request carries: the device's API level, as SdkVersionSupplier reads it.
     */
    fun getVersion(): Int = Build.VERSION.SDK_INT
}
