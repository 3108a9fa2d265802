/*
 * Sets up the UI SDK. init installs a SocketClient as the image request factory and then calls
 * configure. configure runs its one-time block until initialized becomes true: that block extends
 * the SDK name and version and may build the image pipeline. The rest of configure runs on every
 * call: it builds headers from that name and version, shares them with PingbackRegistry, and
 * creates a new GiphyClient and RecentsStore. It also refills both theme palettes, so later calls
 * replace global state set by earlier ones.
 */
package giphy.ui.sdk

import analytics.HttpConfig
import analytics.PingbackCollector
import android.app.Service
import android.content.Context
import android.view.ContextThemeWrapper
import api.ApiClientHolder
import api.ApiNetworkFetcher
import app.giphy.GifVideoPlayer
import app.media.client.GiphyClient
import cache.DiskCacheSettings
import androidx.core.content.ContextCompat
import com.giphy.sdk.ui.views.GPHVideoPlayerView
import fetch.HttpImageFetcher
import imaging.ImageLoader
import listeners.LoggingRequestListener
import okhttp3.OkHttpClient
import pingback.PingbackRegistry
import pipeline.PipelineConfig
import theme.DarkTheme
import theme.LightTheme
import theme.Theme
import util.MapUtils

object SdkInitializer {

    /**
     * Becomes true after the first configure call finishes its one-time block; later calls skip
     * it, so the name and version suffixes are added once.
     */
    var initialized = false
        private set

    /**
     * Replaced by a new store on every configure call; reading it before the first call throws,
     * since it is lateinit.
     */
    lateinit var recents: RecentsStore
        private set

    /**
     * Starts as DarkTheme; configure fills both palettes' colors but never changes which theme is
     * selected.
     */
    var theme: Theme = DarkTheme

    /**
     * Only init assigns this, so it stays unset if callers use configure alone.
     */
    lateinit var imageRequestFactory: ImageRequestFactory
        private set

    /**
     * Creates the video player for a [GPHVideoPlayerView]; null while none is set.
     */
    var playerFactory: ((
        playerView: GPHVideoPlayerView,
        isUiSdk: Boolean,
        allowSound: Boolean,
    ) -> GifVideoPlayer)? = null

    /**
     * The lock covers init only; configure is public and unsynchronized, so direct calls to it are
     * not serialized with init.
     */
    @Synchronized
    fun init(context: Context, apiKey: String, tracking: Boolean = false, metadata: HashMap<String, String> = HashMap()) {
        imageRequestFactory = SocketClient()
        // Always passes true, so the first call that runs the one-time block also builds the image
        // pipeline.
        configure(context, apiKey, tracking, metadata, true)
    }

    /**
     * Sets up the SDK headers, the pingback state, the API client, the recents store and the theme colors.
     * The image pipeline is set up on the first call when [initImagePipeline] is true.
     */
    fun configure(context: Context, apiKey: String, tracking: Boolean, metadata: HashMap<String, String>, initImagePipeline: Boolean) {
        if (!initialized) {
            val apiClientHolder = ApiClientHolder
            // Example: a name "X" becomes "X,UISDK", then "X,UISDK,RNSDK" with an RNSDK entry; a
            // version "v" becomes "v,2.3.4", then "v,2.3.4,1.0" when MapUtils.getValue returns
            // "1.0" for that key.
            val sdkName = apiClientHolder.sdkName + ",UISDK"
            apiClientHolder.sdkName = sdkName
            val sdkVersion = apiClientHolder.sdkVersion + ",2.3.4"
            apiClientHolder.sdkVersion = sdkVersion

            if (metadata.containsKey("RNSDK")) {
                val name = apiClientHolder.sdkName + ",RNSDK"
                apiClientHolder.sdkName = name
                val version = apiClientHolder.sdkVersion + "," + MapUtils.getValue(metadata, "RNSDK")
                apiClientHolder.sdkVersion = version
            }

            if (initImagePipeline) {
                val builder = DiskCacheSettings.Builder(context.applicationContext)
                // 400 MiB (419,430,400 bytes) for the main disk cache and 250 MiB below for small
                // images; the L suffix makes each product a Long.
                builder.maxSize = 400L * 1024 * 1024
                val diskConfig = DiskCacheSettings(builder)
                val builder2 = DiskCacheSettings.Builder(context.applicationContext)
                builder2.maxSize = 250L * 1024 * 1024
                val diskConfig2 = DiskCacheSettings(builder2)
                val requestListeners: HashSet<LoggingRequestListener> = HashSet()
                requestListeners.add(LoggingRequestListener())
                // The image fetchers below are built on this client, which carries a
                // ViewDispatcher interceptor.
                val okHttpClient = OkHttpClient.Builder().addInterceptor(ViewDispatcher()).build()
                val config = PipelineConfig.Builder(context.applicationContext)

                config.networkFetcher = HttpImageFetcher(okHttpClient)
                config.networkFetcher = ApiNetworkFetcher(okHttpClient)
                config.mainDiskCacheConfig = diskConfig
                config.smallImageDiskCacheConfig = diskConfig2
                ImageLoader.initialize(context.applicationContext, PipelineConfig(config))
            }
            // Set only after the one-time work succeeds; if the pipeline setup throws, the next
            // call repeats all of it and appends the suffixes a second time.
            initialized = true
        }

        val holder = ApiClientHolder
        // Unwraps one ContextThemeWrapper so a Service behind a theme wrapper still yields "true"
        // in the extension header; deeper nesting is not unwrapped.
        val baseContext = if (context is ContextThemeWrapper) context.baseContext else context
        // Rebuilt on every call from the name and version finished above, so those must be final
        // before this point.
        val headers = arrayOf(
            "X-GIPHY-SDK-VERSION" to holder.sdkVersion,
            "X-GIPHY-SDK-NAME" to holder.sdkName,
            "X-GIPHY-SDK-PLATFORM" to "Android",
            "X-GIPHY-UI-SDK-IS-EXTENSION" to (baseContext is Service).toString(),
            "Accept-Encoding" to "gzip,br"
        )
        // Replaces the headers from any earlier call; PingbackRegistry.cache then receives the map
        // read back from holder.
        holder.headers = MapUtils.fromPairs(*headers)
        PingbackRegistry.cache = holder.headers
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the prefs file.
        val preferences = context.applicationContext.getSharedPreferences("ACCOUNT_PREFS", 0)
        PingbackRegistry.preferences = preferences
        PingbackRegistry.pingbackCollector = PingbackCollector(apiKey)
        val config = HttpConfig(apiKey, true, tracking)
        // A new client for every call, so a later configure with another key or tracking flag
        // replaces the earlier client.
        holder.client = GiphyClient(apiKey, config)

        recents = RecentsStore(context.applicationContext)

        // Colors are resolved through the given context, so they follow that context's resources;
        // every call overwrites the light palette.
        LightTheme?.let { t ->
            t.textPrimary = ContextCompat.getColor(context, 2131100925)
            t.textSecondary = ContextCompat.getColor(context, 2131100938)
            t.background = ContextCompat.getColor(context, 2131100921)
            t.surface = ContextCompat.getColor(context, 2131100952)
            ContextCompat.getColor(context, 2131100917)
            t.accent = ContextCompat.getColor(context, 2131100940)
            t.divider = ContextCompat.getColor(context, 2131100915)
            t.overlay = ContextCompat.getColor(context, 2131100946)
            t.iconTint = ContextCompat.getColor(context, 2131100948)
            t.hint = ContextCompat.getColor(context, 2131100950)
            t.error = ContextCompat.getColor(context, 2131100942)
            t.highlight = ContextCompat.getColor(context, 2131100919)
            t.border = ContextCompat.getColor(context, 2131100929)
            t.shadow = ContextCompat.getColor(context, 2131100923)
            t.progress = ContextCompat.getColor(context, 2131100933)
            t.ripple = ContextCompat.getColor(context, 2131100931)
            t.selected = ContextCompat.getColor(context, 2131100935)
        }

        // The dark palette is filled in the same way, from its own color resources.
        DarkTheme?.let { t ->
            t.textPrimary = ContextCompat.getColor(context, 2131100926)
            t.textSecondary = ContextCompat.getColor(context, 2131100939)
            t.background = ContextCompat.getColor(context, 2131100922)
            t.surface = ContextCompat.getColor(context, 2131100953)
            ContextCompat.getColor(context, 2131100918)
            t.accent = ContextCompat.getColor(context, 2131100941)
            t.divider = ContextCompat.getColor(context, 2131100916)
            t.overlay = ContextCompat.getColor(context, 2131100947)
            t.iconTint = ContextCompat.getColor(context, 2131100949)
            t.hint = ContextCompat.getColor(context, 2131100951)
            t.error = ContextCompat.getColor(context, 2131100943)
            t.highlight = ContextCompat.getColor(context, 2131100920)
            t.border = ContextCompat.getColor(context, 2131100930)
            t.shadow = ContextCompat.getColor(context, 2131100924)
            t.progress = ContextCompat.getColor(context, 2131100934)
            t.ripple = ContextCompat.getColor(context, 2131100932)
            t.selected = ContextCompat.getColor(context, 2131100936)
        }
    }
}
