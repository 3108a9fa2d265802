/*
 * Process-wide holder for pingback preferences, a collector and a string cache; the collector must
 * be assigned before it is first read.
 */
package pingback

import android.content.SharedPreferences
import com.giphy.sdk.analytics.batching.PingbackCollector

object PingbackRegistry {
    var preferences: SharedPreferences? = null
    lateinit var pingbackCollector: PingbackCollector

    @JvmField
    var cache: HashMap<String, String> = HashMap()
}
