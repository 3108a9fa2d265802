/*
 * Initializes Sentry at app startup through androidx.startup, then attaches the registered
 * account. The first block runs Sentry.init inside a use scope. When P_2.a.a() is true, it also
 * checks session tracking and calls the replay controller. Reflection failures there abort create.
 * The second block runs only after init has returned, and it reports its own errors instead of
 * throwing.
 */
package com.app.velvilix.startup

import app.sentry.SentryOptionsConfigurer

import androidx.startup.Initializer

import android.content.Context

import com.app.velvilix.conversation.main.utils.AccountUtils

import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.a1_2
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.P_2
import io.sentry.android.core.k0_2
import io.sentry.android.core.l0_2
import io.sentry.android.core.m0_2
import io.sentry.protocol.E_2

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicBoolean

import app.util4.simpleTagName

import app.log.Logger2
import app.call.SecureSettings

class SentryAndroidInitializer : Initializer<Any> {
    override fun create(
        context: Context,
    ): Any {
        val sentryOptionsConfigurer = SentryOptionsConfigurer()
        val logger = AndroidLogger()
        try {
            // use closes what m0_2.b.a() returns when the block ends, including when init throws.
            m0_2.b.a().use {
                Sentry.init(a1_2(), k0_2(logger, context, sentryOptionsConfigurer))
                val hub = Sentry.c()
                if (P_2.a.a()) {
                    if (hub.getOptions().isEnableAutoSessionTracking) {
                        // The flag starts false and only the l0_2 object gets it, so hub.k() runs
                        // unless that call sets it to true.
                        val sessionStarted = AtomicBoolean(false)
                        hub.o(l0_2(sessionStarted))
                        if (!sessionStarted.get()) {
                            // Start a session if none is running yet
                            hub.k()
                        }
                    }
                    hub.getOptions().replayController.m()
                }
            }
        } catch (e: IllegalAccessException) {
            // All four reflection exceptions are handled the same way: a fatal log through
            // AndroidLogger, then a wrapping RuntimeException that fails startup. Other exceptions
            // propagate unwrapped.
            logger.log(
                SentryLevel.FATAL,
                "Fatal error during SentryAndroid.init(...)",
                e,
            )
            throw RuntimeException(
                "Failed to initialize Sentry's SDK",
                e,
            )
        } catch (e: InstantiationException) {
            logger.log(
                SentryLevel.FATAL,
                "Fatal error during SentryAndroid.init(...)",
                e,
            )
            throw RuntimeException(
                "Failed to initialize Sentry's SDK",
                e,
            )
        } catch (e: NoSuchMethodException) {
            logger.log(
                SentryLevel.FATAL,
                "Fatal error during SentryAndroid.init(...)",
                e,
            )
            throw RuntimeException(
                "Failed to initialize Sentry's SDK",
                e,
            )
        } catch (e: InvocationTargetException) {
            logger.log(
                SentryLevel.FATAL,
                "Fatal error during SentryAndroid.init(...)",
                e,
            )
            throw RuntimeException(
                "Failed to initialize Sentry's SDK",
                e,
            )
        }
        try {
            val secureSettings = SecureSettings(context)
            // The account is attached only when the user_registration_status flag is set and the
            // account has a non-null jid local part. That part is copied into E_2's b field.
            val isUserRegistered = secureSettings.isFlagSet("user_registration_status")
            if (isUserRegistered) {
                val user = AccountUtils.getAccountOrNull()?.jid?.local?.let {
                    E_2().apply { b = it }
                }
                if (user != null) {
                    Sentry.i(user)
                }
            }
        } catch (e: Exception) {
            // Any failure here is passed to Sentry.c().t and logged, and create still returns
            // normally.
            Sentry.c().t(e)
            Logger2.log(
                this.simpleTagName(),
                "Preference might not be ready or other exception occurred ${e.localizedMessage}"
            )
        }
        // Unit is the Any result of create; no other object is given to dependents.
        return Unit
    }

    /**
     * An empty list means androidx.startup runs no other initializer first on this class's behalf.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
