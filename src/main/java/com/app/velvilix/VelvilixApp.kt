package com.app.velvilix

import android.app.Activity
import android.app.KeyguardManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.media.AudioManager
import android.os.Bundle
import android.os.PowerManager
import android.telecom.TelecomManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.bootstrap.SessionDependencies
import app.call.DeviceInfo
import app.crypto2.AesGcmEncryption
import app.db.holders.ChatDatabaseHolder
import app.linking2.DeviceLinkFlow
import app.session2.SessionExpiryHandler
import kyc.invite.ClearInviteUseCase
import payment.wrapper.Holder
import requests.handlers.ApiRequestHandler
import user.api.UserApi
import user.api2.InviteApi
import app.call.bridge.ConversationRestorer
import app.call.bridge.DialogManager
import app.call.bridge.FileTokenManager
import com.app.velvilix.conversation.main.ConnectionReceiver
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.ui.main.datamigration.DataMigrationService
import com.app.velvilix.conversation.main.calling.classes.ProximitySensor
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity
import com.google.gson.Gson
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import velvilix.Loader
import app.contactsync.ContactSyncScheduler
import app.di.AppComponent
import app.di.GeneratedApplication
import app.di.NativeAppCallableWithApp
import app.di.NativeCallable
import app.moengage.AnalyticsEvent
import app.playback.PlaybackController
import app.screen.ScreenOffReceiver
import app.applock.settings.AppLockUtils
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import app.usecase3.VoidUseCaseAdapter
import app.call.GradleUtil
import app.call.LocaleManager
import app.call.SecureSettings
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService
import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Nearly every method is external, so this class's behaviour is defined in the native library
 * loaded by the companion.
 */
class VelvilixApp : GeneratedApplication(), DefaultLifecycleObserver, Configuration.Provider,
    Application.ActivityLifecycleCallbacks, CoroutineScope {
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null

    @JvmField
    internal var proximitySensor: ProximitySensor? = null

    @JvmField
    var callActivity: WebrtcCallActivity? = null

    @JvmField
    var isScreenOn = false

    /**
     * Held weakly so the application does not keep a finished activity alive.
     */
    @JvmField
    var currentActivity: WeakReference<Activity>? = null

    @JvmField
    var activityCount: Int = 0

    @JvmField
    var pendingCalls: ArrayList<Any?>? = null

    @JvmField
    var currentConversation: Conversation? = null

    /** Set once the user's profile has been registered with the server. */
    var isProfileUpdated = false

    /** Set once the number change has been verified and the new session stored. */
    var isLoggedIn = false

    /** Set while the app lock is shown over the app; screens that hold data close then. */
    var isLocked = false

    /**
     * App-wide screenshot setting; while set (non-null) the chat screens leave the window's secure
     * flag as it is instead of following the disappearing-messages time.
     */
    var securedScreenshot: Boolean? = null

    @JvmField
    var currentChatId: String? = null

    @JvmField
    var currentMessage: Message? = null

    @JvmField
    var isReconnecting: Boolean = false

    @JvmField
    var isSyncing: Boolean = false

    @JvmField
    var accountRepository: Lazy<ContactSyncScheduler>? = null

    @JvmField
    var userSession: SecureSettings? = null

    @JvmField
    var chatRepository: Lazy<VoidUseCaseAdapter<Any?>>? = null

    /** The app-wide voice-message player ([audioPlayer]), under the name the chat screens read. */
    val playbackController: PlaybackController
        get() = audioPlayer

    // Its type is an obfuscated library class (h3.a_2) that the tree does not identify; nothing reads or sets it.
    @JvmField
    var notificationHelper: Any? = null

    @JvmField
    var huaweiPushManager: HuaweiPushManager? = null

    @JvmField
    var callRepository: Lazy<ConversationRestorer>? = null

    @JvmField
    var dispatcher: CoroutineDispatcher? = null

    /** The wallet SDK's session objects (its linking flow and settings), made on first read by [f]. */
    var sessionDependencies: SessionDependencies? = null
        get() = field ?: f().also { field = it }

    @JvmField
    var gradleUtil: GradleUtil? = null

    @JvmField
    var dialogManager: DialogManager? = null

    lateinit var fileTokenManager: Lazy<FileTokenManager>

    @JvmField
    var telecomManager: TelecomManager? = null

    /**
     * Starts as false.
     */
    @JvmField
    val lifecycleState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(java.lang.Boolean.FALSE)

    /**
     * Whether the XMPP connection service is running: set when it is created and cleared when it
     * is destroyed.
     */
    @JvmField
    val connectionServiceStatus: MutableLiveData<Boolean> = MutableLiveData<Boolean>(java.lang.Boolean.FALSE)

    @JvmField
    val eventBus: ScreenOffReceiver = ScreenOffReceiver()

    /**
     * Replay 1 with DROP_OLDEST, so an emit never suspends and only the newest value is kept for
     * late collectors.
     */
    @JvmField
    val outgoingChannel: MutableSharedFlow<Any?> =
        MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Read-only view over outgoingChannel; emit through the channel, collect from here.
     */
    @JvmField
    val outgoingFlow: SharedFlow<Any?> = this.outgoingChannel.asSharedFlow()

    /**
     * Same buffering as outgoingChannel: replay 1, oldest value dropped on overflow.
     */
    @JvmField
    val incomingChannel: MutableSharedFlow<Any?> =
        MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Read-only view over incomingChannel.
     */
    @JvmField
    val incomingFlow: SharedFlow<Any?> = this.incomingChannel.asSharedFlow()

    /**
     * Created on first access, not at construction.
     */
    @JvmField
    val mainDispatcherLazy = lazy(NativeCallable())

    /**
     * Takes this application, so it must not be read before the application instance exists.
     */
    @JvmField
    val ioDispatcherLazy = lazy(NativeAppCallableWithApp(this))

    @JvmField
    val scope: CompletableJob = SupervisorJob()

    /**
     * Combines the dispatcher element with scope's job, so cancelling scope cancels work launched
     * in this context.
     */
    @JvmField
    val appCoroutineContext: CoroutineContext = Dispatchers.Default.plus(scope)

    /**
     * WorkManager builds the workers through the component's worker factory. Read from the
     * component, not an injected field: the startup initializers enqueue work before onCreate
     * injects the fields.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(appComponent().workerFactory.get()).build()

    override val coroutineContext: CoroutineContext
        get() = appCoroutineContext

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * Whether a call is going on, read from the instance (BaseActivity.onCreate).
     */
    val isCallActive: Boolean
        @JvmName("isCallActiveValue")
        get() = VelvilixApp.isCallActive

    /** [isCallActive] in the call form of the chat bot screens. */
    fun isCallActive(): Boolean = VelvilixApp.isCallActive

    /** The messages waiting to be forwarded, read and set through the instance by some screens. */
    var pendingMessages: ArrayList<Message>?
        get() = VelvilixApp.pendingMessages
        set(value) {
            VelvilixApp.pendingMessages = value
        }

    /**
     * The XMPP service may be moved to the foreground only while the app itself is in the
     * foreground; the platform refuses a foreground start from the background.
     */
    fun canSwitchToForeground(): Boolean = isAppInForeground

    /** Whether the process is in the background (no activity of the app started). */
    fun isAppInBackground(): Boolean = !isAppInForeground

    /** As [isAppInBackground]; with [includeLockedScreen] a locked screen counts as background too. */
    fun isAppInBackground(includeLockedScreen: Boolean): Boolean =
        isAppInBackground() || includeLockedScreen &&
            (getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardLocked == true

    /** Whether the user is busy in another call; with [includePhoneCalls] a phone (GSM) call counts. */
    fun isInOtherCall(includePhoneCalls: Boolean): Boolean = includePhoneCalls && isPhoneCallActive()

    /** Releases the call data CallService holds for a conference (Jitsi) call. */
    fun releaseCallData() = CallService.getInstance().releaseJitsiCallData()

    /** Whether a call session is open (ringing, connecting or connected); CallService holds it. */
    fun isCallInProgress(): Boolean = CallService.getInstance().currentCallSession != null

    /** As [isCallInProgress]; with [includeRinging] a ringing call counts too. */
    fun isCallInProgress(includeRinging: Boolean): Boolean =
        isCallInProgress() || includeRinging && isCallRinging

    @get:JvmName("callInProgressValue")
    val isCallInProgress: Boolean
        get() = isCallInProgress()

    fun isCallRunning(): Boolean = isCallInProgress()

    /** Set while the app takes part in a call; CallService clears it when the call's data goes. */
    private var inCall = false

    fun isInCall(): Boolean = inCall || isCallInProgress()

    fun setInCall(inCall: Boolean) {
        this.inCall = inCall
    }

    /** Whether a phone (GSM) call holds the audio. */
    fun isPhoneCallActive(): Boolean = isOnGsmCall(this)

    /** Whether an app transfer to or from another device runs, by the transfer services' import and export counters. */
    fun isMigrating(): Boolean =
        ImportAppTransferService.activeImports > 0 || ImportAppTransferCrossPlatformService.activeImports > 0 ||
            ExportAppTransferService.activeExports > 0 || ExportAppTransferCrossPlatformService.activeExports > 0

    /** Set while a phone (GSM) call rings or is off-hook (PhoneCallReceiver); cleared when it goes idle. */
    var isInPhoneCall = false

    /** PhoneCallReceiver's mark that a phone call rings or was taken. */
    fun activityResumed() {
        isInPhoneCall = true
    }

    /**
     * Set while the services the app holds back after launch (for
     * SecureSettings.getDelayedServicesConfig() ms) have not started. Nothing in the source sets
     * it: the start-up that holds them back is native.
     */
    @JvmField
    var delayedStartPending = false

    /** Whether the services held back after launch are still waiting to start. */
    fun isDelayedStartPending(): Boolean = delayedStartPending

    /**
     * Starts the services held back after launch; [delayMillis] is the hold-back time, and
     * [immediately] starts them now (CallService does so once a call connects). Its body is
     * native, like the start-up that holds them back.
     */
    external fun startDelayedServices(delayMillis: Int, immediately: Boolean)

    external fun b(eventName: String, priority: Boolean)

    /** The app-wide voice-message player: one, made on first use (the chat screens read it on resume). */
    fun d(): PlaybackController = sharedPlayer ?: app.playback.SensorPlaybackController(this).also { sharedPlayer = it }

    private var sharedPlayer: PlaybackController? = null

    /** The app-wide voice-message player, in the call form its callers use. */
    val audioPlayer: PlaybackController
        get() = d()

    /**
     * Builds the wallet SDK's session objects from the app component: the device linking flow over
     * the API server's invite and client-auth services, the SDK's settings, pin store and analytics.
     */
    fun f(): SessionDependencies {
        val component = appComponent()
        val retrofit = component.retrofit.get()
        val gateway = DeviceLinkFlow(
            ClearInviteUseCase(payment.wrapper.Holder(retrofit.create(InviteApi::class.java))),
            ApiRequestHandler(ChatDatabaseHolder(retrofit.create(UserApi::class.java))),
            SessionExpiryHandler(),
            component.sdkPreferenceManager.get(),
            AesGcmEncryption(component.sdkGradleUtil.get()),
            component.pinStore.get(),
            DeviceInfo(this),
            null,
            component.sdkGradleUtil.get()
        )
        return SessionDependencies(
            component.sdkPreferenceManager.get(), gateway, component.pinStore.get(), component.analyticsHelper.get()
        )
    }

    external fun h(): Lazy<FileTokenManager>

    external fun i(): Gson

    /** The app's shared Gson, made on first use (the companion keeps it); callers read it as `gson`. */
    val gson: Gson
        get() = Companion.gson ?: Gson().also { Companion.gson = it }

    /** The app component's SecureSettings (the one instance the app's screens and services share). */
    fun j(): SecureSettings = appComponent().preferenceManager.get()

    /** The app's SecureSettings, in the call form its callers use. */
    fun getPreferenceHelper(): SecureSettings = j()

    /** The application (singleton) component that GeneratedApplication builds. */
    fun appComponent(): AppComponent = generatedComponent() as AppComponent

    /** A user who has not finished registration uses the app as a guest (no account to call from). */
    fun isGuestUser(): Boolean = !getPreferenceHelper().isFlagSet("user_registration_status")

    external fun n(enabled: Boolean): Boolean

    /**
     * After a change on the server side (a contact's account deleted), asks for a new contact
     * sync when [refresh] is set, so the contact list shows the server's state again.
     */
    fun refreshData(refresh: Boolean) {
        if (refresh) accountRepository?.get()?.enqueueSync()
    }

    /** Reports the analytics event with its properties to the app's analytics tracker. */
    fun q(analytics: AnalyticsEvent, properties: Map<String, Any>) {
        appComponent().analyticsHelper.get().trackEvent(analytics, properties)
    }

    /** Logs the analytics event with its properties, in the call form its callers use. */
    fun logEvent(analytics: AnalyticsEvent, properties: Map<String, Any>) = q(analytics, properties)

    external fun r()

    external fun s(activity: WebrtcCallActivity?, isScreenOn: Boolean)

    external fun v(isScreenOn: Boolean)

    companion object {
        // Static and mutable; unset until the application assigns it. Callers also read it through the
        // accessors below (getInstance(), instance(), getContext(), context(), appContext(), getAppContext(),
        // getApplication(), getVelvilixApp(), get(), current(), requireContext(), getHolder()).
        lateinit var instance: VelvilixApp
            @JvmName("instanceValue") get

        /**
         * The property form (BaseApplication.context in the Lean manager).
         */
        val context: VelvilixApp
            @JvmName("contextValue") get() = instance

        @JvmStatic
        fun getInstance(): VelvilixApp = instance

        @JvmStatic
        fun instance(): VelvilixApp = instance

        @JvmStatic
        fun getHolder(): VelvilixApp = instance

        @JvmStatic
        fun getContext(): VelvilixApp = instance

        @JvmStatic
        fun context(): VelvilixApp = instance

        @JvmStatic
        fun appContext(): VelvilixApp = instance

        @JvmStatic
        fun getAppContext(): VelvilixApp = instance

        @JvmStatic
        fun getApplication(): VelvilixApp = instance

        @JvmStatic
        fun getVelvilixApp(): VelvilixApp = instance

        @JvmStatic
        fun get(): VelvilixApp = instance

        @JvmStatic
        fun current(): VelvilixApp = instance

        @JvmStatic
        fun requireContext(): VelvilixApp = instance

        @JvmField
        var gson: Gson? = null

        @JvmField
        var isCallActive = false

        @JvmField
        var isCallRinging = false

        @JvmField
        var isAppInForeground = false

        @JvmField
        var pendingMessages: ArrayList<Message>? = null

        @JvmField
        var isInitialized = false

        fun isCallInProgress(): Boolean = instance.isCallInProgress()

        fun isCallInProgress(context: Context): Boolean = instance.isCallInProgress()

        fun isCallRunning(): Boolean = instance.isCallInProgress()

        /**
         * Whether the call socket may be pinged: the server set a ping interval
         * ("socket_ping_timeout", ms); without one no ping timer runs.
         */
        @JvmStatic
        fun canPingSocket(): Boolean = (instance.userSession?.getInt2(0, "socket_ping_timeout") ?: 0) > 0

        /** Whether both sides may share their screens at once; otherwise one share stops the other. */
        @JvmStatic
        fun isMultiScreenShareEnabled(): Boolean =
            instance.getPreferenceHelper().getBoolean("enable_multi_screen_share", false)

        /** Whether a phone (GSM) call holds the audio: the audio mode is "in call". */
        fun isOnGsmCall(context: Context): Boolean =
            (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.mode == AudioManager.MODE_IN_CALL

        // Runs once, on first use of the companion; the native library must load before Loader.l
        // and the native initialiser, or the external calls cannot bind. SQLCipher's native library
        // loads here too, before any of the app's databases is opened.
        init {
            System.loadLibrary("velvilix")
            System.loadLibrary("sqlcipher")
            Loader.l(-191470022)
            `$velvilix$COI`()
        }

        /**
         * The companion's own initialiser: its fields are set by their initialisers above, so
         * nothing is left to do here.
         */
        @JvmStatic
        private fun `$velvilix$COI`() {
        }

        @JvmStatic
        external fun c(app: VelvilixApp, active: Boolean, count: Int)

        @JvmStatic
        external fun l(): Boolean

        @JvmStatic
        external fun m(): Boolean

        @JvmStatic
        external fun o(app: VelvilixApp): Boolean

        @JvmStatic
        external fun p(): Boolean

        @JvmStatic
        external fun t()

        @JvmStatic
        external fun u()
    }

    /**
     * Loader.l runs when Holder is first touched, before a() can be called.
     */
    object Holder {
        init {
            Loader.l(1815628891)
        }

        /**
         * Callers such as CallConnection use this to get the application instance.
         */
        @JvmStatic
        fun a(): VelvilixApp = instance

        /** The application instance, as [VelvilixApp.get] hands it out. */
        @JvmStatic
        fun get(): VelvilixApp = VelvilixApp.get()

        @JvmStatic
        fun getInstance(): VelvilixApp = VelvilixApp.getInstance()
    }

    /**
     * GeneratedApplication.onCreate injects the fields first; then this instance becomes the one
     * the companion hands out, follows its activities and the process lifecycle, and sets up the
     * language the user chose.
     */
    override fun onCreate() {
        super<GeneratedApplication>.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        LocaleManager.init(this, userSession!!.getLanguage2())
        // The theme chosen in the settings (none stored: the system's).
        userSession!!.getThemeMode().takeIf { it != 0 }?.let { AppCompatDelegate.setDefaultNightMode(it) }
        // The network coming back restarts the chat service; the screen going off ends the app lock's grace time.
        registerReceiver(ConnectionReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerReceiver(eventBus, IntentFilter(Intent.ACTION_SCREEN_OFF))
        // The first start after an update moves the stored data to where this version keeps it.
        val installed = packageManager.getPackageInfo(packageName, 0)
        if (installed.lastUpdateTime > installed.firstInstallTime &&
            userSession!!.getLongOr(0L, "data_migration_update_time") != installed.lastUpdateTime
        ) {
            try {
                ContextCompat.startForegroundService(this, Intent(this, DataMigrationService::class.java))
            } catch (e: IllegalStateException) {
                // Started in the background: the move runs once the app comes to the foreground.
                dataMigrationPending = true
            }
        }
        isInitialized = true
    }

    /** Set while the data move after an update waits for the app to come to the foreground. */
    private var dataMigrationPending = false

    /**
     * Cancels the work launched in appCoroutineContext.
     */
    override fun onTerminate() {
        scope.cancel()
        super.onTerminate()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        // The first screen to start brings the app to the foreground: with the app lock on (a PIN stored) and
        // no unlock in the last two minutes, the lock screen comes over it.
        if (activityCount == 1 && !isLocked && AppLockUtils.appLockEnabled &&
            AppLockUtils.isPinSet(userSession!!) && !AppLockUtils.wasRecentlyUnlocked()
        ) {
            startActivity(Intent(this, MainLockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * The process came to the foreground.
     */
    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
        lifecycleState.value = true
        if (dataMigrationPending) {
            dataMigrationPending = false
            ContextCompat.startForegroundService(this, Intent(this, DataMigrationService::class.java))
        }
    }

    /**
     * The process went to the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
        lifecycleState.value = false
    }
}
