/*
 * Decides, per network type, whether a message's media is fetched automatically, and builds a
 * short text summary of those choices. getSettingsFor loads each network's settings as JSON from
 * encrypted preferences and caches them in the three fields. buildNetworkDescription and
 * isAutoDownloadAllowed both read settings through it. autoDownload checks isAutoDownloadAllowed
 * before asking the connection service's HTTP manager to open a download connection.
 */
package app.download

import app.call.SecureSettings
import app.call.bridge.FeatureFlags
import app.ui.helpers.isAdminAddress
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AutoDownloadPolicy(val preferenceManager: SecureSettings) {
    
    /**
     * Cache filled by getSettingsFor; it stays null while nothing non-empty is stored, so a
     * missing entry is read again on every call.
     */
    var wifiSettings: AutoDownloadSettings? = null
    var cellularSettings: AutoDownloadSettings? = null
    var roamingSettings: AutoDownloadSettings? = null
    
    fun getSettingsFor(type: String): AutoDownloadSettings? {
        // Only "WIFI", "CELLULAR" and "ROAMING" are recognised; any other type string yields null.
        return when (type) {
            "WIFI" -> {
                if (wifiSettings == null) {
                    // An empty stored value skips parsing and leaves the field null, so the branch
                    // returns null.
                    preferenceManager.readEncrypted("WIFI", true).takeIf { it.isNotEmpty() }?.let {
                        wifiSettings = Gson().fromJson(it, AutoDownloadSettings::class.java)
                    }
                }
                wifiSettings
            }
            "CELLULAR" -> {
                if (cellularSettings == null) {
                    preferenceManager.readEncrypted("CELLULAR", true).takeIf { it.isNotEmpty() }?.let {
                        cellularSettings = Gson().fromJson(it, AutoDownloadSettings::class.java)
                    }
                }
                cellularSettings
            }
            "ROAMING" -> {
                if (roamingSettings == null) {
                    preferenceManager.readEncrypted("ROAMING", true).takeIf { it.isNotEmpty() }?.let {
                        roamingSettings = Gson().fromJson(it, AutoDownloadSettings::class.java)
                    }
                }
                roamingSettings
            }
            else -> null
        }
    }
    
    fun buildNetworkDescription(networkType: String): String? {
        val settings = getSettingsFor(networkType) ?: return null
        
        val image = settings.image
        val audio = settings.audio
        val document = settings.document
        val video = settings.video
        
        // All four enabled gives the "all" text and none enabled gives the "never" text; only
        // mixed settings reach the list below.
        if (image && audio && document && video) {
            return VelvilixApp.appContext().getString(R.string.yes_all_auto_download)
        }
        
        return if (!image && !audio && !document && !video) {
            VelvilixApp.appContext().getString(R.string.never_all_auto_download)
        } else {
            
            // Categories are listed in the order photos, videos, documents, audio, and every entry
            // except photos carries a ", " prefix. For example, with image off and video and audio
            // on, this builds ", videos, audio", and the prefix strip leaves "videos, audio".
            val stringBuilder = StringBuilder()
            stringBuilder.append(if (image) VelvilixApp.appContext().getString(R.string.photos) else String.ignoreStringCompanion())
            stringBuilder.append(if (video) ", " + VelvilixApp.appContext().getString(R.string.videos) else String.ignoreStringCompanion())
            stringBuilder.append(if (document) ", " + VelvilixApp.appContext().getString(R.string.documents) else String.ignoreStringCompanion())
            stringBuilder.append(if (audio) ", " + VelvilixApp.appContext().getString(R.string.audio) else String.ignoreStringCompanion())
            val result = stringBuilder.toString()
            
            // Drop the leading separator left when the first category is disabled
            result.removePrefix(", ").removePrefix(" ")
        }
    }
    
    /**
     * Starts the download of [message]'s media when the settings for the current network allow
     * it; otherwise it waits for a tap.
     */
    fun autoDownload(message: Message) {
        // When the connection service reference or its HTTP manager is null, nothing is started.
        if (isAutoDownloadAllowed(message)) {
            XmppConnectionService.xmppConnectionServiceRef?.httpConnectionManager
                ?.createNewDownloadConnection(message)
        }
    }

    fun isAutoDownloadAllowed(message: Message): Boolean {
        val jid = message.conversation.jid
        // Always allow auto download for Admin conversation
        if (isAdminAddress(jid)) {
            return true
        }
        
        // Settings are chosen by the network type reported at call time, not by the network the
        // message arrived on.
        val settings = getSettingsFor(FeatureFlags.networkType())
        
        return if (settings != null) {
            // Each message type code maps to one category flag; codes not listed here are always
            // allowed.
            when (message.type) {
                1, 50, 56, 62, 202 -> settings.image
                
                2, 5, 52, 205 -> settings.audio
                
                58, 66, 203 -> settings.video
                
                51, 61, 204 -> settings.document
                else -> true
            }
        } else {
            // With no stored settings for the current network, downloads are allowed on any
            // network except roaming. An unrecognised type string also lands here and is allowed.
            FeatureFlags.networkType() != "ROAMING"
        }
    }
}
