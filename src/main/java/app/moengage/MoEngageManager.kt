/*
 * Routes the app's analytics calls to the MoEngage SDK. configure stores the start-up data;
 * setEnabled(true) then builds the SDK configuration, starts the instance and replays events
 * queued while disabled. trackEvent turns each AnalyticsEvent into the matching SDK call or job,
 * reading T_2.c each time and skipping or logging when it is null. Events are queued only while
 * disabled, and dropped while paused or while appContext is still null. The expected order is
 * configure, then setEnabled(true), then tracking, campaign and push calls.
 */
package app.moengage

import Ck.f1_2
import Ck.g1_2
import Ck.h1_2
import El.I0_2
import Up.m_2
import Vp.G_2
import Vp.T_2
import Vp.o_2
import Vp.s_2
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.app.velvilix.base.BaseActivity
import com.app.velvilix.VelvilixApp
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import com.galtero.sdk.ui.registration.nickname.EnterNickNameActivity
import com.google.firebase.messaging.RemoteMessage
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.AppStatus
import com.moengage.pushbase.internal.PushHelper
import core.properties.DataCenter
import fs.k_2
import inapp.Z0_2
import app.initialisation.i_2
import app.initialisation.j_2
import app.initialisation.l_2
import rq.z_2
import timber.log.Timber
import app.util4.empty
import app.util4.simpleTagName as logTag
import java.util.FormatFlagsConversionMismatchException
import java.util.IllegalFormatConversionException
import java.util.MissingFormatArgumentException
import java.util.UnknownFormatConversionException

class MoEngageManager : AnalyticsTracker {
    /**
     * Set on every setEnabled call, even when set-up is skipped or throws; while false, trackEvent
     * queues savable events instead of sending them.
     */
    private var enabled = false
    /**
     * Filled only by configure; while it is null, setEnabled(true) starts nothing and initialized
     * stays false.
     */
    private var initData: MoEngageInitData? = null
    /**
     * Receives events only while enabled is false, and is cleared after the replay in the first
     * successful set-up.
     */
    private val pendingEvents = ArrayList<PendingEvent>()
    /**
     * Becomes true once, after the SDK start and the appContext assignment, so later
     * setEnabled(true) calls skip all set-up.
     */
    private var initialized = false
    /**
     * Null until setEnabled completes set-up; trackEvent returns early while it is null, which is
     * what the appContext!! uses in its branches rely on.
     */
    private var appContext: Context? = null
    private var userId: String? = null
    /**
     * Unlike a false enabled, a true value drops events without queuing them, and makes
     * handlePushNotification claim MoEngage pushes without showing them.
     */
    private var paused = false

    /**
     * Stores the flag first, so a throw from the blank-key checks below still leaves enabled true,
     * with initialized false and appContext null.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (enabled && !initialized) {
            initData?.run {
                val excludedActivities = setOf(
                    EnterOtpActivity::class.java,
                    EnterNickNameActivity::class.java,
                    ExchangeRateActivity::class.java
                )

                // Adds to the very set passed to configure, because MoEngageInitData keeps that
                // set by reference.
                excludedAdsActivities.addAll(excludedActivities)
                // The icon ids and the extended activity set go into builder.b here, before the
                // instance below is made from it.
                val builder = MoEngage.a_2(application, appKey, DataCenter.DATA_CENTER_2)
                builder.b.d.b = m_2(notificationSmallIcon, notificationLargeIcon)
                builder.b.h = Up.d_2(excludedAdsActivities, true)
                builder.b.d.c = Up.c_2(false)

                // initialise the default SDK instance
                val initialiser = MoEngage.a
                // Everything in this block runs while holding initialiser.a, so two threads
                // starting the SDK at the same moment take turns here.
                synchronized(initialiser.a) {
                    val applicationContext = application.applicationContext
                    mq.c_2.b = cr.e_2.y(applicationContext)
                    if (appKey.isBlank()) {
                        throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
                    }
                    val isDebug = cr.e_2.F(builder.b.n.a)
                    val config = builder.b
                    if (appKey.isBlank()) {
                        throw IllegalStateException("App-id cannot be blank.")
                    }
                    // When the flag from cr.e_2.F is true, the stored id gets a suffix, e.g.
                    // appKey "abc" becomes "abc_DEBUG"; otherwise appKey is kept as it is.
                    config.a = if (isDebug) appKey + "_DEBUG" else appKey
                    val sdkInstance = SdkInstance(vq.n_2(appKey, isDebug), builder.b, Lq.c_2.a())
                    // If T_2.a returns false, only a log entry is written and no job is handed
                    // over; the code after this block still runs, so initialized becomes true
                    // either way.
                    if (!T_2.a(sdkInstance)) {
                        Logger.a_2.a(0, null, null, l_2(initialiser, sdkInstance), 7)
                    } else {
                        sdkInstance.e.d(
                            Job(
                                "INITIALISATION",
                                true,
                                i_2(sdkInstance, applicationContext, initialiser, null)
                            )
                        )
                        sdkInstance.e.c(j_2(sdkInstance, builder))
                        synchronized(rq.p_2.d_4) {
                            Logger.a_2.a(0, null, null, z_2.c, 7)
                            rq.p_2.d(application.applicationContext)
                            rq.p_2.c(application)
                        }
                        // A failure in any of these three log calls is caught and logged, so it
                        // cannot stop set-up.
                        try {
                            Logger.a(sdkInstance.d, 3, null, null, f1_2(initialiser, 1), 6)
                            Logger.a(sdkInstance.d, 3, null, null, qq.m_2(initialiser, sdkInstance), 6)
                            Logger.a(sdkInstance.d, 3, null, null, g1_2(initialiser, 1), 6)
                        } catch (e: Throwable) {
                            Logger.a(sdkInstance.d, 1, e, null, h1_2(initialiser, 1), 4)
                        }
                    }
                }

                // Must be set before the replay below, because trackEvent returns at once while
                // appContext is null.
                appContext = application.applicationContext

                // Runs only when T_2.c is non-null; otherwise this step is skipped without a log
                // entry.
                appContext?.let { context ->
                    T_2.c?.let { instance ->
                        instance.e.e(
                            Vp.b_2(
                                context,
                                Vp.e_2(instance)
                            )
                        )
                    }
                }

                initialized = true
                // With enabled already true, each replayed trackEvent sends its event instead of
                // queuing it, so the loop never appends to the list it is walking; if paused is
                // true, the replayed events are dropped and the list is still cleared.
                for (event in pendingEvents) {
                    trackEvent(event.event, event.map)
                }
                pendingEvents.clear()
            }
        }
    }

    /**
     * Does nothing while disabled or paused; it does not check initialized, and skips the fetch
     * only when T_2.c is null.
     */
    override fun fetchInAppCampaigns(activity: BaseActivity<*>) {
        if (enabled && !paused) {
            // Creates mr.d_2.a lazily; the second null check inside the lock stops two threads
            // from each creating one.
            if (mr.d_2.a == null) {
                synchronized(mr.d_2::class.java) {
                    mr.d_2.a = mr.d_2.a ?: mr.d_2()
                }
            }
            val instance = T_2.c
            if (instance == null) {
                Logger.a_2.a(0, null, null, mr.c_2(0), 7)
            } else {
                // Passes Pr.b_2.ANY, where fetchSelfHandledCampaigns calls o with the activity
                // alone.
                Z0_2.b(instance).p(activity, Pr.b_2.ANY)
            }
        }
    }

    /**
     * Only stored here; trackEvent adds it as cp_user_unique_id to generic events that carry a
     * map, and the LOGIN branch does not update it.
     */
    override fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Only records the data; nothing starts until setEnabled(true), and a call after set-up does
     * not affect the running SDK.
     */
    override fun configure(key: String, app: VelvilixApp, excludedAdsActivities: MutableSet<Class<*>>) {
        initData = MoEngageInitData(
            key, app,
            excludedAdsActivities
        )
    }

    /**
     * Checks run in this order: when disabled, the event is queued if shouldSavePendingEvent
     * allows and dropped otherwise; when paused, or when appContext is missing, it is dropped;
     * only then is it logged and routed by type.
     */
    override fun trackEvent(event: AnalyticsEvent, map: Map<String, Any>?) {
        if (!enabled) {
            if (event.shouldSavePendingEvent()) pendingEvents.add(PendingEvent(event, map))
            return
        } else if (paused) return

        if (appContext == null) return

        val tag = logTag()
        val message = "MoEngage Event ${event.eventName}"
        // Any exception from the log call is caught and logged by type, so logging cannot stop the
        // event from being sent.
        try {
            Timber.tag(tag)
            Timber.i(message, arrayOf<Any>())
        } catch (e: UnknownFormatConversionException) {
            Timber.e("I can not log this info message due to UnknownFormatConversionException")
        } catch (e: FormatFlagsConversionMismatchException) {
            Timber.e("I can not log this info message due to FormatFlagsConversionMismatchException")
        } catch (e: IllegalFormatConversionException) {
            Timber.e("I can not log this info message due to IllegalFormatConversionException")
        } catch (e: MissingFormatArgumentException) {
            Timber.e("I can not log this debug message due to MissingFormatArgumentException")
        } catch (e: Exception) {
            Timber.e("I can not log this debug message due to generic exception: " + e.localizedMessage)
        }

        when (event) {
            AnalyticsEvent.LOGIN -> {
                // Falls back to an empty string when the map or the key is missing; this local
                // value shadows the userId field.
                val userId: Any = map?.get("user_unique_id") ?: String.empty()
                T_2.c?.let {
                    Tp.c_2.b(appContext!!, userId, it)
                }
                // The phone number is sent only when its toString is non-blank; a failure is
                // logged rather than thrown.
                map?.get("user_phone_number")?.let {
                    it.toString().run {
                        if (!isBlank()) T_2.c?.let { instance ->
                            try {
                                Tp.c_2.d(
                                    appContext!!,
                                    vq.b_2("USER_ATTRIBUTE_USER_MOBILE", this, eq.g_2.a(this)),
                                    instance
                                )
                            } catch (e: Throwable) {
                                Logger.a(instance.d, 1, e, null, Tp.b_2.c, 4)
                            }
                        }
                    }
                }
            }
            // Gets a controller from G_2.e and hands it a LOGOUT_USER job; the userId field keeps
            // its value.
            AnalyticsEvent.LOGOUT -> {
                T_2.c?.let {
                    val controller = G_2.e(it)
                    val sdkInstance = controller.a
                    try {
                        sdkInstance.e.d(Job("LOGOUT_USER", false, o_2(0, controller, appContext!!)))
                    } catch (e: Throwable) {
                        Logger.a(sdkInstance.d, 1, e, null, s_2(0), 4)
                    }
                }
            }
            AnalyticsEvent.APP_STATUS -> {
                // Only the exact strings app_status_install and app_status_update map to a status;
                // any other value, or none, sends no status job.
                val rawStatus = map?.get("app_status")
                val status = when (rawStatus) {
                    "app_status_install" -> AppStatus.INSTALL
                    "app_status_update" -> AppStatus.UPDATE
                    else -> null
                }

                status?.let {
                    T_2.c?.let { instance ->
                        val controller = G_2.e(instance)
                        val sdkInstance = controller.a
                        try {
                            sdkInstance.e.d(
                                Job("INSTALL_UPDATE_TASK", true, I0_2(controller, appContext!!, status, 1))
                            )
                        } catch (e: Throwable) {
                            Logger.a(sdkInstance.d, 1, e, null, Oq.a_2(controller, 1), 4)
                        }
                    }
                }

                // A fresh install also sends VELVILIX_FIRST_TIME_APP_OPENED with empty properties,
                // e.g. app_status_install yields two jobs while app_status_update yields one.
                if (status == AppStatus.INSTALL) {
                    val eventName = AnalyticsEvent.VELVILIX_FIRST_TIME_APP_OPENED.eventName
                    val properties = Properties()
                    T_2.c?.let {
                        it.e.d(Job("TRACK_EVENT", false, Tp.a_2(it, appContext!!, eventName, properties)))
                    }
                }
            }
            AnalyticsEvent.PUSH_PERMISSION_RESULT -> {
                // True only for a Boolean true under notification_permission_result; a missing
                // key, a null map or the string "true" all count as denied.
                val isGranted = map?.get("notification_permission_result") == true
                if (Yr.b_2.a == null) {
                    synchronized(Yr.b_2::class.java) {
                        Yr.b_2.a = Yr.b_2.a ?: Yr.b_2()
                    }
                }
                try {
                    // Below API 33 only a log entry is written; from 33 on, granted calls fs.l_2.b
                    // and denied calls fs.l_2.a, both with flow set to self.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Logger.a_2.a(0, null, null, Yr.c_2(0), 7)
                    } else if (isGranted) {
                        try {
                            Logger.a_2.a(0, null, null, fs.m_2.c, 7)
                            val bundle = Bundle()
                            bundle.putString("flow", "self")
                            fs.l_2.b(appContext!!, bundle)
                        } catch (e: Throwable) {
                            Logger.a_2.a(1, e, null, fs.n_2.c, 4)
                        }
                    } else {
                        try {
                            Logger.a_2.a(0, null, null, fs.j_2.c, 7)
                            val bundle = Bundle()
                            bundle.putString("flow", "self")
                            fs.l_2.a(appContext!!, bundle)
                        } catch (e: Throwable) {
                            Logger.a_2.a(1, e, null, k_2.c, 4)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.a_2.a(1, e, null, Yr.d_2(0), 4)
                }
            }
            AnalyticsEvent.PUSH_FCM_TOKEN -> {
                // A missing or non-String token returns from trackEvent without doing anything.
                val token = map?.get("push_fcm_token") as? String ?: return
                // Same double-checked lazy creation as in handlePushNotification; the cast below
                // holds because the field has just been filled.
                if (jr.c_2.a == null) {
                    synchronized(jr.c_2::class.java) {
                        if (jr.c_2.a == null) {
                            jr.c_2.a = jr.c_2()
                        }
                    }
                }
                val firebaseHelper = jr.c_2.a as jr.c_2
                val instance = T_2.c
                if (instance == null) {
                    Logger.a_2.a(0, null, null, jr.b_2(firebaseHelper), 7)
                } else {
                    kr.d_2.a(instance).a(appContext!!, token, "App")
                }
            }
            else -> {
                val eventName = event.eventName
                val properties: Properties
                // With a null map the event goes out with empty properties and no
                // cp_user_unique_id; with a map, the stored user id is added first and then each
                // entry.
                if (map != null) {
                    val id = userId
                    properties = Properties()
                    if (id != null) {
                        // Properties.a takes the value first and the key second, both here and in
                        // the loop.
                        properties.a(id, "cp_user_unique_id")
                    }
                    for ((key, value) in map) {
                        properties.a(value, key)
                    }
                } else {
                    properties = Properties()
                }
                // Dropped without a log entry when T_2.c is null.
                T_2.c?.let {
                    it.e.d(Job("TRACK_EVENT", false, Tp.a_2(it, appContext!!, eventName, properties)))
                }
            }
        }
    }

    /**
     * Same guards and lazy mr.d_2 set-up as fetchInAppCampaigns, but calls o and logs through
     * mr.a_2 when T_2.c is null.
     */
    override fun fetchSelfHandledCampaigns(activity: BaseActivity<*>) {
        if (enabled && !paused) {
            if (mr.d_2.a == null) {
                synchronized(mr.d_2::class.java) {
                    mr.d_2.a = mr.d_2.a ?: mr.d_2()
                }
            }
            val instance = T_2.c
            if (instance == null) {
                Logger.a_2.a(0, null, null, mr.a_2(0), 7)
            } else {
                Z0_2.b(instance).o(activity)
            }
        }
    }

    /**
     * Returns false only for messages that are not MoEngage pushes, so the caller can handle those
     * elsewhere; for a MoEngage push it returns true even when nothing is shown.
     */
    override fun handlePushNotification(message: RemoteMessage): Boolean {
        // Yr.b_2.a is created before the sender check, so it exists even after a non-MoEngage
        // message.
        if (Yr.b_2.a == null) {
            synchronized(Yr.b_2::class.java) {
                Yr.b_2.a = Yr.b_2.a ?: Yr.b_2()
            }
        }
        val data = message.data
        try {
            // A message counts as a MoEngage push only when push_from is exactly moengage; if
            // reading the data throws, the method also returns false.
            if (!data.containsKey("push_from")) {
                return false
            }
            if ("moengage" != data["push_from"]) {
                return false
            }
        } catch (e: Throwable) {
            Logger.a_2.a(1, e, null, Yr.a_2(0), 4)
            return false
        }

        // While disabled or paused, a MoEngage push is claimed but dropped, e.g.
        // push_from=moengage with enabled false returns true and shows nothing.
        if (!enabled || paused) {
            return true
        }

        // Also skipped while appContext is still null, and true is still returned.
        appContext?.let { context ->
            if (jr.c_2.a == null) {
                synchronized(jr.c_2::class.java) {
                    if (jr.c_2.a == null) {
                        jr.c_2.a = jr.c_2()
                    }
                }
            }
            val firebaseHelper = jr.c_2.a as jr.c_2
            val payload = message.data
            try {
                // Creates PushHelper.a once, re-reading it under the class lock so concurrent
                // calls share one helper.
                val pushHelper = PushHelper.a
                    ?: synchronized(PushHelper::class.java) {
                        val helper = PushHelper.a
                            ?: PushHelper()
                        PushHelper.a = helper
                        helper
                    }
                // Hands over the whole data map; an Exception here is logged and true is still
                // returned.
                pushHelper.d(context, payload)
            } catch (e: Exception) {
                Logger.a_2.a(1, e, null, jr.a_2(firebaseHelper), 4)
            }
        }

        return true
    }

    /**
     * Only stores the flag; set-up, queued events and the stored user id are unaffected, and
     * events arriving while paused are lost rather than queued.
     */
    override fun setPaused(paused: Boolean) {
        this.paused = paused
    }
}
